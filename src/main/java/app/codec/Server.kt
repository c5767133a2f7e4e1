/*
 * Describes one request handler: its request type, the classes to convert between, and the
 * function computing the reply.
 */
package app.codec

import java.net.InetSocketAddress

/**
 * Answers the requests of one type: [call] turns a request of [requestClass] into a reply of
 * [responseClass], given this side's and the sender's address.
 */
class Server(
    val requestType: Int,
    val requestClass: Class<*>,
    val responseClass: Class<*>,
    val call: (localAddress: InetSocketAddress, remoteAddress: InetSocketAddress, request: Any?) -> Any?
) {
    /**
     * Computed from requestType on each read.
     */
    val responseType: Int get() = responseType(requestType)

    companion object {
        /**
         * A reply carries its request's type with this bit set, so that it is never taken for a
         * request.
         */
        private const val RESPONSE_FLAG = 1 shl 30

        @JvmStatic
        fun responseType(requestType: Int): Int = requestType or RESPONSE_FLAG
    }
}
