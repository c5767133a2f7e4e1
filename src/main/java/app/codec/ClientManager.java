/*
 * Both calls report through the callback; dispatch has no recipient because it goes over the
 * task's TCP connection.
 */
package app.codec;

import app.net.RequestCallback;

import java.net.InetSocketAddress;

/**
 * Sends typed requests and waits for their typed replies: deliver to a recipient over UDP, dispatch
 * over TCP. retries is the number of times a request is sent again when no reply comes in time.
 */
public interface ClientManager {
    /**
     * A non-null recipient picks UDP; timeout is in milliseconds for each attempt.
     */
    void deliver(int type, Object data, Class requestClass, Class responseClass, InetSocketAddress recipient, int retries, long timeout, RequestCallback callback);

    void dispatch(int type, Object data, Class requestClass, Class responseClass, int retries, long timeout, RequestCallback callback);
}
