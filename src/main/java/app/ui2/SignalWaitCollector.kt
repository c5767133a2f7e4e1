/*
 * Wraps a suspend block so that invoking the object runs it.
 */
package app.ui2

class SignalWaitCollector(
    private val source: suspend () -> Unit
) {
    suspend operator fun invoke() {
        source()
    }
}
