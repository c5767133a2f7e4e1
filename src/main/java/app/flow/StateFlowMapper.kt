/*
 * Stays cold: each collect subscribes to flow again with a new SuspendMapper around the collector.
 */
package app.flow

import app.transfer.flow.SuspendMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [flow] with each value mapped as SuspendMapper's [label] says.
 */
class StateFlowMapper(private val flow: Flow<Any?>, private val label: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SuspendMapper(collector, label))
    }
}
