/*
 * Completes a suspended Unit continuation, either normally or with an Exception holding the
 * message.
 */
package app.callback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends a waiting request: resume on success, fail with the error message.
 */
class ContinuationResumer(private val cont: CancellableContinuation<Unit>) {
    fun resume() {
        // isActive skips a continuation that has already ended, so a late second call is ignored.
        if (cont.isActive) cont.resume(Unit)
    }

    fun fail(errorMsg: String) {
        if (cont.isActive) cont.resumeWithException(Exception(errorMsg))
    }
}
