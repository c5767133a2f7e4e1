package app.collect

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.FlowCollector

/**
 * Launches [source] in [scope] on [sink] for each value; [launched] holds the latest job.
 */
class LaunchCollector(
    private val launched: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val sink: CoroutineContext,
    private val source: suspend () -> Unit,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        launched.element = scope.launch(sink) { source() }
    }
}
