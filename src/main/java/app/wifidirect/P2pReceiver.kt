/*
 * Turns Wi-Fi P2P system broadcasts into changes of the fragment's state store. State, peer and
 * this-device broadcasts each become a StateReducer update that carries the value read from the
 * intent. A connection change starts ConnectionInfoJob in the fragment's jobsScope instead, so the
 * connection info is read again. Actions that are not matched are ignored.
 */
package app.wifidirect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import app.callback.StateReducer
import app.util.updateState
import kotlinx.coroutines.launch

/**
 * Follows Wi-Fi P2P's state, peers, connection and this device into the screen's state.
 */
@Suppress("DEPRECATION")
internal class P2pReceiver(private val fragment: WifiDirectFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val store = fragment.stateStore
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> store.updateState(
                StateReducer(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, 0) == WifiP2pManager.WIFI_P2P_STATE_ENABLED, 0)
            )
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> store.updateState(
                StateReducer(intent.getParcelableExtra<WifiP2pDeviceList>(WifiP2pManager.EXTRA_P2P_DEVICE_LIST)?.deviceList?.toList().orEmpty(), 1)
            )
            // If jobsScope is null, the safe call skips the launch and the connection change is
            // dropped.
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> fragment.jobsScope?.launch { ConnectionInfoJob(fragment)() }
            // The device extra can be missing, in which case null is passed on.
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> store.updateState(
                StateReducer(intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE), 2)
            )
        }
    }
}
