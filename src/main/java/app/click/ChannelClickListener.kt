/*
 * Turns clicks into Unit values; trySend never suspends, so a click the channel can't take is
 * dropped.
 */
package app.click

import android.view.View
import kotlinx.coroutines.channels.Channel

/**
 * Sends each click of a view into [channel].
 */
class ChannelClickListener(private val channel: Channel<Any?>) : View.OnClickListener {
    override fun onClick(view: View) {
        channel.trySend(Unit)
    }
}
