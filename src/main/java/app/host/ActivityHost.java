/*
 * Adapts a BaseActivity to a set of host interfaces by forwarding each call to that activity: view
 * lookup, window readiness, the saved-state registry, lifecycle access, menu providers and
 * listener registration. The constructor stores the same activity three times, as host,
 * baseActivity and baseContext, so the activity, context and host views of this object always
 * refer to one instance. It also creates its own SavedStateController and a Handler. No state is
 * kept here beyond those fields, so what any call does depends on the activity's current state.
 */
package app.host;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import base.BaseActivity;

import functions.Consumer;

import java.util.Objects;

import listeners.EventSource;
import listeners.ListenerSource;

import menus.MenuHost;

import owners.ComponentOwner;

import providers.CallbackProvider;
import providers.ListenerProvider;

import registry.RegistryOwner;

import savedstate.SavedStateOwner;
import savedstate.SavedStateRegistry;

public final class ActivityHost extends com.bumptech.glide.d_2 implements ListenerSource, EventSource, ListenerProvider, CallbackProvider, androidx.lifecycle.W_2, ComponentOwner, RegistryOwner, SavedStateOwner, HostContext, MenuHost {
    public final BaseActivity host;
    public final SavedStateController savedStateController;
    public final Activity baseActivity;
    public final Context baseContext;
    public final Handler handler;

    public ActivityHost(BaseActivity activity) {
        this.host = activity;
        // The no-argument Handler binds to the Looper of the constructing thread, so the host must
        // be created on a thread that has one, normally the main thread; otherwise the constructor
        // throws.
        Handler handler = new Handler();
        this.savedStateController = new SavedStateController();
        this.baseActivity = activity;
        this.baseContext = activity;
        this.handler = handler;
    }

    @Override
    public final void a() {
        // a() returns nothing; its only effect is to throw NullPointerException if host is null.
        Objects.requireNonNull(this.host);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // The registry lives on the activity's savedStateHolder and is cast on each call, not
        // cached here.
        return (SavedStateRegistry) this.host.savedStateHolder.registry;
    }

    @Override
    public final View c(int id) {
        return this.host.findViewById(id);
    }

    @Override
    public final boolean d() {
        Window window = this.host.getWindow();
        // peekDecorView does not create the decor view, so this is true only after the activity
        // has a window and its decor view already exists, and calling it has no side effect.
        return window != null && window.peekDecorView() != null;
    }

    public final void addMenuProvider(ActivityCallback activityCallback) {
        this.host.addMenuProvider(activityCallback);
    }

    @Override
    public final androidx.lifecycle.V_2 f() {
        return this.host.f();
    }

    @Override
    public final androidx.lifecycle.t_2 g() {
        // Unlike f(), which calls a method on the activity, this returns the activity's
        // lifecycleRegistry field directly.
        return this.host.lifecycleRegistry;
    }

    /**
     * Each add method passes its argument to the matching host method unchanged, so the activity
     * holds the listener itself.
     */
    public final void addOnConfigurationChangedListener(Consumer consumer) {
        this.host.addOnConfigurationChangedListener(consumer);
    }

    public final void addOnTrimMemoryListener(ActivityListener activityListener) {
        this.host.addOnTrimMemoryListener(activityListener);
    }

    public final void addOnNewIntentListener(ActivityListener activityListener) {
        this.host.addOnNewIntentListener(activityListener);
    }

    public final void addOnMultiWindowModeChangedListener(ActivityListener activityListener) {
        this.host.addOnMultiWindowModeChangedListener(activityListener);
    }

    public final void addOnActivityResultListener(ActivityCallback activityCallback) {
        this.host.addOnActivityResultListener(activityCallback);
    }

    public final void addOnPictureInPictureModeChangedListener(ActivityListener activityListener) {
        this.host.addOnPictureInPictureModeChangedListener(activityListener);
    }

    public final void addOnUserLeaveHintListener(ActivityListener activityListener) {
        this.host.addOnUserLeaveHintListener(activityListener);
    }

    public final void addOnStateChangedListener(ActivityListener activityListener) {
        this.host.addOnStateChangedListener(activityListener);
    }

    public final void addOnDestroyListener(ActivityListener activityListener) {
        this.host.addOnDestroyListener(activityListener);
    }
}
