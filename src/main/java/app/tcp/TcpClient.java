/*
 * Runs one outgoing TCP connection as a ConnectionTask. start() submits the task to a lazily
 * created executor. serve() connects with Netty to address and port, blocks until the connection
 * closes and records StoppedState or FailedState. State, listener and message calls are forwarded
 * to TaskDefaults, and the pipeline built by ClientPipelineInitializer feeds received messages
 * back to this object.
 */
package app.tcp;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.FailedState;
import app.connection.Logger;
import app.connection.Processor;
import app.connection.StoppedState;
import app.storage.TaskDefaults;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TcpClient implements ConnectionTask {

	/**
	 * The four lazies come from StateFactory kinds 0 to 3, so the running flag, state reference,
	 * executor and listener deque are created on first use and shared by every later call.
	 */
	public final Lazy runningFlag;

	public final Lazy stateRef;

	public final Lazy executorRef;

	public final Lazy listeners;

	public final InetAddress address;

	public final int port;

	/**
	 * Used as the reader-idle time of the IdleStateHandler in ClientPipelineInitializer.
	 */
	public final long timeoutMillis;

	@Override
	public boolean isRunning() {
		return this.runningFlag().get();
	}

	@Override
	public AtomicBoolean runningFlag() {
		return (AtomicBoolean) this.runningFlag.getValue();
	}

	/**
	 * TCP客户端任务
	 *
	 * @param serverAddress 服务器地址
	 * @param port 服务器端口
	 * @param timeoutMillis 连接空闲超时时长
	 */
	public TcpClient(InetAddress serverAddress, int port, long timeoutMillis) {
		this.address = serverAddress;
		this.port = port;
		this.timeoutMillis = timeoutMillis;

		this.runningFlag = LazyKt.lazy(new StateFactory(0));
		this.stateRef = LazyKt.lazy(new StateFactory(1));
		this.executorRef = LazyKt.lazy(new StateFactory(2));
		this.listeners = LazyKt.lazy(new StateFactory(3));
	}

	@Override
	public void start() {
		this.executor().execute(this);
	}

	public Executor executor() {
		return (Executor) this.executorRef.getValue();
	}

	@Override
	public AtomicReference<ConnectionHandler> getState() {
		return (AtomicReference<ConnectionHandler>) this.stateRef.getValue();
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
		// Ten event loops, each running on a thread taken from the task's executor; the group
		// belongs to this call and is shut down on every exit path below.
		NioEventLoopGroup group = new NioEventLoopGroup(10, this.executor());

		try {
			// The first sync() throws if the connect fails, for example when nothing listens on
			// the port, and the second blocks until the channel closes.
			new Bootstrap().group(group).channel(NioSocketChannel.class).option(ChannelOption.TCP_NODELAY, Boolean.TRUE).handler(new ClientPipelineInitializer(this)).connect(new InetSocketAddress(this.address, this.port)).sync().channel().closeFuture().sync();

			ConnectionHandler state = TaskDefaults.currentState(this);
			// Keeps a FailedState recorded while connected instead of replacing it with
			// StoppedState.
			if (!(state instanceof FailedState)) {
				TaskDefaults.updateState(this, stopped);
			}

		} catch (Throwable error) {
			try {
				// An error after the task was already stopped is not reported, so a stopped client
				// does not end as failed.
				if (!TaskDefaults.currentState(this).equals(stopped)) {
					TaskDefaults.updateState(this, new FailedState(error));
				}
			} catch (Throwable failure) {
				// If recording the failure itself throws, the group is still shut down before the
				// exception leaves serve().
				group.shutdownGracefully();
				throw failure;
			}
		}

		group.shutdownGracefully();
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
		TaskDefaults.send(this, msg, logger);
	}

	@Override
	public void addListener(ConnectionListener listener) {
		TaskDefaults.addListener(this, listener);
	}

	@Override
	public void stop() {
		TaskDefaults.stop(this);
	}

	@Override
	public void sendUdp(Processor processor, Logger logger) {
		TaskDefaults.sendUdp(this, processor, logger);
	}

	@Override
	public LinkedBlockingDeque listeners() {
		return (LinkedBlockingDeque) this.listeners.getValue();
	}
}
