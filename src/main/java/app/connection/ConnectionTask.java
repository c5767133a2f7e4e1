/*
 * TaskChannelHandler feeds it through updateState and receive. ClientManagerImpl listens to it and
 * sends through send or sendUdp, passing a Logger for send errors; P2pConnection listens and stops
 * it.
 */
package app.connection;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A connection that runs on its own executor: start() runs serve() there once. app.storage.TaskDefaults
 * holds the bodies that the tasks share.
 */
public interface ConnectionTask extends Runnable {
    AtomicBoolean runningFlag();

    boolean isRunning();

    void start();

    void serve();

    AtomicReference getState();

    ConnectionHandler currentState();

    void updateState(ConnectionHandler handler);

    void addListener(ConnectionListener listener);

    void removeListener(ConnectionListener listener);

    void receive(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionRequest msg);

    /**
     * ClientManagerImpl uses send when a request has no recipient, and sendUdp when it has one.
     */
    void send(ConnectionRequest msg, Logger logger);

    void sendUdp(Processor processor, Logger logger);

    void stop();

    LinkedBlockingDeque listeners();
}
