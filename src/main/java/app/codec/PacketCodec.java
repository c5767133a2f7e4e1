/*
 * Converts between Netty buffers and plain byte arrays for MessageCodec.
 */
package app.codec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

import java.util.List;

/**
 * A frame's bytes, between the length-prefix handlers and MessageCodec.
 */
public final class PacketCodec extends MessageToMessageCodec<ByteBuf, byte[]> {
    @Override
    protected void encode(ChannelHandlerContext ctx, byte[] msg, List<Object> out) {
        // Wraps the array without copying it.
        out.add(Unpooled.wrappedBuffer(msg));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
        // Copies the readable bytes, since the decoder releases msg after decode returns.
        out.add(ByteBufUtil.getBytes(msg));
    }
}
