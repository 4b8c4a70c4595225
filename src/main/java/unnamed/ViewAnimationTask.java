package unnamed;

public final class ViewAnimationTask implements Runnable
{
    public final byte kind;
    public final AnimationQueue owner;
    public final AnimationItem item;
    
    public ViewAnimationTask(final AnimationQueue owner, final AnimationItem item, final byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final AnimationItem item = this.item;
        final AnimationQueue owner = this.owner;
        switch (kind) {
            default: {
                owner.pending.remove(item);
                owner.running.remove(item);
                return;
            }
            case 0: {
                if (owner.pending.contains(item)) {
                    Formatter.applyState(item.fragment.view, item.finalState);
                }
                return;
            }
        }
    }
}
