/*
 * Builds a dialog's content view on fresh creation and passes it to subclasses, and runs its show
 * and restore tasks on the main thread. When R has no saved state and i() returns an activity, the
 * subclass view is created against the activity's decor view, detached from its old parent,
 * stored, wrapped by createDialog, and then setupContent runs. C later passes the stored view to
 * onContentViewReady at most once, guarded by the atomic flag. On restore, w queues a FragmentTask
 * through postOnMain.
 */
package app.dialog

import app.task.FragmentTask
import app.widget.DialogFactory
import C0.O_2
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import camera.DispatchRunnable
import g.h
import g.z_2
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseDialogFragment : z_2() {

    private var contentView: View? = null
    private val viewInitialized = AtomicBoolean(false)

    /**
     * Runs the task inline on the main looper; from any other thread it is posted to the main
     * looper inside PostedRunnable.
     */
    fun showSafely(fragmentManager: O_2, tag: String) {
        val task = DispatchRunnable(this, fragmentManager, tag, null, 2)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run() // run immediately
        } else {
            Handler(Looper.getMainLooper()).post(PostedRunnable(task, 0)) // main looper dispatch
        }
    }

    fun postOnMain() {
        val task = FragmentTask(this, 15, null)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run() // run immediately
        } else {
            Handler(Looper.getMainLooper()).post(PostedRunnable(task, 1)) // main looper dispatch
        }
    }

    final override fun R(savedInstanceState: Bundle?): Dialog? {
        // A restored dialog takes the superclass path, so createContentView and setupContent run
        // only on fresh creation.
        if (savedInstanceState != null) return super.R(savedInstanceState)
        val activity = i() ?: return super.R(null)

        val rootView = activity.window.decorView as ViewGroup

        // If the view already has a parent, every child of that parent is removed before the view
        // is handed to createDialog.
        val view = createContentView(activity, rootView)
        (view.parent as? ViewGroup)?.removeAllViews()

        contentView = view
        val dialog = createDialog(view)
        setupContent()

        return dialog
    }

    final override fun C(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.C(savedInstanceState)

        val view = contentView
        // The flag flips only when T0 is non-null, and it flips even if contentView is still null,
        // after which onContentViewReady is never called.
        if (T0 != null && viewInitialized.compareAndSet(false, true) && view != null) {
            onContentViewReady(view)
        }
        return inflater
    }

    final override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        // Only restored instances queue the FragmentTask, because R skipped content creation for
        // them.
        if (savedInstanceState != null) postOnMain()
    }

    // ✅ Contract implemented by subclasses

    abstract fun createContentView(activity: h, rootView: ViewGroup): View
    open fun createDialog(view: View): ContentDialog = DialogFactory.create(J(), view, 62)
    abstract fun onContentViewReady(view: View)
    abstract fun setupContent()

}
