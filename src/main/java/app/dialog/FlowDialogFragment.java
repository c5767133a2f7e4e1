/*
 * Resumes a waiting DialogRequest handle at most once, either with a result passed in by the
 * caller or when the fragment is torn down. The constructor sets the mode: 0 from a plain default
 * state, 1 from a DialogState. completeOnce, completeWith and y all test and set the same resumed
 * flag, so whichever runs first resumes the handle and every later call does nothing. In mode 1, a
 * teardown that comes before any result resumes the handle with a failure instead.
 */
package app.dialog;

import app.model.DialogState;
import app.request.DialogRequest;
import app.storage.ResultUtils;
import app.ui.DialogFactory;

import android.app.Dialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlowDialogFragment extends StateDialogFragment {
    // 0: built from a plain default state, 1: non-cancelable dialog created by DialogFactory
    public final int mode;
    /**
     * Stored as Object and cast back to DialogRequest at each use; when it is null, completion
     * only sets the flag and calls postOnMain.
     */
    public final Object request;
    /**
     * compareAndSet on this flag is the single gate for resuming; once it is true, completeOnce
     * and completeWith return false.
     */
    public final AtomicBoolean resumed;

    public FlowDialogFragment(Object defaultState, DialogRequest request) {
        super(defaultState);
        this.mode = 0;
        this.request = request;
        this.resumed = new AtomicBoolean(false);
    }

    public FlowDialogFragment(DialogState state, DialogRequest request) {
        super(state);
        this.mode = 1;
        this.request = request;
        this.resumed = new AtomicBoolean(false);
    }

    @Override
    public TouchInterceptDialog createDialog(View view) {
        switch (this.mode) {
            // Mode 1 makes any Dialog already held in T0 non-cancelable and returns a
            // DialogFactory dialog in place of the superclass one.
            case 1: {
                O0 = false;
                Dialog dialog = T0;
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                return DialogFactory.create(J(), view, 60);
            }
            default:
                return super.createDialog(view);
        }
    }

    /**
     * Resumes with null and returns true only on the first completion. A handle that is no longer
     * active is skipped, but the flag is still set and postOnMain still runs.
     */
    public boolean completeOnce() {
        if (!this.resumed.compareAndSet(false, true)) {
            return false;
        }
        DialogRequest cont = (DialogRequest) this.request;
        if (cont != null && cont.handle.isActive()) {
            cont.handle.resume(null);
        }
        postOnMain();
        return true;
    }

    /**
     * Behaves the same in either mode: the first call delivers result to an active handle, posts
     * to the main thread and returns true, and later calls return false.
     */
    public final boolean completeWith(Object result) {
        switch (this.mode) {
            case 0: {
                if (!this.resumed.compareAndSet(false, true)) {
                    return false;
                }
                DialogRequest cont = (DialogRequest) this.request;
                if (cont != null && cont.handle.isActive()) {
                    cont.handle.resume(result);
                }
                postOnMain();
                return true;
            }
            default: {
                if (!this.resumed.compareAndSet(false, true)) {
                    return false;
                }
                DialogRequest cont = (DialogRequest) this.request;
                if (cont != null && cont.handle.isActive()) {
                    cont.handle.resume(result);
                }
                postOnMain();
                return true;
            }
        }
    }

    /**
     * Calls the superclass y first, which cancels this fragment's scope. Mode 0 then resumes with
     * null through completeOnce.
     */
    @Override
    public void y() {
        switch (this.mode) {
            case 0:
                super.y();
                completeOnce();
                return;
            default:
                super.y();
                // Mode 1 reports an exit with no result as a failure, and unlike completeOnce it
                // does not call postOnMain.
                if (this.resumed.compareAndSet(false, true)) {
                    DialogRequest cont = (DialogRequest) this.request;
                    if (cont != null && cont.handle.isActive()) {
                        cont.handle.resume(ResultUtils.failure(new Throwable("FragmentDialog exit unexpectedly.")));
                    }
                }
                return;
        }
    }
}
