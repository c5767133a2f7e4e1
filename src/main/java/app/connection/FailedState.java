/*
 * Set by TaskChannelHandler on a pipeline exception; P2pConnection then closes.
 */
package app.connection;

public final class FailedState implements ConnectionHandler {
    public final Throwable error;

    public FailedState(Throwable error) {
        this.error = error;
    }
}
