/*
 * A Robolectric shadow for the WifiP2pManager calls that its parent leaves out, driven by two
 * static lists shared across tests. Tests put devices in peers before discovery and read connects
 * afterwards. initialize announces P2P as enabled before it delegates, discoverPeers turns peers
 * into a peers-changed broadcast, and connect records the address. The resetter empties both lists
 * between tests.
 */
package app.wifidirect

import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowWifiP2pManager

/**
 * Stand-in for the Wi-Fi P2P device: the WifiP2pManager calls that Robolectric's shadow lacks.
 * Wi-Fi P2P is on, discovery finds the [peers] given to it (each told by the broadcast the device
 * would send), and each connect is recorded in [connects].
 */
@Implements(WifiP2pManager::class)
class WifiP2pManagerStandIn : ShadowWifiP2pManager() {
    @Implementation
    override fun initialize(context: Context, looper: Looper, listener: WifiP2pManager.ChannelListener?): WifiP2pManager.Channel {
        context.sendBroadcast(
            Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED)
        )
        return super.initialize(context, looper, listener)
    }

    @Implementation
    protected fun discoverPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
        listener?.onSuccess()
        // The list is built when the call is made, so peers added after a discovery only show up
        // at the next discoverPeers call.
        val list = WifiP2pDeviceList().apply { peers.forEach { update(it) } }
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, list)
        )
    }

    @Implementation
    protected fun cancelConnect(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
        listener?.onSuccess()
    }

    @Implementation
    override fun connect(channel: WifiP2pManager.Channel, config: WifiP2pConfig, listener: WifiP2pManager.ActionListener?) {
        // No connection is made and the listener always succeeds; each call adds the address
        // again, even a repeated one.
        connects.add(config.deviceAddress)
        listener?.onSuccess()
    }

    companion object {
        val peers = CopyOnWriteArrayList<WifiP2pDevice>()
        val connects = CopyOnWriteArrayList<String>()

        /**
         * JvmStatic gives Robolectric the static method its Resetter needs, and clearing both
         * lists keeps one test's peers and connects out of the next.
         */
        @JvmStatic
        @Resetter
        fun resetStandIn() {
            peers.clear()
            connects.clear()
            reset()
        }
    }
}
