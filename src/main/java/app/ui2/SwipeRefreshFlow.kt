/*
 * Turns swipe-to-refresh gestures into a flow. The layout's listener writes into the channel, and
 * each value read back is passed to RefreshCollector together with the scope, context, source and
 * layout.
 */
package app.ui2

import A4.t_2
import app.refresh.ChannelRefreshListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

class SwipeRefreshFlow(
    private val layout: SwipeRefreshLayout,
    private val channel: Channel<Any?>,
    private val sink: CoroutineContext,
    private val source: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The listener must be set before collection starts so that refreshes reach the channel.
        layout.setOnRefreshListener(ChannelRefreshListener(channel, 14))
        val refreshes = flow<Any?> { SignalConsumer(channel).invoke(this) }

        // Any exception, cancellation included, is caught, so invoke returns normally and the
        // listener stays installed.
        try {
            val launchRef = t_2(0)
            refreshes.collect(RefreshCollector(launchRef, scope, sink, source, layout))
        } catch (e: Throwable) {
            // Failures end the refresh stream without being rethrown
        }
    }
}
