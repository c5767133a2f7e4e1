/*
 * One range of a download on its own TCP connection to the sender. connect registers handlers for
 * frames and errors, starts the connection, waits for it to run, then sends a DownloadReq from the
 * current position to end. Each frame is written at position and moves it forward; done completes
 * when the range is full, on an error, or when the connection ends. Connection state changes
 * arrive through onStateChanged, which completes connected or fails it.
 */
package failure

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
import app.tcp.TcpClient
import com.almero.tfiletransporter.transferproto.filetransfer.model.DownloadReq
import com.almero.tfiletransporter.transferproto.filetransfer.model.ErrorReq
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlinx.coroutines.CompletableDeferred

/**
 * One range of a download on its own connection to the sender: it asks for the range and writes
 * each frame it receives at its offset in [file].
 */
class DownloadBlock(
    private val downloader: BlockDownloader,
    private val file: RandomAccessFile,
    start: Long,
    private val end: Long
) : ConnectionListener {
    /**
     * A running write offset, so frames are written in the order they arrive.
     */
    private var position = start
    private val connected = CompletableDeferred<Unit>()
    /**
     * A range with start at or past end, for example (5, 5), is done from the start.
     */
    val done = CompletableDeferred<Unit>().apply { if (start >= end) complete(Unit) }
    private val client = TcpClient(downloader.downloader.senderAddress, downloader.downloader.port, FileSender.IDLE_TIMEOUT_MILLIS)
    private val peer = ServerClientConnectionTask.overTcp(client)

    /**
     * Returns once connected and the range is asked for; a failed connection throws.
     */
    suspend fun connect() {
        // Handlers and the listener are added before start, so no frame and no RunningState change
        // is missed.
        peer.addServer(Server(FileSender.FRAME_TYPE, ByteArray::class.java, Unit::class.java) { _, _, frame ->
            val bytes = frame as ByteArray
            // The positional write does not move the file pointer, so blocks that share the file
            // do not disturb each other.
            file.channel.write(ByteBuffer.wrap(bytes), position)
            position += bytes.size
            // Example: a range (0, 3) that receives one 3-byte frame reaches position 3 and
            // completes; an overshoot also completes.
            if (position >= end) done.complete(Unit)
        })
        peer.addServer(Server(FileSender.ERROR_TYPE, ErrorReq::class.java, Unit::class.java) { _, _, req ->
            FileDownloader.notifyError(downloader.downloader, (req as ErrorReq).errorMsg)
            // An error from the sender completes every block, so finish stops waiting.
            downloader.readyBlocks.value.forEach { it.done.complete(Unit) }
        })
        peer.startServer()
        peer.addListener(this)
        peer.start()
        // Throws the failure stored by onStateChanged if the connection fails or stops before
        // running.
        connected.await()
        // No frame has arrived yet, so position is still the range start.
        val req = DownloadReq(downloader.downloader.file, position, end)
        peer.dispatch(FileSender.DOWNLOAD_TYPE, req, DownloadReq::class.java, Unit::class.java, 0, FileSender.TIMEOUT_MILLIS,
            object : RequestCallback {
                // Frames themselves show progress, so a successful request needs no action.
                override fun onSuccess(localAddress: InetSocketAddress?, remoteAddress: InetSocketAddress?, result: Any?) {}

                override fun onFail(errorMsg: String) {
                    FileDownloader.notifyError(downloader.downloader, "Download request error: $errorMsg")
                    done.complete(Unit)
                }
            })
    }

    fun stop() = peer.stop()

    override fun onStateChanged(task: ConnectionTask, state: ConnectionHandler) {
        if (state is RunningState) connected.complete(Unit)
        if (state is FailedState || state is StoppedState) {
            // A connected block whose connection ends before its range is in fails the download,
            // unless it failed already.
            if (connected.isCompleted && position < end) {
                // compareAndSet keeps an earlier error instead of replacing it.
                downloader.downloader.state.compareAndSet(TransferState.Transferring, ErrorResult("Connection closed"))
            }
            // After connected has completed, this call does nothing; before that, it makes connect
            // throw.
            connected.completeExceptionally((state as? FailedState)?.error ?: IOException("Connection closed"))
            // An ended connection always releases finish, whether or not the range arrived.
            done.complete(Unit)
        }
    }

    override fun onReceived(srcAddr: InetSocketAddress, dstAddr: InetSocketAddress, task: ConnectionTask, msg: ConnectionRequest) {
    }
}
