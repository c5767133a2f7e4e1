/*
 * Static bodies for a ConnectionTask: starting it once, keeping its current handler in the task's
 * atomic state, telling its listeners about changes and received requests, writing messages or UDP
 * packets on the running channel, and stopping it. All of them read and change the task's own
 * runningFlag, state and listeners, so every caller sees the same state. Writes go through only
 * while the state is a RunningState; stop reads the old state before it sets StoppedState, so it
 * can still close the channel.
 */
package app.storage;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Logger;
import app.connection.Processor;
import app.connection.RunningState;
import app.connection.StoppedState;

import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;

/**
 * The method bodies that every ConnectionTask shares.
 */
public final class TaskDefaults {
    private TaskDefaults() {
    }

    /**
     * Serves once: a second run of the same task does nothing.
     */
    public static void run(ConnectionTask task) {
        // The flag only moves from false to true once, so of two concurrent runs only one reaches
        // serve.
        if (task.runningFlag().compareAndSet(false, true)) {
            task.serve();
        }
    }

    public static ConnectionHandler currentState(ConnectionTask task) {
        return (ConnectionHandler) task.getState().get();
    }

    /**
     * Every listener hears of a change; setting the same state again tells nobody.
     */
    public static void updateState(ConnectionTask task, ConnectionHandler state) {
        // The swap and the comparison use the value that was actually replaced, so a concurrent
        // update cannot hide a change from the listeners; state must not be null, because equals
        // is called on it.
        Object old = task.getState().getAndSet(state);
        if (!state.equals(old)) {
            for (Object listener : task.listeners()) {
                ((ConnectionListener) listener).onStateChanged(task, state);
            }
        }
    }

    public static void addListener(ConnectionTask task, ConnectionListener listener) {
        task.listeners().add(listener);
    }

    public static void removeListener(ConnectionTask task, ConnectionListener listener) {
        task.listeners().remove(listener);
    }

    public static void receive(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionTask task, ConnectionRequest msg) {
        for (Object listener : task.listeners()) {
            ((ConnectionListener) listener).onReceived(srcAddr, dstAddr, task, msg);
        }
    }

    public static void send(ConnectionTask task, ConnectionRequest msg, Logger logger) {
        write(task, msg, logger);
    }

    public static void sendUdp(ConnectionTask task, Processor processor, Logger logger) {
        write(task, processor, logger);
    }

    private static void write(ConnectionTask task, Object msg, Logger logger) {
        ConnectionHandler state = currentState(task);
        // Anything other than RunningState, including stopped or failed tasks, only logs, and the
        // message is dropped.
        if (!(state instanceof RunningState)) {
            logger.error("Task is not running: " + state);
            return;
        }
        ((RunningState) state).channel.writeAndFlush(msg).addListener((ChannelFuture future) -> {
            // The write finishes later on the channel, so a failure can only be logged from its
            // future and is never reported to the caller.
            if (!future.isSuccess()) {
                logger.error("Send data fail: " + future.cause());
            }
        });
    }

    public static void stop(ConnectionTask task) {
        // The old state is read first because updateState replaces it; listeners hear StoppedState
        // before the old channel is closed, and a task that was not running only changes state.
        ConnectionHandler state = currentState(task);
        updateState(task, StoppedState.INSTANCE);
        if (state instanceof RunningState) {
            ((RunningState) state).channel.close();
        }
    }
}
