/*
 * Kotlin helpers that connect a StateStore and views to coroutines: one follows a slice of the
 * state, one changes the state, and one runs a click handler with throttling.
 */
package app.util

import android.view.View
import app.fragment.StateStore
import app.ui2.ViewClickFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hands what [selector] picks of each new state to [updater], once per change.
 */
fun <S, T> StateStore<S>.collectState(scope: CoroutineScope, selector: (S) -> T, updater: (T) -> Unit) {
    scope.launch {
        // distinctUntilChanged compares the values the selector returns, so a state change that
        // leaves the slice equal never calls updater; the first value always passes through.
        state.map(selector).distinctUntilChanged().collect { updater(it) }
    }
}

fun <S> StateStore<S>.updateState(reducer: (S) -> S) {
    // MutableStateFlow.update retries its compare-and-set loop when another writer gets in first,
    // so reducer can run more than once for a single call.
    state.update(reducer)
}

/**
 * Runs [block] on [dispatcher] for each click of the view, leaving out clicks closer than
 * [minIntervalMs] to the one before.
 */
fun View.throttledClick(
    scope: CoroutineScope,
    minIntervalMs: Long = 300L,
    dispatcher: CoroutineContext,
    block: suspend () -> Unit
) {
    scope.launch {
        // The channel is created with unlimited capacity, so sending into it never suspends.
        ViewClickFlow(this@throttledClick, Channel(Channel.UNLIMITED), minIntervalMs, dispatcher, block).invoke(this)
    }
}
