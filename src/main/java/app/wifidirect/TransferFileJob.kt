/*
 * Emits a held value to a collector, turning V5.c_2.b into null, then clears the holder.
 */
package app.wifidirect

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitHolder(collector: FlowCollector<Any?>, holder: Ref.ObjectRef<Any?>) {
    val held = holder.element
    val value = if (held === V5.c_2.b) null else held
    collector.emit(value)
    holder.element = null
}
