/*
 * Supplies the initial values for the Kotlin lazy properties of the connection tasks: TcpClient
 * asks for kinds 0 to 3 and TcpServer for kinds 4 to 8. Each lazy creates its value on first
 * access and then caches it. The object created depends only on kind: atomic flags start false,
 * state references start at InitialState or null, executors wrap the coroutine IO dispatcher, and
 * some kinds create deques or one-thread scheduled pools.
 */
package app.tcp;

import app.concurrent.TaskThreadFactory;
import app.connection.InitialState;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

// Creates the lazily initialised state objects of the tasks; kind selects which one.
public final class StateFactory implements Function0 {

    /**
     * Chosen by the caller; any kind outside 0 to 28 falls to the default and yields an
     * AtomicReference holding null.
     */
    public final int kind;

    public StateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return new AtomicBoolean(false);
            case 1:
                // Kinds 1 and 5 back the state of TcpClient and TcpServer, which therefore start
                // in InitialState rather than null.
                return new AtomicReference(InitialState.INSTANCE);
            case 2:
                // Every executor kind wraps the coroutine IO dispatcher, so the tasks' event loops
                // draw on its threads.
                return ExecutorsKt.asExecutor(Dispatchers.getIO());
            case 3:
                return new LinkedBlockingDeque();
            case 4:
                return new AtomicBoolean(false);
            case 5:
                return new AtomicReference(InitialState.INSTANCE);
            case 6:
                return ExecutorsKt.asExecutor(Dispatchers.getIO());
            case 7:
                return new LinkedBlockingDeque();
            case 8:
                return new LinkedBlockingDeque();
            case 9:
                return ExecutorsKt.asExecutor(Dispatchers.getIO());
            case 10:
                return new AtomicReference(null);
            case 11:
                return new AtomicReference(null);
            case 12:
                return new LinkedBlockingDeque();
            case 13:
                // Each of these kinds builds a new one-thread scheduled pool whose thread comes
                // from a TaskThreadFactory with a distinct argument.
                return Executors.newScheduledThreadPool(1, new TaskThreadFactory(0));
            case 14:
                return Executors.newScheduledThreadPool(1, new TaskThreadFactory(1));
            case 15:
                return new AtomicReference(null);
            case 16:
                return new AtomicReference(null);
            case 17:
                return new AtomicReference(null);
            case 18:
                return Executors.newScheduledThreadPool(1, new TaskThreadFactory(2));
            case 19:
                return new AtomicLong(0L);
            case 20:
                return new AtomicBoolean(false);
            case 21:
                return new AtomicBoolean(false);
            case 22:
                return new AtomicBoolean(false);
            case 23:
                return new AtomicReference(null);
            case 24:
                return new LinkedBlockingDeque();
            case 25:
                return new AtomicReference(null);
            case 26:
                return new AtomicReference(null);
            case 27:
                return new AtomicBoolean(false);
            case 28:
                return new AtomicBoolean(false);
            default:
                return new AtomicReference(null);
        }
    }
}
