/*
 * Two long-running coroutine jobs for the Wi-Fi Direct screen. The watch job loads the first
 * connection info and starts peer discovery each time P2P turns on. The session job follows the
 * group in the state store and keeps one P2pConnection open per group, putting the handshake into
 * the state store and reconnecting after a close. Both read and write the fragment's stateStore
 * and use its manager and channel.
 */
package app.wifidirect

import android.os.Build
import android.util.Log
import app.callback.StateReducer
import app.p2p.ClosedState
import app.p2p.HandshakeState
import app.p2p.P2pConnection
import app.util.updateState
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Reads the connection info this device starts with, then looks for peers each time Wi-Fi P2P turns on.
 */
internal class WifiDirectWatchJob(private val fragment: WifiDirectFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs and finishes before the collect starts, so the state holds connection info before
        // discovery begins.
        ConnectionInfoJob(fragment)()
        // Only changes get through, and of those only true, so discovery starts once per off-to-on
        // change, and at the start if P2P is already on; each discovery suspends until the manager
        // answers.
        fragment.stateStore.state.map { it.p2pEnabled }.distinctUntilChanged().filter { it }.collect {
            suspendCancellableCoroutine { cont -> fragment.manager.discoverPeers(fragment.channel, ActionResultListener(cont, 1)) }
        }
    }
}

/**
 * While this device is in a group, keeps a P2P connection with the peer (as owner or client, as
 * the group says) and its handshake session in the state; a connection that closes is opened again.
 */
internal class WifiDirectSessionJob(private val fragment: WifiDirectFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = fragment.stateStore
        // collectLatest cancels the loop for the old group when the group changes, and the finally
        // block then closes that group's connection.
        store.state.map { it.connectionInfo.getOrNull() }.distinctUntilChanged().collectLatest { group ->
            val address = group?.address ?: return@collectLatest store.updateState(StateReducer(ConnectionState.NoConnection, 3))
            store.updateState(StateReducer(ConnectionState.Connected, 3))
            while (true) {
                // Read on every pass, so a reconnection uses the latest device name, or
                // Build.MODEL when there is none.
                val name = fragment.currentState().thisDevice?.deviceName ?: Build.MODEL
                val connection = P2pConnection(name, { Log.d("WifiP2pConn", "Peer requests file transfer.") })
                try {
                    withContext(Dispatchers.IO) {
                        // The group's isGroupOwner flag picks the role; the call runs on the IO
                        // dispatcher, away from the collecting context.
                        if (group.isGroupOwner) connection.connectAsOwner(address) else connection.connectAsClient(address)
                    }
                    // takeWhile stops at the first ClosedState, which ends the try normally and
                    // leads to the retry.
                    connection.state.takeWhile { it != ClosedState }.collect {
                        if (it is HandshakeState) store.updateState(StateReducer(HandshakeSession(connection, it), 4))
                    }
                } finally {
                    connection.closeConnection()
                    store.updateState(StateReducer(null, 4))
                }
                // Waits one second before the next connection, so a connection that keeps closing
                // is not reopened in a tight loop.
                delay(1000L)
            }
        }
    }
}
