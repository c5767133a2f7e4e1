/*
 * Base dialog fragment that keeps UI state in a StateHolder and also acts as a task scope. The
 * holder is built from the default state, and collectInto, readValue and collectSuspend all pass
 * that same holder to StateUtils. getScope returns the kind-1 LazyValueProvider value, which in
 * turn pulls in the kind-0 ScopeHandler, so neither is built until getScope or scopeLazy is first
 * read. y cancels that scope.
 */
package app.dialog;

import app.coroutines.ExecutionContext;
import app.coroutines.SuspendContinuation;
import app.flow.MutableState;
import app.flow.ObservableState;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.host.StateHost;
import app.lazy.LazyValue;
import app.state.StateHolder;
import app.storage.StateUtils;
import app.tasks.Scopes;
import app.tasks.TaskScope;

public abstract class StateDialogFragment extends BaseDialogFragment implements StateHost, TaskScope {
    public final StateHolder stateFlow;
    public final LazyValue scopeLazy;
    public final LazyValue flowLazy;

    public StateDialogFragment(Object defaultState) {
        this.stateFlow = new StateHolder(defaultState, 5);
        // Both lazies capture this during construction, but nothing runs until getValue, so the
        // fragment is fully built by the time they evaluate.
        this.scopeLazy = new LazyValue(new LazyValueProvider(this, 0));
        this.flowLazy = new LazyValue(new LazyValueProvider(this, 1));
    }

    @Override
    public final ObservableState getUiState() {
        // Casts the holder's flow to MutableState but returns it under the read-only
        // ObservableState type.
        return (MutableState) this.stateFlow.flow;
    }

    public final void collectInto(TaskScope scope, BinaryFunction action, BinaryFunction nextAction) {
        StateHolder state = this.stateFlow;
        StateUtils.launchCollect(state, scope, action, nextAction);
    }

    public final Object readValue(UnaryFunction reader) {
        StateHolder state = this.stateFlow;
        return StateUtils.read(state, reader);
    }

    @Override
    public final ExecutionContext getScope() {
        return (ExecutionContext) this.flowLazy.getValue();
    }

    @Override
    public final Object collectSuspend(BinaryFunction action, BinaryFunction nextAction, SuspendContinuation c) {
        StateHolder state = this.stateFlow;
        return StateUtils.collect(state, action, nextAction, c);
    }

    @Override
    public void y() {
        r0 = true;
        // Cancels the scope this fragment provides as a TaskScope, stopping work launched in the
        // context from getScope.
        Scopes.cancel(this, "DialogFragment destroyed.");
    }
}
