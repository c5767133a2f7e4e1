/*
 * Carries no data, so one shared instance serves every task.
 */
package app.connection;

public final class InitialState implements ConnectionHandler {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
