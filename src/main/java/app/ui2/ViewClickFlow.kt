/*
 * Turns view clicks into a throttled flow. The click listener feeds the channel, the collected
 * values go through FlowLaunchCollector, and ClickThrottleFlow drops clicks shorter than
 * minIntervalMs before LaunchCollector runs block on the given dispatcher.
 */
package app.ui2

import app.click.ChannelClickListener
import app.collect.LaunchCollector
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ViewClickFlow(
    private val view: View,
    private val channel: Channel<Any?>,
    private val minIntervalMs: Long,
    private val dispatcher: CoroutineContext,
    private val block: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        view.setOnClickListener(ChannelClickListener(channel))
        val clicks = flow<Any?> { ChannelConsumer(channel).invoke(this) }

        try {
            // This Ref is created once per invoke and shared by the LaunchCollector across every
            // click in this collection.
            val launchRef = Ref.ObjectRef<Any?>()
            // Any exception, cancellation included, ends the click stream without being rethrown.
            flow<Any?> { FlowLaunchCollector(clicks).invoke(this) }
                .collect(ClickThrottleFlow(LaunchCollector(launchRef, scope, dispatcher, block), minIntervalMs))
        } catch (e: Throwable) {
            // Failures end the click stream without being rethrown
        }
    }
}
