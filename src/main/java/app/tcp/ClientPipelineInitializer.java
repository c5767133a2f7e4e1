/*
 * Builds the channel pipeline of a TcpClient connection, so that inbound bytes become decoded
 * messages for a TaskChannelHandler bound to that client, and outbound messages leave with a
 * length prefix.
 */
package app.tcp;

import app.codec.MessageCodec;
import app.codec.PacketCodec;
import app.codec.TaskChannelHandler;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public final class ClientPipelineInitializer extends ChannelInitializer<NioSocketChannel> {

    public final TcpClient client;

    public ClientPipelineInitializer(TcpClient client) {
        this.client = client;
    }

    @Override
    public void initChannel(NioSocketChannel ch) {
        // frames carry a 4-byte length prefix
        ch.pipeline().addLast(new IdleStateHandler(this.client.timeoutMillis, 0L, 0L, TimeUnit.MILLISECONDS)).addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4)).addLast(new LengthFieldPrepender(4)).addLast(new PacketCodec()).addLast(new MessageCodec()).addLast(new TaskChannelHandler(this.client, ch, false));

    }
}
