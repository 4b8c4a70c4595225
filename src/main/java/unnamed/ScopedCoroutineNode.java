/*
 * Node that keeps a Callback2 scope across copies and runs a CopyCoroutine for it inside
 * withScope.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ScopedCoroutineNode extends BaseNode {
    public final Callback2 scope;

    public ScopedCoroutineNode(Callback2 scope, LayoutSpec layoutSpec, Job job, int i, Context2 context) {
        super(layoutSpec, job, i, context);
        this.scope = scope;
    }

    @Override
    public final ParentNode copyWith(Job job, int i, Context2 context) {
        // Only job, i and context change; scope and layoutSpec carry over.
        return new ScopedCoroutineNode(this.scope, this.layoutSpec, job, i, context);
    }

    @Override
    public final Object runInScope(CoroutineScope coroutineScope, Continuation continuation) {
        Object withScope = CoroutineUtils.withScope(new CopyCoroutine(this, coroutineScope, null), continuation);
        // Passes the suspension marker up while suspended; otherwise it completes with Unit.
        return withScope == CoroutineSingletons.COROUTINE_SUSPENDED ? withScope : Unit.INSTANCE;
    }
}
