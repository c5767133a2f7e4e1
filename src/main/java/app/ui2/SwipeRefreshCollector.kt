package app.ui2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwipeRefreshCollector(
    private val source: suspend () -> Unit,
    private val layout: SwipeRefreshLayout,
) {
    suspend operator fun invoke() {
        try {
            source()
        } finally {
            // Runs whether source returns or throws, so the refresh indicator always stops.
            withContext(Dispatchers.Main.immediate) { RefreshReset(layout).invoke(this) }
        }
    }
}
