/*
 * Adapts Wi-Fi P2P manager callbacks to coroutine continuations, so manager calls can be awaited
 * with suspendCancellableCoroutine.
 */
package app.wifidirect

import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import java.util.Optional
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes when a Wi-Fi P2P action ends; a failure is only logged, so the steps after it still run.
 */
internal class ActionResultListener(private val cont: CancellableContinuation<Unit>, val kind: Int) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        // The isActive check skips a continuation that was cancelled or already resumed.
        if (cont.isActive) cont.resume(Unit)
    }

    override fun onFailure(reason: Int) {
        Log.e("WifiP2pConn", "Action $kind fail: $reason")
        // kind only labels the log line; it has no effect on how the continuation resumes.
        if (cont.isActive) cont.resume(Unit)
    }
}

/**
 * Resumes with the connection info, empty when no group is formed.
 */
internal class ConnectionInfoResultListener(private val cont: CancellableContinuation<Optional<WifiP2pInfo>>) : WifiP2pManager.ConnectionInfoListener {
    override fun onConnectionInfoAvailable(info: WifiP2pInfo?) {
        // Both a null info and info with groupFormed false resume with an empty Optional.
        if (cont.isActive) cont.resume(Optional.ofNullable(info?.takeIf { it.groupFormed }))
    }
}
