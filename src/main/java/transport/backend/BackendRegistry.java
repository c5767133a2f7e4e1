/*
 * Caches transport backends by name. Each backend is built on first request from a factory that
 * DispatchHolder looks up, using the shared context and clocks.
 */
package transport.backend;

import android.content.Context;

import app.dispatch.DispatchHolder;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backendCache;
    public final CreationContext creationContext;
    public final DispatchHolder factoryRegistry;

    public BackendRegistry(Context context, CreationContext creationContext) {
        DispatchHolder dispatchHolder = new DispatchHolder(context, 10);
        this.backendCache = new HashMap();
        this.factoryRegistry = dispatchHolder;
        this.creationContext = creationContext;
    }

    /**
     * Synchronized, so two callers asking for the same new name cannot both create a backend. A
     * name with no factory returns null and is not cached, so the lookup runs again on the next
     * call.
     */
    public final synchronized TransportBackend getOrCreateBackend(String name) {
        CctBackendFactory factory;
        if (this.backendCache.containsKey(name)) {
            return (TransportBackend) this.backendCache.get(name);
        }
        factory = this.factoryRegistry.lookupBackend(name);
        if (factory == null) {
            return null;
        }
        CreationContext creationContext = this.creationContext;
        // Each backend gets its own creation context, which combines the shared context and clocks
        // with its name.
        TransportBackend backend = factory.create(new BackendCreationContext(creationContext.applicationContext, creationContext.wallClock, creationContext.monotonicClock, name));
        this.backendCache.put(name, backend);
        return backend;
    }
}
