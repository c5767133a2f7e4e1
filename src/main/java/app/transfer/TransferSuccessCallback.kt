/*
 * When invoked, resumes the waiting continuation through the resumer and carries the handshake
 * connection along with it.
 */
package app.transfer

import app.callback.ContinuationResumer
import app.p2p.P2pConnection

/**
 * The peer accepted the file transfer that [handshake] asked for.
 */
class TransferSuccessCallback(private val resumer: ContinuationResumer, val handshake: P2pConnection) : () -> Unit {
    /**
     * Takes no arguments and returns whatever resume returns.
     */
    override fun invoke() = resumer.resume()
}
