/*
 * Immutable value naming a local address and port; UdpTransport.serve binds to it. Equality,
 * hashing and text form cover both fields.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import endpoints.TransportAddress;

import java.net.InetAddress;

public final class BindAddress extends TransportAddress {
    public final InetAddress address;
    public final int port;

    public BindAddress(InetAddress address, int port) {
        // A null address throws here, so equals and hashCode can use the address without null
        // checks.
        Intrinsics.checkNotNull(address, "address");
        this.address = address;
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BindAddress)) {
            return false;
        }
        BindAddress bindAddress = (BindAddress) obj;
        return Intrinsics.areEqual(this.address, bindAddress.address) && this.port == bindAddress.port;
    }

    @Override
    public final int hashCode() {
        // address hash times 31 plus port: an address hash of 2 with port 80 gives 142.
        return Integer.hashCode(this.port) + (this.address.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Bind(address=" + this.address + ", port=" + this.port + ")";
    }
}
