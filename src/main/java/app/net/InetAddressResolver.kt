/*
 * Resolving a host name may do a DNS lookup and block; any exception yields null.
 */
package app.net

import java.net.InetAddress

object InetAddressResolver {
    /**
     * The address that [address] names, or null when it names none.
     */
    fun resolve(address: String?): InetAddress? =
        address?.let { runCatching { InetAddress.getByName(it) }.getOrNull() }
}
