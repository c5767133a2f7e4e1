/*
 * Netty inbound step that turns each received datagram into a Processor holding the decoded
 * request and the sender's address, so later handlers know where to reply.
 */
package packets;

import app.codec.MessageCodec;
import app.connection.Processor;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * A datagram in: its package with the sender's address.
 */
public final class PacketDecoder extends MessageToMessageDecoder<DatagramPacket> {
    @Override
    protected void decode(ChannelHandlerContext ctx, DatagramPacket msg, List<Object> out) {
        out.add(new Processor(MessageCodec.fromBytes(ByteBufUtil.getBytes(msg.content())), msg.sender()));
    }
}
