package app.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment: Fragment() {
    abstract fun getLayoutId(): Int
    private var lastContentView: View? = null

    /**
     * Retains the instance; then runs afterCreate(), and on restore drops matching child fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retain fragment instance to prevent re-creation on configuration (e.g. rotation) change
        @Suppress("DEPRECATION")
        retainInstance = true

        // afterCreate() runs on every call, restores included, after the retain setup.
        afterCreate()

        if (savedInstanceState != null) {
            // Drop restored child fragments that carry this fragment's tag
            childFragmentManager.fragments.filter {
                it.tag == tag
            }.run {
                if (isNotEmpty()) {
                    val transaction = childFragmentManager.beginTransaction()
                    forEach {
                        transaction.remove(it)
                    }
                    transaction.commitAllowingStateLoss()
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
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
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

    abstract fun afterCreate()

    override fun onDestroy() {
        super.onDestroy()
    }
}
