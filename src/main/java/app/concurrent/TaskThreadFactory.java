/*
 * Creates named daemon threads, so they never keep the process alive.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads for the tasks' scheduled executors; kind tells the pools apart in thread names.
 */
public final class TaskThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public TaskThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbers start at 1 in each factory: kind 2 gives task-2-1, task-2-2 and so on.
        Thread thread = new Thread(runnable, "task-" + kind + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
