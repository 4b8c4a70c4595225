/*
 * Single-argument callback whose kind picks an action on target and the argument: placing a box,
 * cancelling or completing a task, storing a closed flag, or passing a matrix to a node's owner.
 * Every branch returns Unit.
 */
package unnamed;

public final class ContinuationDispatcher implements DbTask {
    public final byte kind;
    public Object target;

    public ContinuationDispatcher() {
        // The no-argument form uses kind 3 with a null target; the kind 3 branch then does
        // nothing.
        this.kind = 3;
    }

    public ContinuationDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                Layouts.place((Layouts) obj, (Box) obj2, 0, 0);
                break;
            case 1: {
                // The throwable argument is not used; the target is cancelled either way.
                Throwable th = (Throwable) obj;
                ((CancellableTask) obj2).cancel();
                break;
            }
            case 2: {
                Throwable th = (Throwable) obj;
                ((AsyncResult) obj2).complete(unit);
                break;
            }
            case 3:
                boolean booleanValue = (Boolean) obj;
                TouchEngineHolder touchEngineHolder = (TouchEngineHolder) obj2;
                if (touchEngineHolder != null) {
                    touchEngineHolder.closed = booleanValue;
                    break;
                }
                break;
            case 4: {
                Throwable th = (Throwable) obj;
                ResultWaiter resultWaiter = (ResultWaiter) obj2;
                // Any pending result is cancelled with the given throwable and then cleared, so a
                // later call finds null and only clears it again.
                AsyncResult asyncResult = resultWaiter.pendingResult;
                if (asyncResult != null) {
                    asyncResult.cancel(th);
                }
                resultWaiter.pendingResult = null;
                break;
            }
            default:
                float[] values = ((Matrix) obj).values;
                GraphicsNode node = (GraphicsNode) obj2;
                if (node.isAttached()) {
                    NodeOwners.requireOwner(node).onTransformChanged(node, values);
                    break;
                }
                break;
        }
        return unit;
    }
}
