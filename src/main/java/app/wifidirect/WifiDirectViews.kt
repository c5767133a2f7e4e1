/*
 * Selector and updater pairs for the screen's views: each selector picks a slice of
 * WifiDirectState, and its updater redraws the views that show that slice.
 */
package app.wifidirect

import android.view.View
import app.dispatch.FragmentWifiDirectBinding
import com.almero.tfiletransporter.R
import kotlin.jvm.optionals.getOrNull

internal class ConnectionSelector : (WifiDirectState) -> Pair<ConnectionState, GroupConnection?> {
    /**
     * Both values are returned together, so the view is redrawn when either one changes.
     */
    override fun invoke(state: WifiDirectState) = state.connectionState to state.connectionInfo.getOrNull()
}

/**
 * Shows the group connection; the group control shows while there is one.
 */
internal class ConnectionViewUpdater(
    private val binding: FragmentWifiDirectBinding,
    private val fragment: WifiDirectFragment
) : (Pair<ConnectionState, GroupConnection?>) -> Unit {
    override fun invoke(connection: Pair<ConnectionState, GroupConnection?>) {
        val (state, group) = connection
        // The first matching branch wins: NoConnection shows "no connection" even if a group is
        // present, and, for example, (Connected, null) shows "connecting".
        binding.groupConnection.text = when {
            state == ConnectionState.NoConnection -> fragment.getString(R.string.no_connection)
            group == null -> fragment.getString(R.string.connecting)
            // The address can be null, in which case null is passed to the format.
            group.isGroupOwner -> fragment.getString(R.string.group_owner, group.address?.hostAddress)
            else -> fragment.getString(R.string.group_client, group.address?.hostAddress)
        }
        // The loading indicator shows only while connecting or connected with no group yet, for
        // example (Connecting, null).
        binding.loadingIndicator.visibility = if (state == ConnectionState.NoConnection || group != null) View.GONE else View.VISIBLE
        // Shows the group control in both Connecting and Connected.
        binding.groupControl.visibility = if (state == ConnectionState.NoConnection) View.GONE else View.VISIBLE
    }
}

internal class StatusSelector : (WifiDirectState) -> HandshakeSession? {
    override fun invoke(state: WifiDirectState) = state.handshakeSession.getOrNull()
}

/**
 * Shows the handshake: the peer's name, or that there is none.
 */
internal class StatusViewUpdater(private val binding: FragmentWifiDirectBinding) : (HandshakeSession?) -> Unit {
    override fun invoke(session: HandshakeSession?) {
        val resources = binding.groupState.resources
        // A null session means there is no handshake; otherwise the peer's name comes from the
        // handshake state.
        binding.groupState.text = if (session == null) resources.getString(R.string.no_handshake)
        else resources.getString(R.string.handshake_with, session.info.deviceName)
    }
}
