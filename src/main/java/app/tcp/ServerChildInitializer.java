/*
 * Runs once for every connection the TcpServer accepts. It wraps the channel in a TcpChannelTask,
 * records that task in the server's clientTasks deque and subscribes the server to its state. It
 * then builds the same framed codec pipeline the client uses, starts the task and reports it
 * through the server's listener callback.
 */
package app.tcp;

import app.codec.MessageCodec;
import app.codec.PacketCodec;
import app.codec.TaskChannelHandler;
import app.storage.TaskDefaults;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ServerChildInitializer extends ChannelInitializer<NioSocketChannel> {

    public final TcpServer server;

    public ServerChildInitializer(TcpServer server) {
        this.server = server;
    }

    @Override
    public void initChannel(NioSocketChannel ch) {
        TcpChannelTask channelTask = new TcpChannelTask(this.server, ch);

        // the server tracks each accepted connection and listens to its state changes
        ((LinkedBlockingDeque) this.server.clientTasks.getValue()).add(channelTask);
        TaskDefaults.addListener(channelTask, this.server);

        ch.pipeline().addLast(new IdleStateHandler(this.server.timeoutMillis, 0L, 0L, TimeUnit.MILLISECONDS)).addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4)).addLast(new LengthFieldPrepender(4)).addLast(new PacketCodec()).addLast(new MessageCodec()).addLast(new TaskChannelHandler(channelTask, ch, false));

        // Tracking and subscription happen before start(), so the server already knows the task
        // when it is submitted to the shared executor.
        channelTask.start();
        this.server.listener.invoke(channelTask);
    }
}
