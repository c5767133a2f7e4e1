/*
 * ClientManagerImpl hands one to the task with every send call.
 */
package app.connection;

/**
 * Told why a send failed.
 */
public interface Logger {
    void error(String message);
}
