/*
 * A Closeable whose close is bound to ON_DESTROY, so once it is registered as a lifecycle observer
 * it closes when its owner is destroyed.
 */
package app.scope;

import app.api.ModuleApi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface ScopeCloseable extends Closeable, LifecycleObserver, ModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
