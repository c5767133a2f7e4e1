package app.dialog;

public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable, int i) {
        this.kind = i;
        this.runnable = runnable;
    }

    /**
     * kind never changes behavior; both branches only run the wrapped runnable.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable runnable = this.runnable;
                runnable.run();
                return;
            default:
                Runnable runnable2 = this.runnable;
                runnable2.run();
                return;
        }
    }
}
