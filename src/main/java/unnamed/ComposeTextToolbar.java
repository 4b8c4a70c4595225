/*
 * Text toolbar controller that keeps a view, a callback and a scope. It runs each start request as
 * a ToolbarJob wrapped in a MutexJob with default priority and this instance's lock.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ComposeTextToolbar implements TextToolbarController {
    public ActionMode actionMode;
    public ActionModeCallback actionModeCallback;
    public Runnable pendingRunnable;
    public final View view;
    public final DbTask callback;
    public final Style scope;
    public final MutexLock lock;
    public final LazyValue lazyDelegate;
    public final ToolbarAction startAction;
    public final ToolbarAction stopAction;

    public ComposeTextToolbar(View view, DbTask function1, Style coroutineScope) {
        this.view = view;
        this.callback = function1;
        this.scope = coroutineScope;
        this.lock = new MutexLock();
        // Three ToolbarActions are bound to this toolbar with kinds 0, 1 and 2; only the kind 0
        // action is wrapped in a LazyValue.
        this.lazyDelegate = new LazyValue(new ToolbarAction(this, (byte) 0));
        this.startAction = new ToolbarAction(this, (byte) 1);
        this.stopAction = new ToolbarAction(this, (byte) 2);
    }

    @Override
    public final Object start(ToolbarRequest request, ContinuationHandle continuation) {
        ToolbarJob block = new ToolbarJob(this, request, null, (byte) 1);
        MutexLock mutex = this.lock;
        Object result = CoroutineUtils.runInScope(new MutexJob(MutatePriority.Default, mutex, block, null, (byte) 1), continuation);
        // A suspended run returns the COROUTINE_SUSPENDED marker unchanged, so the caller suspends
        // too; any other result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
