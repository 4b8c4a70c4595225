/*
 * Runnable bound to one effect operation of an EffectsController, with kind choosing the action.
 * Kind 0 applies the operation's final state to its fragment's view, but only while the operation
 * is still pending; any other kind removes the operation from both the pending and running
 * collections.
 */
package unnamed;

public final class ViewAnimationTask implements Runnable
{
    public final byte kind;
    public final EffectsController owner;
    public final EffectOperation item;
    
    public ViewAnimationTask(final EffectsController owner, final EffectOperation item, final byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final EffectOperation item = this.item;
        final EffectsController owner = this.owner;
        switch (kind) {
            default: {
                owner.pendingOperations.remove(item);
                owner.runningOperations.remove(item);
                return;
            }
            case 0: {
                if (owner.pendingOperations.contains(item)) {
                    Formatter.applyState(item.fragment.getView(), item.finalState);
                }
                return;
            }
        }
    }
}
