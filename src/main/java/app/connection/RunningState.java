/*
 * Set by TaskChannelHandler when the channel becomes active; keeps that channel.
 */
package app.connection;

import io.netty.channel.Channel;

public final class RunningState implements ConnectionHandler {
    public final Channel channel;

    public RunningState(Channel channel) {
        this.channel = channel;
    }
}
