package app.connection;

/**
 * The state of a task: InitialState, RunningState, StoppedState or FailedState.
 */
public interface ConnectionHandler {
}
