/*
 * Carries no data; P2pConnection closes the whole connection on seeing it.
 */
package app.connection;

public final class StoppedState implements ConnectionHandler {
    public static final StoppedState INSTANCE = new StoppedState();

    private StoppedState() {
    }
}
