/*
 * Measures the time between consecutive values on the monotonic elapsed-realtime clock.
 */
package app.collect

import android.os.SystemClock
import app.ui2.ClickEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each value into a ClickEvent with the time since the value before; [lastTime] holds that
 * time, and the first value counts as far apart.
 */
class IntervalCollector(
    private val lastTime: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val now = SystemClock.elapsedRealtime()
        val last = lastTime.element as Long?
        lastTime.element = now
        // lastTime was set before this emit, so the next gap starts here even if downstream
        // suspends; values at 1000 and 1300 ms give 300.
        downstream.emit(ClickEvent(if (last == null) Long.MAX_VALUE else now - last))
    }
}
