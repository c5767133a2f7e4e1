/*
 * Immutable value naming a remote address and port; UdpTransport.serve connects to it. Equality,
 * hashing and text form cover both fields.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import endpoints.TransportAddress;

import java.net.InetAddress;

public final class ConnectAddress extends TransportAddress {
    public final InetAddress address;
    public final int port;

    public ConnectAddress(InetAddress address, int port) {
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
        if (!(obj instanceof ConnectAddress)) {
            return false;
        }
        ConnectAddress connectAddress = (ConnectAddress) obj;
        return Intrinsics.areEqual(this.address, connectAddress.address) && this.port == connectAddress.port;
    }

    @Override
    public final int hashCode() {
        // address hash times 31 plus port: an address hash of 3 with port 53 gives 146.
        return Integer.hashCode(this.port) + (this.address.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Connect(address=" + this.address + ", port=" + this.port + ")";
    }
}
