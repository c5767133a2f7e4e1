/*
 * Delegates to closeConnection, which returns at once when already closed.
 */
package app.ext

import app.p2p.P2pConnection

/**
 * Ends the handshake session: the connection's tasks stop, and so the peer's.
 */
fun closeHandshake(handshake: P2pConnection) {
    handshake.closeConnection()
}
