/*
 * Runs a Wi-Fi Direct screen that binds its views, renders connection and status from the
 * fragment's state store, and lets the user request a file transfer over the current handshake or
 * disconnect. A broadcast receiver for P2P state, peer, connection and this-device changes stays
 * registered from onCreate to onDestroy. When jobs launch, a disconnect is started alongside the
 * watch and session jobs. The companion methods wrap the callback-based WifiP2pManager calls as
 * suspending calls and write their results into the shared state store, which the view collectors
 * and the progress list both read.
 */
package app.wifidirect

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binder.ItemBinder
import app.callback.ContinuationResumer
import app.callback.StateReducer
import app.dispatch.FragmentTask
import app.dispatch.FragmentWifiDirectBinding
import app.ext.closeHandshake
import app.flow.StateFlowMapper
import app.fragment.BaseStateFragment
import app.handshake.HandshakeFailureCallback
import app.layout.ItemLayout
import app.list.ListSource
import app.proto.types.ConfigListAdapter
import app.proto.types.ListAdapterConfig
import app.transfer.TransferSuccessCallback
import app.util.collectState
import app.util.throttledClick
import app.util.updateState
import com.almero.tfiletransporter.R
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal class WifiDirectFragment : BaseStateFragment<WifiDirectState>(WifiDirectState()) {

    /**
     * Fetched on first access, which then requires the fragment to be attached to a context;
     * onDestroy also touches it.
     */
    internal val manager by lazy { requireContext().getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager }
    /**
     * The main looper is passed to initialize, so the channel's listener callbacks are delivered
     * on the main thread.
     */
    internal val channel: WifiP2pManager.Channel by lazy { manager.initialize(requireContext(), Looper.getMainLooper(), null) }
    private val receiver = P2pReceiver(this)
    private val layoutId = R.layout.fragment_wifi_direct

    override fun contentLayoutId(): Int = layoutId

    override fun bindContentView(scope: CoroutineScope, contentView: View) {
        // Holds the id currently being looked up, so the exception at the end names the first view
        // that was not found.
        var missingId = R.id.group_control
        val groupControlView = ViewBindings.findChildViewById<FrameLayout>(contentView, R.id.group_control)
        if (groupControlView != null) {
            missingId = R.id.loading_indicator
            val loadingIndicator = ViewBindings.findChildViewById<LinearLayout>(contentView, R.id.loading_indicator)
            if (loadingIndicator != null) {
                missingId = R.id.group_connection
                val groupConnectionText = ViewBindings.findChildViewById<TextView>(contentView, R.id.group_connection)
                if (groupConnectionText != null) {
                    missingId = R.id.group_state
                    val groupStateText = ViewBindings.findChildViewById<TextView>(contentView, R.id.group_state)
                    if (groupStateText != null) {
                        missingId = R.id.file_transfer_progress
                        val progressRecyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.file_transfer_progress)
                        if (progressRecyclerView != null) {
                            missingId = R.id.file_transfer_start
                            val fileTransferStartView =
                                ViewBindings.findChildViewById<FrameLayout>(contentView, R.id.file_transfer_start)
                            if (fileTransferStartView != null) {
                                // This cast throws a ClassCastException if the layout root is not
                                // a LinearLayout.
                                contentView as LinearLayout
                                val viewHolder =
                                    FragmentWifiDirectBinding(groupControlView, loadingIndicator, groupConnectionText,
                                        groupStateText, progressRecyclerView, fileTransferStartView)

                                val store = stateStore
                                // Both collectors read the same store in the given scope; the
                                // connection updater also receives this fragment, while the status
                                // updater gets only the bound views.
                                store.collectState(scope, ConnectionSelector(), ConnectionViewUpdater(viewHolder, this))
                                store.collectState(scope, StatusSelector(), StatusViewUpdater(viewHolder))

                                // The handler runs on the IO dispatcher, and 1000L is passed as
                                // the throttle interval.
                                fileTransferStartView.throttledClick(scope, 1000L, Dispatchers.IO) {
                                    // The handshake sits inside an optional session, so either an
                                    // empty session or a null handshake aborts the request with an
                                    // error log.
                                    val handshake = currentState().handshakeSession.getOrNull()?.handshake
                                    if (handshake == null) {
                                        Log.e("WifiP2pConn", "Request transfer file fail: handshake is null.", null)
                                        return@throttledClick
                                    }
                                    runCatching {
                                        // Suspends until cont is resumed through the resumer
                                        // handed to both callbacks; any exception thrown here,
                                        // including cancellation, is caught by runCatching and
                                        // logged by onFailure.
                                        suspendCancellableCoroutine<Unit> { cont ->
                                            val resumer = ContinuationResumer(cont)
                                            handshake.requestTransferFile(
                                                TransferSuccessCallback(resumer, handshake),
                                                HandshakeFailureCallback(resumer)
                                            )
                                        }
                                    }.onSuccess {
                                        Log.d("WifiP2pConn", "Request transfer file success.")
                                    }.onFailure {
                                        Log.e("WifiP2pConn", "Request transfer file fail: ${it.message}", it)
                                    }
                                }

                                // No interval is passed here, so the helper's default throttle
                                // applies.
                                groupControlView.throttledClick(scope, dispatcher = Dispatchers.IO) {
                                    // A failure to close the handshake does not stop the disconnect.
                                    runCatching {
                                        currentState().handshakeSession.getOrNull()?.handshake?.let { closeHandshake(it) }
                                    }
                                    disconnect(this@WifiDirectFragment)
                                }

                                // Created once per view binding and handed to the item handler, so
                                // every item bound by this adapter shares the same mutex.
                                val mutex = Mutex()
                                val itemLayout = ItemLayout(R.layout.item_p2p_state_text)
                                // The list reads the same state flow that the two view collectors
                                // above observe.
                                val source = ListSource(StateFlowMapper(store.state, 3))
                                val binder = ItemBinder(TransferItemHandler(scope, mutex, this))
                                val config = ListAdapterConfig(itemLayout, source, binder)
                                val adapter = ConfigListAdapter(config)

                                progressRecyclerView.adapter = adapter
                                // Returning here skips the exception below, which is reached only
                                // when one of the lookups returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if group_state is absent, missingId still equals R.id.group_state when the
        // lookup chain falls through, so that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }

    /**
     * The three coroutines run concurrently, so the watch and session jobs are not guaranteed to
     * see the state already cleared by disconnect.
     */
    override fun launchJobs(scope: CoroutineScope) {
        scope.launch {
            disconnect(this@WifiDirectFragment)
        }
        scope.launch(block = WifiDirectWatchJob(this))
        scope.launch(block = WifiDirectSessionJob(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This receiver is unregistered in onDestroy(), so each registration here must be matched there.
        requireContext().registerReceiver(
            receiver, IntentFilter().apply {
                addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // FragmentTask is handed to the IO dispatcher's executor, so it runs asynchronously and
        // may still be running while the calls below proceed.
        Dispatchers.IO.asExecutor().execute(FragmentTask(this))
        // Null listeners mean the results of these two calls are not observed.
        manager.cancelConnect(channel, null)
        manager.removeGroup(channel, null)
        // Matches the registration made in onCreate.
        requireContext().unregisterReceiver(receiver)
    }

    companion object {
        // Clears the stored connection, then cancels the pending connect and removes the P2P group.
        private suspend fun disconnect(fragment: WifiDirectFragment) {
            val store = fragment.stateStore
            // Compare-and-set loop: it copies the current state with the connection cleared and
            // retries if another writer changed the state in between, so concurrent updates are
            // not overwritten.
            while (true) {
                val old = store.state.value
                if (store.state.compareAndSet(
                        old,
                        old.copy(connectionInfo = Optional.empty(), connectionState = ConnectionState.NoConnection)
                    )
                ) break
            }
            // Each call suspends until its ActionResultListener resumes cont, so removeGroup is
            // issued only after the cancelConnect suspension has resumed.
            suspendCancellableCoroutine<Unit> { cont ->
                fragment.manager.cancelConnect(fragment.channel, ActionResultListener(cont, 0))
            }
            suspendCancellableCoroutine<Unit> { cont ->
                fragment.manager.removeGroup(fragment.channel, ActionResultListener(cont, 3))
            }
        }

        /**
         * Requests the current connection info and converts it to a GroupConnection, or to null
         * when the result is empty; the state is written only when this value differs from the
         * stored one, and the value is returned either way.
         */
        suspend fun fetchConnectionInfo(fragment: WifiDirectFragment): GroupConnection? {
            val previous = fragment.currentState().connectionInfo.getOrNull()
            val info = suspendCancellableCoroutine<Optional<WifiP2pInfo>> { cont ->
                fragment.manager.requestConnectionInfo(fragment.channel, ConnectionInfoResultListener(cont))
            }
            // An empty Optional maps to null, which is then compared and stored like any other
            // value.
            val connection = info.getOrNull()?.let {
                GroupConnection(it.groupOwnerAddress, it.isGroupOwner)
            }

            Log.d("WifiP2pConn", "Connection group address: ${connection?.address}, is group owner: ${connection?.isGroupOwner}")

            // Uses GroupConnection's equals; for example, a null previous value and a null
            // connection skip the update, while any change in address or owner flag applies
            // StateReducer.
            if (connection != previous) fragment.stateStore.updateState(StateReducer(connection, 5))

            return connection
        }
    }
}
