/*
 * Holds what one requested range needs while it is sent: the sender's settings, the source file
 * opened on first read, a block size that starts at 64 KiB, and a flag. sendFrame dispatches one
 * frame and suspends until the downloader answers or the dispatch fails.
 */
package failure

import app.codec.ServerClientConnectionTask
import app.net.RequestCallback
import app.tcp.StateFactory
import com.almero.tfiletransporter.transferproto.filetransfer.model.DownloadReq
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends one requested range of a file to the downloader, frame by frame over [peer].
 */
class FrameSender(
    private val sender: FileSender,
    private val peer: ServerClientConnectionTask,
    req: DownloadReq
) {
    val settings: TransferSettings get() = sender.settings
    /**
     * Opened only when a frame is first read.
     */
    private val fileLazy = lazy { RandomAccessFile(req.file.path, "r") }
    val file: RandomAccessFile by fileLazy
    val blockSize = lazy { AtomicInteger(INITIAL_BLOCK_SIZE) }
    @Suppress("UNCHECKED_CAST")
    val finished = lazy(StateFactory(20) as () -> AtomicBoolean)

    fun close() {
        // Checking first means close never opens a file just to close it.
        if (fileLazy.isInitialized()) file.close()
    }

    companion object {
        /**
         * 64 * 1024 = 65536 bytes.
         */
        private const val INITIAL_BLOCK_SIZE = 64 * 1024
        /**
         * Frames get twice the limit that other requests use in FileSender.
         */
        private const val FRAME_TIMEOUT_MILLIS = 10_000L

        /**
         * Returns once the downloader has taken the frame, so the time it takes is the frame's round trip.
         */
        suspend fun sendFrame(sender: FrameSender, bytes: ByteArray) = suspendCancellableCoroutine { cont ->
            sender.peer.dispatch(FileSender.FRAME_TYPE, bytes, ByteArray::class.java, Unit::class.java, 0, FRAME_TIMEOUT_MILLIS,
                object : RequestCallback {
                    // The downloader's reply resumes the sender, so the next frame is sent only
                    // after this one is taken.
                    override fun onSuccess(localAddress: InetSocketAddress?, remoteAddress: InetSocketAddress?, result: Any?) = cont.resume(Unit)

                    // A failed or timed-out frame throws IOException in the sending coroutine.
                    override fun onFail(errorMsg: String) = cont.resumeWithException(IOException(errorMsg))
                })
        }
    }
}
