/*
 * Configures each new datagram channel of a UdpTransport by appending a packet decoder, a packet
 * encoder and a TaskChannelHandler bound to that transport, in that order.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import app.codec.TaskChannelHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.nio.NioDatagramChannel;

import packets.PacketDecoder;
import packets.PacketEncoder;

public final class PipelineInitializer extends ChannelInitializer {
    public final UdpTransport transport;

    public PipelineInitializer(UdpTransport udpTransport) {
        this.transport = udpTransport;
    }

    @Override
    public final void initChannel(Channel channel) {
        // The cast assumes the NioDatagramChannel type that UdpTransport.serve configures; any
        // other channel type throws ClassCastException.
        NioDatagramChannel datagramChannel = (NioDatagramChannel) channel;
        Intrinsics.checkNotNull(datagramChannel, "ch");
        // The handler is added last, so inbound datagrams pass through the decoder before reaching
        // it, and its outbound writes travel back through the encoder.
        datagramChannel.pipeline().addLast(new PacketDecoder()).addLast(new PacketEncoder()).addLast(new TaskChannelHandler(this.transport, datagramChannel, true));
    }
}
