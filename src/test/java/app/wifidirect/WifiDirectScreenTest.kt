/*
 * Drives WifiDirectActivity under Robolectric, with WifiP2pManagerStandIn as the shadow for the
 * Wi-Fi P2P manager. A seeded peer is listed and clicking it connects. A group whose owner is a
 * real P2pConnection on loopback goes through handshake, transfer request and leaving. A double
 * click on the transfer button runs only once. Work arrives from network threads, so the checks
 * poll while idling the main looper.
 */
package app.wifidirect

import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.p2p.ClosedState
import app.p2p.P2pConnection
import com.almero.tfiletransporter.R
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WifiP2pManagerStandIn::class])
class WifiDirectScreenTest {
    private val loopback = InetAddress.getByName("127.0.0.1")

    private fun start(): ActivityController<WifiDirectActivity> =
        Robolectric.buildActivity(WifiDirectActivity::class.java).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sleeps 20 ms and idles the main looper on each round, so callbacks posted from other threads
     * run; fails after 10 s, naming the condition.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "never: $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun ActivityController<WifiDirectActivity>.text(id: Int) = get().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun discoveredPeersAreListedAndChoosingOneConnects() {
        // The peer is seeded before the screen starts, so the first discovery reports it.
        WifiP2pManagerStandIn.peers.add(WifiP2pDevice().apply { deviceName = "Tablet"; deviceAddress = "02:00:00:00:00:01" })
        val screen = start()

        val list = screen.get().findViewById<RecyclerView>(R.id.file_transfer_progress)!!
        waitUntil("the peer is listed") { list.childCount == 1 }
        val item = list.getChildAt(0) as TextView
        // Each item shows the device name followed by its address in parentheses.
        assertEquals("Tablet (02:00:00:00:00:01)", item.text.toString())
        assertEquals("No connection", screen.text(R.id.group_connection))

        item.performClick()
        // Clicking records the peer's address in connects, while the status reads Connecting….
        waitUntil("the peer is connected to") { WifiP2pManagerStandIn.connects == listOf("02:00:00:00:00:01") }
        assertEquals("Connecting…", screen.text(R.id.group_connection))
        screen.pause().stop().destroy()
    }

    @Test
    fun aGroupOwnerOnLoopbackIsShakenHandsWithAskedForTheTransferAndLeft() {
        val requests = LinkedBlockingQueue<String>()
        // The owner listens on the default P2P_PORT, and the screen starts only after that
        // listener is up.
        val owner = P2pConnection("Owner phone", { requests.add("transfer") })
        owner.connectAsOwner(loopback)
        app.Loopback.awaitListening(P2pConnection.P2P_PORT)
        val screen = start()
        val fragment = screen.get().supportFragmentManager.fragments.single() as WifiDirectFragment
        // Reports a formed group with this device as client and the loopback owner; the broadcast
        // then makes the screen read it and connect.
        shadowOf(fragment.manager).setConnectionInfo(fragment.channel, WifiP2pInfo().apply {
            groupFormed = true
            isGroupOwner = false
            groupOwnerAddress = loopback
        })
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION))

        waitUntil("the handshake is shown") { screen.text(R.id.group_state) == "Handshake with Owner phone" }
        assertEquals("Connected to the group owner at 127.0.0.1", screen.text(R.id.group_connection))

        // The start button sends a transfer request, which runs the owner's callback.
        screen.get().findViewById<android.view.View>(R.id.file_transfer_start)!!.performClick()
        idle()
        assertEquals("transfer", requests.poll(10, TimeUnit.SECONDS))

        // group_control leaves the group: the screen clears both texts and the owner reaches
        // ClosedState.
        screen.get().findViewById<android.view.View>(R.id.group_control)!!.performClick()
        waitUntil("the screen has no connection") { screen.text(R.id.group_connection) == "No connection" }
        waitUntil("the handshake is gone") { screen.text(R.id.group_state) == "No handshake" }
        waitUntil("the owner sees the end") { owner.getCurrentState() === ClosedState }
        assertSame(ClosedState, owner.getCurrentState())
        screen.pause().stop().destroy()
    }

    @Test
    fun aDoubleClickWithinTheIntervalRunsOnce() {
        val screen = start()
        val button = screen.get().findViewById<android.view.View>(R.id.file_transfer_start)!!
        // Without a handshake, every run logs this failure under WifiP2pConn, so the number of
        // such logs is the number of runs.
        val runs = { ShadowLog.getLogsForTag("WifiP2pConn").count { it.msg.startsWith("Request transfer file fail: handshake is null") } }

        button.performClick()
        button.performClick()
        waitUntil("the first click ran") { runs() == 1 }
        // Gives the second click time to run before checking that it did not.
        Thread.sleep(200)
        idle()
        assertEquals(1, runs())

        // Advances the main looper's clock by 1500 ms, past the click interval, so the next click
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        button.performClick()
        waitUntil("a later click ran") { runs() == 2 }
        screen.pause().stop().destroy()
    }
}
