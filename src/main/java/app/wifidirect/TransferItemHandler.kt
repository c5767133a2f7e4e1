/*
 * Binds each peer row to the peer's name and address, and turns a tap into a Wi-Fi P2P connect
 * request. Every tap launches a coroutine in scope. Under the shared mutex it marks the state as
 * Connecting and then suspends until the manager answers the connect call, so taps on any rows
 * handled by the same mutex run one after another.
 */
package app.wifidirect

import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.view.View
import android.widget.TextView
import app.callback.StateReducer
import app.util.updateState
import com.almero.tfiletransporter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shows a peer of the list; choosing it connects to it, one action at a time under [mutex].
 */
internal class TransferItemHandler(
    private val scope: CoroutineScope,
    private val mutex: Mutex,
    private val fragment: WifiDirectFragment
) : (View, Any?) -> Unit {
    override fun invoke(view: View, item: Any?) {
        // The cast throws if the list gives anything other than a WifiP2pDevice.
        val device = item as WifiP2pDevice
        (view as TextView).text = view.resources.getString(R.string.peer_item, device.deviceName, device.deviceAddress)
        view.setOnClickListener {
            scope.launch {
                // withLock makes a second tap wait until the first connect has been answered, so
                // two connect calls never overlap.
                mutex.withLock {
                    fragment.stateStore.updateState(StateReducer(ConnectionState.Connecting, 3))
                    val config = WifiP2pConfig().apply { deviceAddress = device.deviceAddress }
                    // ActionResultListener resumes on both success and failure, so the lock is
                    // always released once the manager answers; a cancelled scope also ends the
                    // wait.
                    suspendCancellableCoroutine { cont -> fragment.manager.connect(fragment.channel, config, ActionResultListener(cont, 2)) }
                }
            }
        }
    }
}
