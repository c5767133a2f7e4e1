/*
 * isUdp must match the decoders ahead of this handler: UDP reads are cast to Processor, TCP reads
 * to ConnectionRequest, and a mismatch throws in channelRead.
 */
package app.codec;

import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.FailedState;
import app.connection.Processor;
import app.connection.RunningState;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

import java.net.InetSocketAddress;

/**
 * The end of a task's pipeline: the task runs while the channel is active, hears each package
 * (from a UDP datagram's sender, or from the TCP peer), fails on an error, and a quiet channel is
 * closed.
 */
public final class TaskChannelHandler extends ChannelInboundHandlerAdapter {
    public final ConnectionTask task;
    public final Channel channel;
    public final boolean isUdp;

    public TaskChannelHandler(ConnectionTask task, Channel channel, boolean isUdp) {
        this.task = task;
        this.channel = channel;
        this.isUdp = isUdp;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The task learns of the active channel before later handlers see the event.
        task.updateState(new RunningState(channel));
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // The local address is the same for both paths; only the sender's address differs.
        InetSocketAddress local = (InetSocketAddress) channel.localAddress();
        if (isUdp) {
            Processor processor = (Processor) msg;
            // A UDP channel has no fixed peer, so the sender comes from the datagram.
            task.receive(processor.address, local, processor.request);
        } else {
            task.receive((InetSocketAddress) channel.remoteAddress(), local, (ConnectionRequest) msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            // IdleStateEvent comes from an IdleStateHandler earlier in the pipeline; any idle kind
            // closes.
            ctx.close();
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // FailedState is set before closing, and the exception goes no further down the pipeline.
        task.updateState(new FailedState(cause));
        ctx.close();
    }
}
