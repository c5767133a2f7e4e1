/*
 * Tracks the blocks of one download and ends it. Blocks register in readyBlocks; finish waits on
 * each block's done, then stops every connection, closes the target file and marks the download
 * finished.
 */
package failure

import app.tcp.StateFactory
import java.util.concurrent.LinkedBlockingDeque

/**
 * The blocks of one download: each connects on its own, and finish() waits for them all.
 */
class BlockDownloader(val downloader: FileDownloader) {
    @Suppress("UNCHECKED_CAST")
    val readyBlocks = lazy(StateFactory(12) as () -> LinkedBlockingDeque<DownloadBlock>)

    /**
     * Waits for every connected block, stops their connections and closes the file; the download is
     * finished unless it failed.
     */
    suspend fun finish() {
        // All blocks are waited for before any is stopped, so one fast block does not close a
        // connection another block still uses.
        for (block in readyBlocks.value) block.done.await()
        for (block in readyBlocks.value) block.stop()
        downloader.raf.close()
        // compareAndSet leaves an ErrorResult in place, so a failed download is never marked
        // finished.
        downloader.state.compareAndSet(TransferState.Transferring, TransferState.Finished)
    }

    companion object {
        suspend fun connectBlock(downloader: BlockDownloader, block: DownloadBlock) {
            block.connect()
        }
    }
}
