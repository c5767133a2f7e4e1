/*
 * Registers per-type request handlers for a task before answering starts.
 */
package app.codec;

public interface ServerManager {
    void addServer(Server server);

    void removeServer(Server server);

    /**
     * Starts answering the task's requests.
     */
    void startServer();
}
