/*
 * Builds the two lazy values of a StateDialogFragment, chosen by kind: 0 gives a ScopeHandler for
 * the owner, and any other kind gives an execution context. That context joins the main immediate
 * dispatcher, the owner's kind-0 scope element and a supervisor.
 */
package app.dialog;

import app.dispatch.TaskDispatcher;
import app.functions.ValueSupplier;
import app.handlers.ScopeHandler;
import app.mainthread.MainLoader;
import app.scheduling.SchedulerDispatcher;
import app.storage.ContextUtils;
import app.tasks.ContextElement;
import app.tasks.DefaultDispatchers;
import app.tasks.Scopes;

public final class LazyValueProvider implements ValueSupplier {
    public final int kind;
    public final StateDialogFragment owner;

    public LazyValueProvider(StateDialogFragment stateDialogFragment, int i) {
        this.kind = i;
        this.owner = stateDialogFragment;
    }

    @Override
    public final Object createValue() {
        switch (this.kind) {
            case 0:
                return new ScopeHandler(this.owner, 2);
            default:
                StateDialogFragment stateDialogFragment = this.owner;
                SchedulerDispatcher dispatcher = DefaultDispatchers.DEFAULT;
                TaskDispatcher context = MainLoader.dispatcher.immediate;
                // Reading scopeLazy here means that building the kind-1 context also creates the
                // kind-0 ScopeHandler if it does not exist yet.
                ContextElement element = (ContextElement) stateDialogFragment.scopeLazy.getValue();
                return ContextUtils.combine(context, element).plus(Scopes.supervisor());
        }
    }
}
