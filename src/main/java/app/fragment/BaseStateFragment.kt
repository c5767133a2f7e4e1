/*
 * Gives fragments a state flow and two main-thread coroutine scopes. Each scope is on a
 * SupervisorJob, so one failing job leaves the others running. Subclasses supply the layout, bind
 * the view and start long-lived jobs.
 */
package app.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a screen's state.
 */
class StateStore<S>(initial: S) {
    /**
     * MutableStateFlow skips a value equal to the current one, so collectors see only changes.
     */
    val state = MutableStateFlow(initial)
}

/**
 * A fragment with a state store: its jobs run from onCreate to onDestroy, its content view is bound
 * with a scope that ends with the view.
 */
abstract class BaseStateFragment<S>(initial: S) : BaseFragment() {
    val stateStore = StateStore(initial)
    var jobsScope: CoroutineScope? = null
        private set
    private var viewScope: CoroutineScope? = null

    abstract fun contentLayoutId(): Int

    abstract fun bindContentView(scope: CoroutineScope, contentView: View)

    abstract fun launchJobs(scope: CoroutineScope)

    fun currentState(): S = stateStore.state.value

    override fun getLayoutId(): Int = contentLayoutId()

    override fun bindContentView(view: View) {
        // Cancels the previous view's jobs if a view is bound again.
        viewScope?.cancel()
        bindContentView(CoroutineScope(SupervisorJob() + Dispatchers.Main).also { viewScope = it }, view)
    }

    override fun afterCreate() {
        launchJobs(CoroutineScope(SupervisorJob() + Dispatchers.Main).also { jobsScope = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View jobs end here, while jobsScope lives until onDestroy.
        viewScope?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        jobsScope?.cancel()
    }
}
