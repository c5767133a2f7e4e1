package app.ui2

import app.collect.IntervalCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowLaunchCollector(
    private val flow: Flow<Any?>
) {
    /**
     * Each collection wraps the collector with a fresh Ref.ObjectRef state.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        flow.collect(IntervalCollector(Ref.ObjectRef<Any?>(), collector))
}
