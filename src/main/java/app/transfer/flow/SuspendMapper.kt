/*
 * Adapts a flow collector by reshaping each value it receives and passing the result to the
 * wrapped collector. The label is fixed at construction, so one instance applies a single mapping
 * for its whole life. A value whose type does not match that label's cast throws
 * ClassCastException.
 */
package app.transfer.flow

import app.filetree.FileTreeHolder
import app.net.InetAddressResolver
import app.transfer.model.PeerSelectionContinuation
import app.transfer.model.SelectionState
import app.transfer.model.TransferSnapshot
import app.wifidirect.ResultHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every upstream value according to [label] and forwards the result to [delegate].
 */
class SuspendMapper(
    val delegate: FlowCollector<Any?>,
    val label: Int,
) : FlowCollector<Any?> {

    /**
     * Suspends until delegate.emit returns, so a slow downstream collector holds back the
     * upstream.
     */
    override suspend fun emit(value: Any?) {
        // Any label outside 0 through 19, negatives included, takes the final branch, which reads
        // fileTree from a FileTreeHolder.
        when (label) {
            0 -> delegate.emit((value as ChunkContinuation).items)
            1 -> {
                val items = (value as ChunkContinuation).items
                // Inverts emptiness: [] becomes [Unit], while [a, b] becomes [].
                delegate.emit(if (items.isEmpty()) listOf(Unit) else emptyList())
            }
            2 -> {
                // Resolves current to the peer address, then pairs each address with whether it
                // equals that peer.
                val peer = InetAddressResolver.resolve(
                    (value as ListContinuation).current
                )
                delegate.emit(value.addresses.map { address ->
                    address to (address == peer)
                })
            }
            3 -> delegate.emit((value as ResultHolder).items)
            4 -> delegate.emit((value as ResultHolder).selected)
            5 -> {
                val s = value as SelectionState
                // Keeps item order and pairs each item with whether the selected collection
                // contains it; labels 5, 6 and 7 do this for the second, third and first lists.
                delegate.emit(s.secondItems.map { it to s.secondSelected.contains(it) })
            }
            6 -> {
                val s = value as SelectionState
                delegate.emit(s.thirdItems.map { it to s.thirdSelected.contains(it) })
            }
            7 -> {
                val s = value as SelectionState
                delegate.emit(s.firstItems.map { it to s.firstSelected.contains(it) })
            }
            8 -> delegate.emit((value as TransferSnapshot).settings)
            9 -> delegate.emit((value as TransferSnapshot).settings)
            10 -> delegate.emit((value as TransferSnapshot).settings)
            11 -> delegate.emit((value as TransferSnapshot).settings)
            12 -> delegate.emit((value as TransferSnapshot).items)
            // Emits a new list in reverse order, so [a, b, c] becomes [c, b, a].
            13 -> delegate.emit((value as List<*>).reversed())
            14 -> delegate.emit((value as TransferSnapshot).state)
            15 -> {
                val q = value as PeerSelectionContinuation
                delegate.emit(q.items.map { it to q.selected.contains(it) })
            }
            16 -> delegate.emit((value as FileTreeHolder).fileTree)
            17 -> delegate.emit((value as TransferSnapshot).state)
            18 -> delegate.emit((value as FileTreeHolder).fileTree)
            19 -> delegate.emit((value as TransferSnapshot).state)
            else -> delegate.emit((value as FileTreeHolder).fileTree)
        }
    }
}
