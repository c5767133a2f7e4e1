/*
 * Runs a single Netty UDP channel, bound or connected depending on the address type, and records
 * its lifecycle as ConnectionHandler state objects. start hands this task to a lazily created
 * executor and returns. serve blocks until the channel closes, then stores StoppedState, or stores
 * FailedState if an error was thrown. Listener, state, receive, run, stop and UDP send operations
 * delegate to the shared TaskDefaults helpers, which are passed this object. The accessors expose
 * the listener deque, state reference and running flag to those helpers.
 */
package net.altevel;

import app.storage.TaskDefaults;

import app.tcp.StateFactory;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.FailedState;
import app.connection.InitialState;
import app.connection.Logger;
import app.connection.Processor;
import app.connection.StoppedState;

import endpoints.TransportAddress;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

/**
 * Runs one UDP channel on its own executor. The connection state lives in an atomic reference that
 * starts at InitialState.INSTANCE.
 */
public final class UdpTransport implements ConnectionTask {
    /**
     * Starts false; this class only reads it and hands it out through runningFlag.
     */
    public final AtomicBoolean running;
    public final AtomicReference state;
    public final Lazy lazyExecutor;
    public final LinkedBlockingDeque listeners;
    public final TransportAddress address;
    public final boolean broadcast;

    public UdpTransport(TransportAddress transportAddress, boolean broadcast) {
        this.address = transportAddress;
        this.broadcast = broadcast;
        this.running = new AtomicBoolean(false);
        this.state = new AtomicReference(InitialState.INSTANCE);
        // The executor is not created until the first getExecutor call.
        this.lazyExecutor = LazyKt.lazy(new StateFactory(9));
        this.listeners = new LinkedBlockingDeque();
    }

    @Override
    public final void addListener(ConnectionListener listener) {
        TaskDefaults.addListener(this, listener);
    }

    @Override
    public final void removeListener(ConnectionListener listener) {
        TaskDefaults.removeListener(this, listener);
    }

    @Override
    public final void serve() {
        ConnectionHandler stopped = StoppedState.INSTANCE;
        TransportAddress transportAddress = this.address;
        // The ten event-loop threads run on the same executor that start submits this task to.
        NioEventLoopGroup group = new NioEventLoopGroup(10, getExecutor());
        try {
            // SO_BROADCAST follows the constructor flag, and SO_REUSEADDR lets other sockets share
            // the address; PipelineInitializer installs the codec and handler on the channel.
            Bootstrap bootstrap = new Bootstrap().group(group).channel(NioDatagramChannel.class).option(ChannelOption.SO_BROADCAST, this.broadcast).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE).handler(new PipelineInitializer(this));
            Channel channel;
            // A BindAddress binds locally and a ConnectAddress connects to a remote peer. Any
            // other address type throws, and the catch below records that error as FailedState.
            if (transportAddress instanceof BindAddress) {
                // sync waits for the bind to finish and rethrows its failure, so a port that is
                // already in use ends up in the catch block.
                channel = bootstrap.bind(new InetSocketAddress(((BindAddress) transportAddress).address, ((BindAddress) transportAddress).port)).sync().channel();
            } else {
                if (!(transportAddress instanceof ConnectAddress)) {
                    throw new NoWhenBranchMatchedException();
                }
                channel = bootstrap.connect(new InetSocketAddress(((ConnectAddress) transportAddress).address, ((ConnectAddress) transportAddress).port)).sync().channel();
            }
            // Blocks the serving thread until the channel closes.
            channel.closeFuture().sync();
            // After a normal close, the state moves to StoppedState.INSTANCE only if no
            // FailedState was recorded during the run, so a recorded failure is kept.
            if (!(TaskDefaults.currentState(this) instanceof FailedState)) {
                TaskDefaults.updateState(this, stopped);
            }
        } catch (Throwable error) {
            try {
                // A failure is recorded only when the state is not already
                // StoppedState.INSTANCE.
                if (!TaskDefaults.currentState(this).equals(stopped)) {
                    TaskDefaults.updateState(this, new FailedState(error));
                }
            } catch (Throwable failure) {
                // If recording the failure itself throws, the event-loop group is still shut down
                // before the exception propagates.
                group.shutdownGracefully();
                throw failure;
            }
        }
        // Reached after a normal close and after a recorded failure; shutdownGracefully returns
        // without waiting for the threads to end.
        group.shutdownGracefully();
    }

    @Override
    public final ConnectionHandler currentState() {
        return TaskDefaults.currentState(this);
    }

    @Override
    public final LinkedBlockingDeque listeners() {
        return this.listeners;
    }

    @Override
    public final AtomicReference getState() {
        return this.state;
    }

    @Override
    public final void receive(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionRequest msg) {
        TaskDefaults.receive(srcAddr, dstAddr, this, msg);
    }

    @Override
    public final void run() {
        TaskDefaults.run(this);
    }

    @Override
    public final void send(ConnectionRequest connectionRequest, Logger logger) {
        // TCP-style sends are not supported: the request is dropped and only an error is logged.
        logger.error("Udp not support send tcp data.");
    }

    @Override
    public final void sendUdp(Processor processor, Logger logger) {
        TaskDefaults.sendUdp(this, processor, logger);
    }

    @Override
    public final void updateState(ConnectionHandler handler) {
        TaskDefaults.updateState(this, handler);
    }

    @Override
    public final void start() {
        // Returns immediately. serve then blocks on the executor thread.
        getExecutor().execute(this);
    }

    @Override
    public final void stop() {
        TaskDefaults.stop(this);
    }

    @Override
    public final AtomicBoolean runningFlag() {
        return this.running;
    }

    @Override
    public final boolean isRunning() {
        return this.running.get();
    }

    public final Executor getExecutor() {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still create a
        // single executor, and every later call returns that same instance.
        return (Executor) this.lazyExecutor.getValue();
    }
}
