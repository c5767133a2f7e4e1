/*
 * Pairs a package with an address, so UDP traffic, which has no fixed peer, keeps track of who
 * sent it or who receives it.
 */
package app.connection;

import java.net.InetSocketAddress;

/**
 * A package with its peer address: the recipient when sent over UDP, the sender when received.
 */
public final class Processor {
    public final ConnectionRequest request;
    public final InetSocketAddress address;

    public Processor(ConnectionRequest request, InetSocketAddress address) {
        this.request = request;
        this.address = address;
    }
}
