/*
 * Runs a listening TCP socket as a ConnectionTask and also listens to the TcpChannelTask created
 * for every accepted connection. serve() binds with Netty, publishes a RunningState holding the
 * server channel and blocks until that channel closes. ServerChildInitializer adds each accepted
 * task to clientTasks, subscribes this server and passes the task to the listener callback;
 * onStateChanged removes the task again once it stops or fails. stop() stops the server and then
 * every tracked child.
 */
package app.tcp;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.FailedState;
import app.connection.Logger;
import app.connection.Processor;
import app.connection.RunningState;
import app.connection.StoppedState;
import app.storage.TaskDefaults;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

public final class TcpServer implements ConnectionTask, ConnectionListener {
    /**
     * These lazies come from StateFactory kinds 4 to 8 and are created on first access;
     * clientTasks holds the child tasks not yet stopped or failed.
     */
    public final Lazy runningFlag;
    public final Lazy stateRef;
    public final Lazy executorRef;
    public final Lazy listeners;
    public final Lazy clientTasks;
    public final InetAddress bindAddress;
    public final int port;
    /**
     * Passed to each accepted connection as its reader-idle time.
     */
    public final long timeoutMillis;
    /**
     * Called by ServerChildInitializer with each new TcpChannelTask after it is started.
     */
    public final Function1 listener;

    @Override
    public boolean isRunning() {
        return runningFlag().get();
    }

    @Override
    public AtomicBoolean runningFlag() {
        return (AtomicBoolean) runningFlag.getValue();
    }

    public TcpServer(InetAddress bindAddress, int port, long timeoutMillis, Function1 listener) {
        this.bindAddress = bindAddress;
        this.port = port;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;

        this.runningFlag = LazyKt.lazy(new StateFactory(4));
        this.stateRef = LazyKt.lazy(new StateFactory(5));
        this.executorRef = LazyKt.lazy(new StateFactory(6));
        this.listeners = LazyKt.lazy(new StateFactory(7));
        this.clientTasks = LazyKt.lazy(new StateFactory(8));
    }

    @Override
    public void start() {
        this.executor().execute(this);
    }

    public Executor executor() {
        return (Executor) this.executorRef.getValue();
    }

    @Override
    public void onStateChanged(ConnectionTask task, ConnectionHandler state) {
        // Only the two terminal states drop a child, so a task passing through any other state
        // stays tracked until stop() clears the deque.
        if (state instanceof StoppedState || state instanceof FailedState) {
            ((LinkedBlockingDeque) this.clientTasks.getValue()).remove(task);
        }
    }

    @Override
    public AtomicReference getState() {
        return (AtomicReference) this.stateRef.getValue();
    }

    @Override
    public void onReceived(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionTask task, ConnectionRequest msg) {
        // messages of the client tasks are not handled by the server
    }

    @Override
    public ConnectionHandler currentState() {
        return TaskDefaults.currentState(this);
    }

    @Override
    public void updateState(ConnectionHandler handler) {
        TaskDefaults.updateState(this, handler);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        TaskDefaults.removeListener(this, listener);
    }

    @Override
    public void serve() {
        ConnectionHandler stopped = StoppedState.INSTANCE;
        // One event loop accepts connections and ten serve them, all on threads of the server's
        // executor, which the child tasks also use while they block in their own serve().
        NioEventLoopGroup bossGroup = new NioEventLoopGroup(1, this.executor());
        NioEventLoopGroup workerGroup = new NioEventLoopGroup(10, this.executor());
        try {
            // sync() throws if the bind fails, for example when the port is taken, and the catch
            // below turns that into a FailedState.
            Channel channel = new ServerBootstrap().group(bossGroup, workerGroup).channel(NioServerSocketChannel.class).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE).childHandler(new ServerChildInitializer(this)).bind(new InetSocketAddress(this.bindAddress, this.port)).sync().channel();
            ConnectionHandler state = TaskDefaults.currentState(this);
            // stop() may run while the bind is in progress; checking for StoppedState here avoids
            // publishing RunningState for a server already stopped.
            if (!stopped.equals(state)) {
                TaskDefaults.updateState(this, new RunningState(channel));
            } else {
                // stopped before the bind completed
                channel.close();
            }

            // Blocks until the server channel closes; accepted child channels are not waited for
            // here.
            channel.closeFuture().sync();
            state = TaskDefaults.currentState(this);
            if (!(state instanceof FailedState)) {
                TaskDefaults.updateState(this, stopped);
            }

        } catch (Throwable error) {
            try {
                // As in TcpClient, an error after a stop leaves StoppedState in place, and both
                // groups are shut down on every path, including when recording the failure throws.
                if (!TaskDefaults.currentState(this).equals(stopped)) {
                    TaskDefaults.updateState(this, new FailedState(error));
                }
            } catch (Throwable failure) {
                bossGroup.shutdownGracefully();
                workerGroup.shutdownGracefully();
                throw failure;
            }
        }

        bossGroup.shutdownGracefully();
        workerGroup.shutdownGracefully();
    }

    @Override
    public void receive(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionRequest msg) {
        TaskDefaults.receive(srcAddr, dstAddr, this, msg);
    }

    @Override
    public void run() {
        TaskDefaults.run(this);
    }

    @Override
    public void send(ConnectionRequest msg, Logger logger) {
        // Both send paths are refused: the request is dropped and only an error is logged.
        logger.error("Server task not support send data");
    }

    @Override
    public void addListener(ConnectionListener listener) {
        TaskDefaults.addListener(this, listener);
    }

    @Override
    public void stop() {
        TaskDefaults.stop(this);
        // The deque's iterator is weakly consistent, so children that remove themselves through
        // onStateChanged while being stopped do not break the loop; clear() then drops any still
        // left.
        Iterator iterator = ((LinkedBlockingDeque) this.clientTasks.getValue()).iterator();

        while (iterator.hasNext()) {
            ConnectionTask task = (ConnectionTask) iterator.next();
            task.stop();
        }

        ((LinkedBlockingDeque) this.clientTasks.getValue()).clear();
    }

    @Override
    public void sendUdp(Processor processor, Logger logger) {
        logger.error("Server task not support send data");
    }

    @Override
    public LinkedBlockingDeque listeners() {
        return (LinkedBlockingDeque) this.listeners.getValue();
    }
}
