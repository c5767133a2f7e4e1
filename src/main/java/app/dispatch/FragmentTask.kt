/*
 * With no session or no handshake it does nothing; closing twice is harmless because
 * closeConnection returns once closed.
 */
package app.dispatch

import app.ext.closeHandshake
import app.wifidirect.WifiDirectFragment
import kotlin.jvm.optionals.getOrNull

/**
 * Run when the screen goes: closes its handshake session, if any.
 */
internal class FragmentTask(private val fragment: WifiDirectFragment) : Runnable {
    override fun run() {
        fragment.currentState().handshakeSession.getOrNull()?.handshake?.let { closeHandshake(it) }
    }
}
