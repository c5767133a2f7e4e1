/*
 * Relays every value from the channel into the collector until the channel closes, as
 * ChannelConsumer does.
 */
package app.ui2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SignalConsumer(
    private val channel: Channel<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        collector.emitAll(channel)
}
