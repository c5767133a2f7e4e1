/*
 * A single Provider class that builds one of two objects, depending on the id it is given. With id
 * 0 it wires a context and wall and monotonic clocks, and get returns a CreationContext. With id 1
 * it wires a context plus a store name and version, and get returns a StoreHelper. Dependencies
 * are fixed in the constructor and resolved again on each get call, so every call builds a new
 * object.
 */
package transport.backend;

import android.content.Context;

import app.profile.install.ProfileInstallerCallback;

import clocks.Clock;
import clocks.ClockProviders;

import injection.ContextProvider;

import javax.inject.Provider;

import persistence.StoreHelper;
import persistence.StoreModule;
import persistence.ValueProvider;

import timing.ClockProvider;

public final class ProviderFactory implements Provider {
    public final int id;
    public final Provider contextProvider;
    public final Provider dependencyProvider;
    public final Provider clockProvider;

    // The id selects which dependencies are wired and which object get() builds.
    public ProviderFactory(ContextProvider contextProvider, int id) {
        this.id = id;
        // Id 1 takes the store name and version providers; every other id takes the wall and
        // monotonic clock providers.
        switch (id) {
            case 1:
                ValueProvider nameProvider = StoreModule.storeName;
                ValueProvider versionProvider = StoreModule.storeVersion;
                this.contextProvider = contextProvider;
                this.dependencyProvider = nameProvider;
                this.clockProvider = versionProvider;
                break;
            default:
                ClockProvider wallClockProvider = ClockProviders.wallClock;
                ProfileInstallerCallback monotonicClockProvider = ClockProviders.monotonicClock;
                this.contextProvider = contextProvider;
                this.dependencyProvider = wallClockProvider;
                this.clockProvider = monotonicClockProvider;
                break;
        }
    }

    @Override
    public final Object get() {
        // Paired with the constructor: id 0 was given clocks and builds a CreationContext, while
        // id 1 was given the store values and builds a StoreHelper.
        switch (this.id) {
            case 0:
                return new CreationContext((Context) this.contextProvider.get(), (Clock) this.dependencyProvider.get(), (Clock) this.clockProvider.get());
            default:
                Context context = (Context) this.contextProvider.get();
                String name = (String) this.dependencyProvider.get();
                // The version is unboxed from an Integer, so a null value throws
                // NullPointerException here.
                int version = (Integer) this.clockProvider.get();
                return new StoreHelper(version, context, name);
        }
    }
}
