/*
 * Sends the range from req.start up to req.end of frameSender.file as a series of frames, reading
 * each chunk into one reused 3 MiB buffer. After each frame, the time the send took is compared
 * with the configured interval, and the shared block size is scaled toward that interval. The size
 * is clamped to 512 bytes through 3 MiB. Each chunk's length is recorded with the speed tracker,
 * and the finished flag is set at the end. Any throwable is logged and reported to fileSender
 * instead.
 */
package failure

import android.util.Log
import app.storage.RandomAccessFileUtils
import com.almero.tfiletransporter.transferproto.filetransfer.model.DownloadReq
import kotlin.math.max
import kotlin.math.min

class FileSendCoroutine(
    private val req: DownloadReq,
    private val frameSender: FrameSender,
    private val speedTracker: SpeedTracker,
    private val fileSender: FileSender
) {
    suspend fun send() {
        // When end is not above start, need is zero or negative, so the loop is skipped and the
        // range is still marked finished.
        val need = req.end - req.start
        try {
            val data = ByteArray(3 * 1024 * 1024)
            var begin = 0L
            while (begin < need) {
                // The block size is read for each frame, so the adjustment below applies to the next one.
                val currentBlockSize = frameSender.blockSize.value.get().toLong()
                val expect = min(need - begin, currentBlockSize)
                RandomAccessFileUtils.readAt(
                    frameSender.file,
                    req.start + begin,
                    data,
                    expect.toInt(),
                    0
                )
                val startTS = System.currentTimeMillis()
                // Copying the range keeps the unused tail of the buffer out of the frame.
                val sendBytes = data.copyOfRange(0, expect.toInt())
                FrameSender.sendFrame(frameSender, sendBytes)
                begin += expect
                val endTS = System.currentTimeMillis()
                val rtt = endTS - startTS
                // A send measured at 0 ms leaves the block size unchanged.
                if (rtt > 0) {
                    val blockSize = frameSender.blockSize.value.get()
                    val expectIntervalMs = frameSender.settings.sendConfig.intervalMillis
                    val delta = rtt - expectIntervalMs
                    val adjustRatio = delta.toDouble() / expectIntervalMs.toDouble()
                    // With a 100 ms interval and a 64000-byte block, rtt 150 gives ratio 0.5 and a
                    // size of 32000, while rtt 50 gives ratio -0.5 and a size of 96000.
                    val adjusted = (blockSize - adjustRatio * blockSize).toInt()
                    // The upper bound equals the buffer size, so a later read never asks for more
                    // than the buffer holds.
                    val newBlockSize = max(min(adjusted, 3 * 1024 * 1024), 512)
                    frameSender.blockSize.value.set(newBlockSize)
                }
                SpeedTracker.record(speedTracker, expect)
            }
            frameSender.finished.value.set(true)
            Log.d("FileSender", "Frame: ${req.start} finished($need bytes)")
        } catch (e: Throwable) {
            Log.e("FileSender", "Send file error: ${e.message}", e)
            fileSender.reportError("Send file error: ${e.message}")
        }
    }
}
