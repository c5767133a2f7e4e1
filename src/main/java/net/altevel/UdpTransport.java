package net.altevel;

import app.host.UnsupportedEndpointException;

import app.storage.UdpTransportUtils;

import app.tcp.StateFactory;

import connection.ConnectionFailure;
import connection.ConnectionHandler;
import connection.ConnectionListener;
import connection.ConnectionRequest;
import connection.ConnectionState;
import connection.ConnectionStatus;
import connection.ConnectionTask;
import connection.Logger;
import connection.Processor;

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

import lazy.LazyValue;

/**
 * Runs one UDP channel on its own executor. The connection state lives in an atomic reference that
 * starts at ConnectionStatus.INSTANCE.
 */
public final class UdpTransport implements ConnectionTask {
    public final AtomicBoolean running;
    public final AtomicReference state;
    public final LazyValue lazyExecutor;
    public final LinkedBlockingDeque queue;
    public final TransportAddress address;
    public final boolean broadcast;

    public UdpTransport(TransportAddress transportAddress, boolean broadcast) {
        this.address = transportAddress;
        this.broadcast = broadcast;
        this.running = new AtomicBoolean(false);
        this.state = new AtomicReference(ConnectionStatus.INSTANCE);
        // The executor is created on the first getExecutor call.
        this.lazyExecutor = new LazyValue(new StateFactory(9));
        this.queue = new LinkedBlockingDeque();
    }

    @Override
    public final void addEvent(ConnectionListener connectionListener) {
        UdpTransportUtils.addEvent(this, connectionListener);
    }

    @Override
    public final void removeEvent(ConnectionListener connectionListener) {
        UdpTransportUtils.removeEvent(this, connectionListener);
    }

    @Override
    public final void bindOrConnect() {
        ConnectionState connectionState = ConnectionState.INSTANCE;
        TransportAddress transportAddress = this.address;
        // Ten event-loop threads run on the same executor that start() submits this task to.
        NioEventLoopGroup nioEventLoopGroup = new NioEventLoopGroup(10, getExecutor());
        try {
            // SO_REUSEADDR is always on. SO_BROADCAST follows the constructor flag.
            Bootstrap bootstrap = new Bootstrap().group(nioEventLoopGroup).channel(NioDatagramChannel.class).option(ChannelOption.SO_BROADCAST, Boolean.valueOf(this.broadcast)).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE).handler(new PipelineInitializer(this));
            Channel channel;
            // A BindAddress binds locally and a ConnectAddress connects. Any other address type
            // throws, and the catch below records that as a failure.
            if (transportAddress instanceof BindAddress) {
                channel = bootstrap.bind(new InetSocketAddress(((BindAddress) transportAddress).address, ((BindAddress) transportAddress).port)).sync().channel();
            } else {
                if (!(transportAddress instanceof ConnectAddress)) {
                    throw new UnsupportedEndpointException(0);
                }
                channel = bootstrap.connect(new InetSocketAddress(((ConnectAddress) transportAddress).address, ((ConnectAddress) transportAddress).port)).sync().channel();
            }
            // Blocks the calling thread until the channel closes.
            channel.closeFuture().sync();
            // After a normal close, the state moves to ConnectionState.INSTANCE only if no
            // ConnectionFailure was recorded during the run, so a recorded failure is kept.
            if (!(UdpTransportUtils.currentState(this) instanceof ConnectionFailure)) {
                UdpTransportUtils.setState(this, connectionState);
            }
        } catch (Throwable th) {
            try {
                // A failure is recorded only when the state is not already
                // ConnectionState.INSTANCE.
                if (!UdpTransportUtils.currentState(this).equals(connectionState)) {
                    UdpTransportUtils.setState(this, new ConnectionFailure(th));
                }
            } catch (Throwable failure) {
                // If recording the failure itself throws, the group is shut down before
                // rethrowing, so its threads still stop.
                nioEventLoopGroup.shutdownGracefully();
                throw failure;
            }
        }
        nioEventLoopGroup.shutdownGracefully();
    }

    @Override
    public final ConnectionHandler getCurrentState() {
        return UdpTransportUtils.currentState(this);
    }

    @Override
    public final LinkedBlockingDeque getQueue() {
        return this.queue;
    }

    @Override
    public final AtomicReference getState() {
        return this.state;
    }

    @Override
    public final void openChannel(InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress2, ConnectionRequest connectionRequest) {
        UdpTransportUtils.openChannel(inetSocketAddress, inetSocketAddress2, this, connectionRequest);
    }

    @Override
    public final void run() {
        UdpTransportUtils.run(this);
    }

    @Override
    public final void rejectTcpSend(ConnectionRequest connectionRequest, Logger logger) {
        // Only logs. This transport never sends TCP data.
        logger.log("Udp not support send tcp data.");
    }

    @Override
    public final void sendData(Processor processor, Logger logger) {
        UdpTransportUtils.sendData(this, processor, logger);
    }

    @Override
    public final void setState(ConnectionHandler connectionHandler) {
        UdpTransportUtils.setState(this, connectionHandler);
    }

    @Override
    public final void start() {
        // Returns immediately. bindOrConnect then blocks on the executor thread.
        getExecutor().execute(this);
    }

    @Override
    public final void stop() {
        UdpTransportUtils.stop(this);
    }

    @Override
    public final AtomicBoolean getRunning() {
        return this.running;
    }

    @Override
    public final boolean isRunning() {
        // Reads only the running flag, not the connection state.
        return this.running.get();
    }

    public final Executor getExecutor() {
        return (Executor) this.lazyExecutor.getValue();
    }
}
