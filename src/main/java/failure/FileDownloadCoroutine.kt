/*
 * Connects the byte ranges of a file in order, retrying each failed connection, and queues every
 * connected block in blockDownloader.readyBlocks. If a range still fails after its attempts, the
 * error is logged, the downloader is notified and the loop stops, so later ranges are never tried.
 * blockDownloadFinish, when present, is finished once the loop ends, whether every range connected
 * or one failed.
 */
package failure

import android.util.Log
import kotlinx.coroutines.delay
import java.io.RandomAccessFile

class FileDownloadCoroutine(
    private val downloadRanges: List<Pair<Long, Long>>,
    private val blockDownloader: BlockDownloader,
    private val raf: RandomAccessFile,
    private val downloader: FileDownloader,
    private val blockDownloadFinish: BlockDownloader?
) {
    suspend fun download() {
        for (range in downloadRanges) {
            // Up to three connection attempts, waiting 200 ms after each failure.
            var retryTimes = 3
            var result: Result<DownloadBlock>
            // If all three tries fail, retryTimes goes 3, 2, 1, 0, and the loop exits with a
            // failed result after three 200 ms waits.
            do {
                val block = DownloadBlock(
                    blockDownloader,
                    raf,
                    range.first,
                    range.second
                )
                result = runCatching {
                    BlockDownloader.connectBlock(blockDownloader, block)
                    block
                }
                if (result.isSuccess) break
                delay(200L)
                retryTimes--
            } while (retryTimes > 0)
            val connected = result.getOrNull()
            if (connected != null) {
                blockDownloader.readyBlocks.value.add(connected)
                // Waits 200 ms after queuing each block before the next range is connected.
                delay(200L)
            } else {
                val error = result.exceptionOrNull()
                val msg = "Connect error: ${error?.message}"
                Log.e("FileDownloader", msg, error)
                FileDownloader.notifyError(downloader, msg)
                break
            }
        }
        blockDownloadFinish?.finish()
    }
}
