/*
 * Serves ranges of files to downloaders over TCP. Each accepted connection is wrapped in a
 * ServerClientConnectionTask with a handler for DownloadReq. Each request gets a FrameSender,
 * recorded so stop can close it, and a FileSendCoroutine on the IO scope. Connections are kept so
 * reportError can send the error to each of them. The type constants are shared with
 * DownloadBlock, so both sides agree on request types.
 */
package failure

import app.codec.Server
import app.codec.ServerClientConnectionTask
import app.connection.ConnectionTask
import app.p2p.TaggedRequestCallback
import app.tcp.TcpServer
import com.almero.tfiletransporter.transferproto.filetransfer.model.DownloadReq
import com.almero.tfiletransporter.transferproto.filetransfer.model.ErrorReq
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Serves ranges of files on [address] at [port]: each DownloadReq of a downloader's connection runs
 * a FileSendCoroutine that sends the range to it.
 */
class FileSender(address: InetAddress, port: Int, val settings: TransferSettings = TransferSettings()) {
    val state = AtomicReference<TransferState>(TransferState.Transferring)
    val speedTracker = SpeedTracker()
    val frameSenders = LinkedBlockingDeque<FrameSender>()
    private val peers = LinkedBlockingDeque<ServerClientConnectionTask>()
    /**
     * SupervisorJob keeps one failed send from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every accepted child connection goes through join.
     */
    private val server = TcpServer(address, port, IDLE_TIMEOUT_MILLIS) { child -> join(child as ConnectionTask) }

    fun start() = server.start()

    fun stop() {
        server.stop()
        // Cancels sends that are running, then closes the files their FrameSenders opened.
        scope.cancel()
        frameSenders.forEach { it.close() }
    }

    private fun join(task: ConnectionTask) {
        val peer = ServerClientConnectionTask.overTcp(task)
        peer.addServer(Server(DOWNLOAD_TYPE, DownloadReq::class.java, Unit::class.java) { _, _, request ->
            val req = request as DownloadReq
            val frameSender = FrameSender(this, peer, req)
            // Recorded before the send starts, so a stop during the send still closes its file.
            frameSenders.add(frameSender)
            scope.launch { FileSendCoroutine(req, frameSender, speedTracker, this@FileSender).send() }
        })
        peer.startServer()
        // Kept so reportError can reach every connection.
        peers.add(peer)
    }

    /**
     * Leaves the sender in the error state and tells the downloader why.
     */
    fun reportError(msg: String) {
        // The state is set before the error goes out, so the sender is already in error when
        // downloaders hear of it.
        state.set(ErrorResult(msg))
        for (peer in peers) {
            // Sent to every connection, so each block hears of the error and completes.
            peer.dispatch(ERROR_TYPE, ErrorReq(msg), ErrorReq::class.java, Unit::class.java, 0, TIMEOUT_MILLIS, TaggedRequestCallback(this, 17))
        }
    }

    companion object {
        /**
         * DownloadBlock registers and dispatches the same type numbers, so they must match on both
         * sides.
         */
        const val DOWNLOAD_TYPE = 1
        const val FRAME_TYPE = 2
        const val ERROR_TYPE = 3
        const val TIMEOUT_MILLIS = 5000L
        /**
         * Idle limit for the server and the clients; TIMEOUT_MILLIS limits requests and error
         * messages.
         */
        const val IDLE_TIMEOUT_MILLIS = 30_000L
    }
}
