/*
 * Test helpers for servers on the IPv4 loopback: picking a port the kernel reports as free, and
 * waiting until a listener appears in the Linux socket tables.
 */
package app

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Ports on 127.0.0.1 for the tests.
 */
object Loopback {
    val address: InetAddress = InetAddress.getByName("127.0.0.1")

    /**
     * Port 0 lets the kernel choose, and closing the socket on return releases the port.
     */
    fun freePort(): Int = ServerSocket(0, 1, address).use { it.localPort }

    /**
     * Waits until a server listens on [port], as the kernel's socket tables say, without connecting
     * to it or holding the port (a probe listener there would make the server's bind fail).
     */
    fun awaitListening(port: Int) {
        val end = System.currentTimeMillis() + 10_000
        // Local ports appear as four uppercase hex digits, so port 8080 is matched as :1F90.
        val listening = Regex(":%04X [0-9A-F]+:[0-9A-F]{4} 0A ".format(port))
        while (listOf("/proc/net/tcp", "/proc/net/tcp6").none { table -> File(table).exists() && File(table).readLines().any { listening.containsMatchIn(it) } }) {
            check(System.currentTimeMillis() < end) { "nothing listens on $port" }
            Thread.sleep(10)
        }
    }
}
