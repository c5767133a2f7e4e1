/*
 * Starts a new coroutine for each value and returns without waiting for it.
 */
package app.collect

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.FlowCollector

/**
 * Launches [block] in [scope] on [dispatcher] for each value; [launched] holds the latest job.
 */
class LaunchCollector(
    private val launched: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineContext,
    private val block: suspend () -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Earlier jobs are not cancelled and keep running; launched only ever points at the
        // newest.
        launched.element = scope.launch(dispatcher) { block() }
    }
}
