/*
 * A single pre-draw listener whose switch on kind picks one of four actions against target. Kind 0
 * gives the activity content's first child an insets listener, then unregisters itself. Kind 1
 * calls q(0) on a CoordinatorLayout. Kind 2 measures a tracked view and hands its padded size to
 * the pending SizedRequest callbacks. Any other kind refreshes a FabImpl when its view's rotation
 * changes. Each branch casts target without a check, so target must match the kind, and every
 * branch returns true, so drawing always proceeds.
 */
package app.ui;

import lang.NullChecks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import insets.InsetsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import viewsupport.ViewSupport;

import request.SizedRequest;

import target.SizeCallback;
import target.SizeTracker;

import ui.fab.FabImpl;

/**
 * Pre-draw listener whose behaviour is selected by {@link #kind}.
 */
public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Selects the branch in onPreDraw; 0, 1 and 2 are explicit cases and every other value falls
     * to the FabImpl branch.
     */
    public final int kind;
    public final Object target;

    public PreDrawHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the tracker through a WeakReference with kind 2, so the registered listener does not
     * keep the tracker reachable.
     */
    public PreDrawHandler(SizeTracker target) {
        this(new WeakReference<>(target), 2);
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                View insideView = contentView == null ? null : contentView.getChildAt(0);
                if (insideView != null) {
                    ViewSupport.setInsetsListener(insideView, new InsetsCallback(9));
                    activity.getWindow().getDecorView().requestApplyInsets();
                    String tag = "tUiUtils";
                    String msg = PreDrawHandler.class + " set fitSystemWindow success.";
                    NullChecks.checkParameterNotNull(tag, "tag");
                    NullChecks.checkParameterNotNull(msg, "msg");
                    Log.d(tag, msg);
                } else {
                    String tag = "tUiUtils";
                    String msg = PreDrawHandler.class + " set fitSystemWindow fail, contentView is null.";
                    NullChecks.checkParameterNotNull(tag, "tag");
                    NullChecks.checkParameterNotNull(msg, "msg");
                    Log.e(tag, msg, null);
                }
                // Runs whether or not the content view was found, so the insets setup is attempted
                // on one pre-draw only.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
            case 1: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                coordinatorLayout.q(0);
                return true;
            }
            case 2: {
                SizeTracker viewBean;
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // If the tracker was collected or has no callbacks, nothing happens and the
                // listener stays registered.
                viewBean = ((WeakReference<SizeTracker>) target).get();
                if (viewBean != null && !viewBean.callbacks.isEmpty()) {
                    View view = viewBean.view;
                    int paddingX = view.getPaddingLeft() + view.getPaddingRight();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Missing layout params count as 0 when resolving the size.
                    int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
                    int width = viewBean.resolveSize(view.getWidth(), layoutParamSize, paddingX);
                    int paddingY = view.getPaddingTop() + view.getPaddingBottom();
                    layoutParams = view.getLayoutParams();
                    int layoutParamSize2 = layoutParams != null ? layoutParams.height : 0;
                    int height = viewBean.resolveSize(view.getHeight(), layoutParamSize2, paddingY);
                    // Otherwise the callbacks stay pending and the listener tries again on the
                    // next pre-draw.
                    if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                        // Iterates over a copy so that callbacks changing the list during
                        // onSizeReady cannot break the loop.
                        List<SizeCallback> cbs = new ArrayList<>(viewBean.callbacks);
                        for (SizeCallback cb : cbs) {
                            ((SizedRequest) cb).onSizeReady(width, height);
                        }
                        ViewTreeObserver observer = view.getViewTreeObserver();
                        // Removing a listener from an observer that is no longer alive throws
                        // IllegalStateException.
                        if (observer.isAlive()) {
                            observer.removeOnPreDrawListener(viewBean.preDrawListener);
                        }
                        // Clearing both the listener and the callbacks leaves the tracker with no
                        // pending measurement.
                        viewBean.preDrawListener = null;
                        viewBean.callbacks.clear();
                    }
                }
                return true;
            }
            default:
                FabImpl fabImpl = (FabImpl) target;
                float rotation = fabImpl.view.getRotation();
                // Comparing with the last seen rotation limits updateRotation to frames where the
                // rotation actually changed.
                if (fabImpl.lastRotation != rotation) {
                    fabImpl.lastRotation = rotation;
                    fabImpl.updateRotation();
                }
                return true;
        }
    }
}
