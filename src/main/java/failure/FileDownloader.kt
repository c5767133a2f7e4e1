/*
 * Downloads one file by splitting its size into rangeCount ranges, one DownloadBlock each, that
 * write into the same RandomAccessFile. The state starts as Transferring and is moved by blocks
 * and errors; notifyError overwrites it.
 */
package failure

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * Downloads [file] from the sender at [senderAddress] and [port] into [saveTo], in [rangeCount]
 * ranges that run side by side.
 */
class FileDownloader(
    val file: FileExploreFile,
    saveTo: File,
    val senderAddress: InetAddress,
    val port: Int,
    private val rangeCount: Int = 3
) {
    val state = AtomicReference<TransferState>(TransferState.Transferring)
    /**
     * The file is created and sized on first use, so blocks can write at any offset within it.
     */
    val raf by lazy { RandomAccessFile(saveTo, "rw").apply { setLength(file.size) } }

    suspend fun download() {
        // Integer division splits the size without gaps: a size of 10 with 3 ranges gives (0,3),
        // (3,6), (6,10), and the last range takes the remainder.
        val ranges = (0 until rangeCount).map { file.size * it / rangeCount to file.size * (it + 1) / rangeCount }
        val blocks = BlockDownloader(this)
        FileDownloadCoroutine(ranges, blocks, raf, this, blocks).download()
    }

    companion object {
        fun notifyError(downloader: FileDownloader, msg: String) {
            // set overwrites any state, including Finished.
            downloader.state.set(ErrorResult(msg))
        }
    }
}
