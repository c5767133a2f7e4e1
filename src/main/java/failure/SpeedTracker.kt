/*
 * Keeps a running byte total per tracker: record adds each count to an AtomicLong that is created
 * lazily on first use.
 */
package failure

import app.tcp.StateFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts the bytes a sender has sent.
 */
class SpeedTracker {
    @Suppress("UNCHECKED_CAST")
    val sentBytes = lazy(StateFactory(19) as () -> AtomicLong)

    companion object {
        fun record(tracker: SpeedTracker, bytes: Long) {
            tracker.sentBytes.value.addAndGet(bytes)
        }
    }
}
