package app

import java.net.InetAddress
import java.net.ServerSocket

/**
 * Ports on 127.0.0.1 for the tests.
 */
object Loopback {
    val address: InetAddress = InetAddress.getByName("127.0.0.1")

    fun freePort(): Int = ServerSocket(0, 1, address).use { it.localPort }

    /**
     * Waits until a server listens on [port] (a second listener there is refused), without
     * connecting to it.
     */
    fun awaitListening(port: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (runCatching { ServerSocket(port, 1, address).close() }.isSuccess) {
            check(System.currentTimeMillis() < end) { "nothing listens on $port" }
            Thread.sleep(10)
        }
    }
}
