/*
 * Returns a copy of a WifiDirectState with one field replaced: kind 0 to 4 picks p2pEnabled,
 * peers, thisDevice, connectionState or handshakeSession, and any other kind picks connectionInfo.
 */
package app.callback

import android.net.wifi.p2p.WifiP2pDevice
import app.wifidirect.ConnectionState
import app.wifidirect.GroupConnection
import app.wifidirect.HandshakeSession
import app.wifidirect.WifiDirectState
import java.util.Optional

/**
 * Sets one part of the Wi-Fi Direct screen's state to [value]; [kind] says which.
 */
class StateReducer(private val value: Any?, private val kind: Int) : (WifiDirectState) -> WifiDirectState {
    /**
     * value must have the chosen field's type; for peers only List itself is checked, not its
     * elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: WifiDirectState): WifiDirectState = when (kind) {
        0 -> state.copy(p2pEnabled = value as Boolean)
        1 -> state.copy(peers = value as List<WifiP2pDevice>)
        2 -> state.copy(thisDevice = value as WifiP2pDevice?)
        3 -> state.copy(connectionState = value as ConnectionState)
        // For kind 4 and for the last branch, a null value stores an empty Optional.
        4 -> state.copy(handshakeSession = Optional.ofNullable(value as HandshakeSession?))
        else -> state.copy(connectionInfo = Optional.ofNullable(value as GroupConnection?))
    }
}
