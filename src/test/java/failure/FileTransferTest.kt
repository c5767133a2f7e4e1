/*
 * Runs the file sender and the downloader against each other over loopback, each test on a fresh
 * free port and temporary folder: one full transfer checked byte for byte, one downloader with
 * nobody listening, and one sender asked for a missing file.
 */
package failure

import app.Loopback
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val loopback = Loopback.address
    private val port = Loopback.freePort()

    @Test
    fun aFileArrivesByteForByteInThreeRanges() {
        // A seeded random source of 3 MiB plus 5 bytes gives the same bytes on every run, and the
        // test expects the sender to use three frame senders for it.
        val source = folder.newFile("source.bin").apply { writeBytes(Random(7).nextBytes(3 * 1024 * 1024 + 5)) }
        val target = File(folder.root, "target.bin")
        val sender = FileSender(loopback, port).apply { start() }
        // The downloader must not connect before the sender listens, or it takes the failing path
        // of the second test.
        Loopback.awaitListening(port)
        val downloader = FileDownloader(FileExploreFile(source.path, source.length()), target, loopback, port)

        runBlocking { downloader.download() }

        assertEquals(TransferState.Finished, downloader.state.get())
        assertArrayEquals(source.readBytes(), target.readBytes())
        assertEquals(3, sender.frameSenders.size)
        assertTrue(sender.frameSenders.all { it.finished.value.get() })
        // Sent bytes equal the file size, so no range went out twice, and the sender is still
        // Transferring after the downloader has finished.
        assertEquals(source.length(), sender.speedTracker.sentBytes.value.get())
        assertEquals(TransferState.Transferring, sender.state.get())
        sender.stop()
    }

    @Test
    fun aDownloaderWithoutSenderFailsAfterThreeTriesAndStillFinishes() {
        val downloader = FileDownloader(FileExploreFile("/remote/a.bin", 1000L), File(folder.root, "a.bin"), loopback, port)

        val started = System.currentTimeMillis()
        runBlocking { downloader.download() }

        // The three failed connects must take at least 600 ms in all, and the file handle must be
        // closed even though nothing arrived.
        assertTrue(System.currentTimeMillis() - started >= 600L)
        val state = downloader.state.get() as ErrorResult
        assertTrue(state.message, state.message.startsWith("Connect error: "))
        assertFalse(downloader.raf.channel.isOpen)
    }

    @Test
    fun aSenderThatCannotReadTheFileReportsItToTheDownloader() {
        val sender = FileSender(loopback, port).apply { start() }
        Loopback.awaitListening(port)
        val missing = File(folder.root, "missing.bin")
        val downloader = FileDownloader(FileExploreFile(missing.path, 4096L), File(folder.root, "b.bin"), loopback, port)

        runBlocking { downloader.download() }

        val reported = sender.state.get() as ErrorResult
        assertTrue(reported.message, reported.message.startsWith("Send file error: ") && reported.message.contains("missing.bin"))
        // The downloader ends with an error equal to the one the sender reported, with its prefix
        // and the file name.
        assertEquals(reported, downloader.state.get())
        sender.stop()
    }
}
