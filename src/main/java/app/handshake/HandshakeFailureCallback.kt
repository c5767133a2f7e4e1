/*
 * Adapts the resumer's fail to a (String) -> Unit error callback.
 */
package app.handshake

import app.callback.ContinuationResumer

class HandshakeFailureCallback(private val resumer: ContinuationResumer) : (String) -> Unit {
    override fun invoke(errorMsg: String) = resumer.fail(errorMsg)
}
