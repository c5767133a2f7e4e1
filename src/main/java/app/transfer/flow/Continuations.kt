/*
 * Read-only views: one holds a list of items, the other a current string and a list of addresses.
 */
package app.transfer.flow

import java.net.InetAddress

/**
 * The shapes that SuspendMapper's labels 0 to 2 read.
 */
interface ChunkContinuation {
    val items: List<Any?>
}

interface ListContinuation {
    val current: String?
    val addresses: List<InetAddress>
}
