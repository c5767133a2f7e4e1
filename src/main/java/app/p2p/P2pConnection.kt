/*
 * Runs the link between two devices of a Wi-Fi Direct group and tracks it in state. The owner
 * starts a TcpServer and the other side a TcpClient. Each peer task goes through join, which adds
 * a client manager and the handshake and transfer servers. When the client's task runs it sends
 * the handshake, and either the reply or the owner's server moves state to HandshakeState. Any
 * task stopping or failing closes everything.
 */
package app.p2p

import app.codec.Server
import app.codec.ServerClientConnectionTask
import app.connection.ConnectionHandler
import app.connection.ConnectionListener
import app.connection.ConnectionRequest
import app.connection.ConnectionTask
import app.connection.FailedState
import app.connection.RunningState
import app.connection.StoppedState
import app.net.RequestCallback
import app.stateful.StateUpdater
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeReq
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import app.tcp.TcpClient
import app.tcp.TcpServer

/**
 * The connection of two devices in one Wi-Fi Direct group: the group owner serves on its address at
 * [port], the other device connects to it and asks for the handshake. Both sides answer a file
 * transfer request, which [onTransferRequest] hears of.
 */
class P2pConnection(
    val deviceName: String,
    private val onTransferRequest: (P2pConnection) -> Unit = {},
    private val port: Int = P2P_PORT
) : ConnectionListener {
    val state = MutableStateFlow<P2pState>(IdleState)
    // Set only on the owner side; closeConnection stops it.
    private val server = AtomicReference<TcpServer?>(null)
    // Nothing here resets it, so a P2pConnection joins at most one peer task.
    private val peer = AtomicReference<ServerClientConnectionTask?>(null)

    fun getCurrentState(): P2pState = state.value

    fun connectAsOwner(address: InetAddress) {
        val tcpServer = TcpServer(address, port, IDLE_TIMEOUT) { child -> join(child as ConnectionTask) }
        server.set(tcpServer)
        // The server's stop or failure closes the connection; its RunningState is ignored.
        tcpServer.addListener(this)
        tcpServer.start()
    }

    fun connectAsClient(ownerAddress: InetAddress) {
        // With a peer already joined, join stops this client and returns null, so nothing starts.
        join(TcpClient(ownerAddress, port, IDLE_TIMEOUT))?.start()
    }

    /**
     * Joins the task with a server and a client manager; a second peer of the owner is turned away.
     */
    private fun join(task: ConnectionTask): ServerClientConnectionTask? {
        val joined = ServerClientConnectionTask.overTcp(task)
        if (!peer.compareAndSet(null, joined)) {
            task.stop()
            return null
        }
        // Always answers with this device's name, but only moves state from ConnectedState, so a
        // repeated request changes nothing.
        joined.addServer(Server(HANDSHAKE_TYPE, P2pHandshakeReq::class.java, P2pHandshakeResp::class.java) { local, remote, request ->
            if (getCurrentState() is ConnectedState) {
                StateUpdater.updateState(this, HandshakeState(local, remote, (request as P2pHandshakeReq).deviceName))
            }
            P2pHandshakeResp(deviceName)
        })
        joined.addServer(Server(TRANSFER_TYPE, Unit::class.java, Unit::class.java) { _, _, _ -> onTransferRequest(this) })
        // Both servers are added before startServer, so answering begins with them in place.
        joined.startServer()
        joined.addListener(this)
        return joined
    }

    override fun onStateChanged(task: ConnectionTask, state: ConnectionHandler) {
        if (state is StoppedState || state is FailedState) {
            closeConnection()
        } else if (state is RunningState && task !is TcpServer) {
            StateUpdater.updateState(this, ConnectedState)
            // Only the client asks for the handshake; the owner answers it in its handshake
            // server.
            if (task is TcpClient) {
                peer.get()?.dispatch(
                    HANDSHAKE_TYPE, P2pHandshakeReq(VERSION, deviceName), P2pHandshakeReq::class.java,
                    P2pHandshakeResp::class.java, RETRIES, TIMEOUT_MILLIS, TaggedRequestCallback(this, 0)
                )
            }
        }
    }

    // Packages are handled by the joined task's servers and client manager.
    override fun onReceived(srcAddr: InetSocketAddress, dstAddr: InetSocketAddress, task: ConnectionTask, msg: ConnectionRequest) {
    }

    /**
     * Asks the peer for the file transfer; only a connection in its handshake can.
     */
    fun requestTransferFile(success: () -> Unit, failure: (String) -> Unit) {
        val joined = peer.get()
        // Fails at once before the handshake or after close; no request is sent.
        if (joined == null || getCurrentState() !is HandshakeState) {
            failure("No handshake: ${getCurrentState()}")
            return
        }
        joined.dispatch(TRANSFER_TYPE, Unit, Unit::class.java, Unit::class.java, RETRIES, TIMEOUT_MILLIS, object : RequestCallback {
            override fun onSuccess(localAddress: InetSocketAddress?, remoteAddress: InetSocketAddress?, result: Any?) = success()

            override fun onFail(errorMsg: String) = failure(errorMsg)
        })
    }

    /**
     * Stops the tasks and ends in ClosedState; the peer sees its task stop.
     */
    fun closeConnection() {
        // getAndUpdate swaps in ClosedState atomically, so only the first call stops the tasks;
        // later calls, such as one from onStateChanged, return at once.
        if (state.getAndUpdate { ClosedState } == ClosedState) return
        peer.get()?.stop()
        server.get()?.stop()
    }

    companion object {
        const val P2P_PORT = 8890
        const val VERSION = 1
        const val HANDSHAKE_TYPE = 1
        const val TRANSFER_TYPE = 2
        /**
         * Each request goes out up to three times and fails after about 6000 ms.
         */
        private const val RETRIES = 2
        private const val TIMEOUT_MILLIS = 2000L
        // No idle timeout: the connection lasts as long as the group.
        private const val IDLE_TIMEOUT = 0L
    }
}
