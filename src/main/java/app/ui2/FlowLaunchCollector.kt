package app.ui2

import A4.t_2
import app.collect.IntervalCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowLaunchCollector(
    private val flow: Flow<Any?>
) {
    /**
     * Each collection wraps the collector with a fresh t_2(0) state.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        flow.collect(IntervalCollector(t_2(0), 9, collector))
}
