package app.connection

/**
 * One package: its type, the message id that pairs a reply with its request, and the body.
 */
class ConnectionRequest(
    @JvmField val type: Int,
    @JvmField val messageId: Long,
    @JvmField val payload: ByteArray
)
