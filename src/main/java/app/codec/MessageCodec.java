/*
 * Turns packages into flat byte arrays and back; both static methods work outside a Netty pipeline
 * too, for datagrams.
 */
package app.codec;

import app.connection.ConnectionRequest;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A package as bytes: its type (4 bytes), its message id (8 bytes), then its body. A TCP frame and a
 * datagram carry the same bytes.
 */
public final class MessageCodec extends MessageToMessageCodec<byte[], ConnectionRequest> {
    public static byte[] toBytes(ConnectionRequest request) {
        // The header is 12 bytes, big-endian by ByteBuffer's default: type 1, id 5 and a 3-byte
        // body give a 15-byte array.
        return ByteBuffer.allocate(12 + request.payload.length).putInt(request.type).putLong(request.messageId).put(request.payload).array();
    }

    public static ConnectionRequest fromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Input shorter than 12 bytes throws BufferUnderflowException; exactly 12 bytes give an
        // empty body.
        int type = buffer.getInt();
        long messageId = buffer.getLong();
        byte[] payload = new byte[buffer.remaining()];
        buffer.get(payload);
        return new ConnectionRequest(type, messageId, payload);
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ConnectionRequest msg, List<Object> out) {
        out.add(toBytes(msg));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, byte[] msg, List<Object> out) {
        out.add(fromBytes(msg));
    }
}
