/*
 * Observers of a ConnectionTask, added with addListener; ClientManagerImpl and P2pConnection
 * implement it.
 */
package app.connection;

import java.net.InetSocketAddress;

public interface ConnectionListener {
    void onStateChanged(ConnectionTask task, ConnectionHandler state);

    void onReceived(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionTask task, ConnectionRequest msg);
}
