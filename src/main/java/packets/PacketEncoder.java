/*
 * Netty outbound step, the reverse of PacketDecoder: each Processor's request is encoded to bytes
 * and sent as one datagram to the Processor's address.
 */
package packets;

import app.codec.MessageCodec;
import app.connection.Processor;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * A package out: one datagram to the processor's address.
 */
public final class PacketEncoder extends MessageToMessageEncoder<Processor> {
    @Override
    protected void encode(ChannelHandlerContext ctx, Processor msg, List<Object> out) {
        // wrappedBuffer wraps the encoded array without copying it.
        out.add(new DatagramPacket(Unpooled.wrappedBuffer(MessageCodec.toBytes(msg.request)), msg.address));
    }
}
