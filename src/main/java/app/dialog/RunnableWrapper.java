/*
 * Runs the wrapped Runnable on the calling thread; both switch branches do the same thing whatever
 * kind is.
 */
package app.dialog;

public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Any exception the wrapped runnable throws passes straight to the caller.
                this.runnable.run();
                return;
            default:
                this.runnable.run();
                return;
        }
    }
}
