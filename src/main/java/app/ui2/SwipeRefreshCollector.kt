package app.ui2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwipeRefreshCollector(
    private val source: suspend () -> Unit,
    private val layout: SwipeRefreshLayout,
) {
    suspend operator fun invoke() {
        source()
        // Runs only after source returns, so if source throws, RefreshReset is skipped.
        withContext(Dispatchers.Main.immediate) { RefreshReset(layout).invoke(this) }
    }
}
