/*
 * Represents one accepted server-side connection as a ConnectionTask. start() submits the task to
 * the server's executor, and the lifecycle, listener and messaging calls are forwarded to
 * TaskDefaults with this task. serve() blocks until the socket closes and then records the final
 * state, which lets TcpServer drop the task from its clientTasks through its listener.
 */
package app.tcp;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.FailedState;
import app.connection.InitialState;
import app.connection.Logger;
import app.connection.Processor;
import app.connection.StoppedState;
import app.storage.TaskDefaults;

import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TcpChannelTask implements ConnectionTask {

	public final NioSocketChannel socketChannel;

	/**
	 * Unlike in TcpClient, these fields are created eagerly in the constructor rather than through
	 * StateFactory.
	 */
	public final AtomicBoolean runningFlag;

	public final AtomicReference stateRef;

	public final Executor executor;

	public final LinkedBlockingDeque listeners;

	@Override
	public AtomicBoolean runningFlag() {
		return this.runningFlag;
	}

	@Override
	public boolean isRunning() {
		return this.runningFlag().get();
	}

	public TcpChannelTask(TcpServer server, NioSocketChannel socketChannel) {
		this.socketChannel = socketChannel;
		this.runningFlag = new AtomicBoolean(false);
		this.stateRef = new AtomicReference(InitialState.INSTANCE);
		// Borrowed from the server, so every child task runs on the same executor as the server's
		// event loops.
		this.executor = server.executor();
		this.listeners = new LinkedBlockingDeque();
	}

	@Override
	public void start() {
		this.executor().execute(this);
	}

	public Executor executor() {
		return this.executor;
	}

	@Override
	public AtomicReference getState() {
		return this.stateRef;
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

		try {
			// Blocks this executor thread for the whole life of the connection; sync() throws if
			// the wait is interrupted, and the catch turns that into a FailedState.
			this.socketChannel.closeFuture().sync();
			ConnectionHandler state = TaskDefaults.currentState(this);
			// A failure recorded elsewhere while the channel was open is kept rather than
			// overwritten with StoppedState.
			if (!(state instanceof FailedState)) {
				TaskDefaults.updateState(this, stopped);
			}

		} catch (Throwable error) {
			// Once the task is in StoppedState an error is not reported as a failure, so a stop
			// followed by an interrupted wait still ends stopped.
			if (!TaskDefaults.currentState(this).equals(stopped)) {
				TaskDefaults.updateState(this, new FailedState(error));
			}

		}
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
		logger.error("Tcp not support send udp data");
	}

	@Override
	public LinkedBlockingDeque listeners() {
		return this.listeners;
	}
}
