/*
 * ClientManagerImpl calls at most one of these, once, for each request.
 */
package app.net;

import java.net.InetSocketAddress;

/**
 * The outcome of a request: the typed reply with this side's and the peer's address, or why it
 * failed.
 */
public interface RequestCallback {
    void onSuccess(InetSocketAddress localAddress, InetSocketAddress remoteAddress, Object result);

    void onFail(String errorMsg);
}
