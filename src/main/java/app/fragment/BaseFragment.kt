package app.fragment

import C0.a_2
import C0.v_2
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment: v_2() {
    abstract fun getLayoutId(): Int
    private var lastContentView: View? = null

    /**
     * Sets o0 and, with no manager, p0; then runs R(), and on restore drops matching child
     * fragments.
     */
    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)

        // Retain fragment instance to prevent re-creation on configuration (e.g. rotation) change
        D0.d_2.b(D0.a_2(this, "Attempting to set retain instance for fragment $this"))
        D0.d_2.a(this)
        o0 = true
        val manager = f0_3
        // With no manager, only p0 records the request instead of M.c.
        if (manager != null) {
            manager.M.c(this)
        } else {
            p0 = true
        }

        // R() runs on every call, restores included, after the retain setup.
        R()

        if (savedInstanceState != null) {
            // Drop restored child fragments that carry this fragment's tag
            m().c.A().filter {
                it.l0 == l0
            }.run {
                if (isNotEmpty()) {
                    val transaction = a_2(m())
                    forEach {
                        transaction.h(it)
                    }
                    transaction.d(true)
                    Log.d("BaseFragment", "Remove restore fragments: $this")
                }
            }
        }
    }

    abstract fun bindContentView(view: View)

    /**
     * The view inflated first is reused on later calls and bindContentView runs each time, so
     * bindings must tolerate rebinding the same view.
     */
    final override fun x(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        if (lastContentView != null) {
            bindContentView(lastContentView!!)
        } else {
            Log.d("BaseFragment", "LastContentView is null, create new ContentView")
            lastContentView = inflater.inflate(getLayoutId(), container, false)
            bindContentView(lastContentView!!)
        }

        return lastContentView!!
    }

    abstract fun R()

    override fun y() {
        super.y()
    }
}
