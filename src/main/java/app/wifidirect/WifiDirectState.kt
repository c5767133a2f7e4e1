/*
 * State types for the Wi-Fi Direct screen. Because GroupConnection and WifiDirectState are data
 * classes, equality compares all their fields, and flows that use distinctUntilChanged on them
 * react only to real changes: for example, the session job restarts only when the group's address
 * or owner flag changes.
 */
package app.wifidirect

import android.net.wifi.p2p.WifiP2pDevice
import app.p2p.HandshakeState
import app.p2p.P2pConnection
import java.net.InetAddress
import java.util.Optional

/**
 * What a list's state holds: its items and the one chosen, if any.
 */
interface ResultHolder {
    /**
     * Lists read their rows from this property.
     */
    val items: List<Any?>
    /**
     * The default means nothing is selected; WifiDirectState does not override it.
     */
    val selected: Any? get() = null
}

/**
 * The order in which the session job and the item handler set these values: Connecting on tap,
 * then Connected or NoConnection as the group says.
 */
enum class ConnectionState { NoConnection, Connecting, Connected }

/**
 * The group this device is in: the owner's address, and whether this device owns it.
 */
data class GroupConnection(val address: InetAddress?, val isGroupOwner: Boolean)

/**
 * A P2P connection that has reached its handshake with the peer.
 */
class HandshakeSession(val handshake: P2pConnection, val info: HandshakeState)

/**
 * The Wi-Fi Direct screen's state; its list shows the peers.
 */
data class WifiDirectState(
    val p2pEnabled: Boolean = false,
    val peers: List<WifiP2pDevice> = emptyList(),
    val thisDevice: WifiP2pDevice? = null,
    val connectionInfo: Optional<GroupConnection> = Optional.empty(),
    val connectionState: ConnectionState = ConnectionState.NoConnection,
    val handshakeSession: Optional<HandshakeSession> = Optional.empty()
) : ResultHolder {
    /**
     * The list rows are the peers.
     */
    override val items: List<Any?> get() = peers
}
