/*
 * Passes a click downstream only when its interval is at least minIntervalMs. Shorter clicks are
 * logged and dropped.
 */
package app.ui2

import android.util.Log
import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class ClickThrottleFlow(
    private val upstream: FlowCollector<Any?>,
    private val minIntervalMs: Long
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a ClickEvent throws ClassCastException here.
        val event = value as ClickEvent
        // With minIntervalMs 500, an interval of 500 passes and 499 is skipped.
        if (event.interval >= minIntervalMs) {
            upstream.emit(value)
        } else Logger.log(
            Log.INFO,
            "tUiUtilsClicks",
            "Skip click, interval is ${event.interval}ms, min interval is ${minIntervalMs}ms"
        )
    }

}
