package app.handshake

import app.callback.ContinuationResumer

class HandshakeFailureCallback(private val resumer: ContinuationResumer, val kind: Int) : (String) -> Unit {
    override fun invoke(errorMsg: String) = resumer.fail(errorMsg)
}
