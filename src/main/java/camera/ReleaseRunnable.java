/*
 * Runnable that either calls c() on the held request (kind 0) or cancels its d future,
 * interrupting if running (any other kind).
 */
package camera;

import z.c0_2;

public final class ReleaseRunnable implements Runnable {
    /** Selects which of the two tasks this instance runs. */
    public final int kind;
    public final c0_2 owner;

    public ReleaseRunnable(c0_2 request, int i) {
        this.kind = i;
        this.owner = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.c();
                break;
            default:
                this.owner.d.cancel(true);
                break;
        }
    }
}
