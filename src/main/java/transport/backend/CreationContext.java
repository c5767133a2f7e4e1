/*
 * Holds the application context with a wall clock and a monotonic clock. BackendRegistry copies
 * them, along with a backend name, into each backend's creation context.
 */
package transport.backend;

import android.content.Context;

import clocks.Clock;

public final class CreationContext {
    public final Context applicationContext;
    public final Clock monotonicClock;
    public final Clock wallClock;

    /**
     * The parameter order is wall clock first, then monotonic clock, which differs from the order
     * the fields are declared in.
     */
    public CreationContext(Context context, Clock wallClock, Clock monotonicClock) {
        this.applicationContext = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
