/*
 * Captures the arguments of one ItemContent.render call and replays them when invoked with a
 * scope, returning Unit.
 */
package unnamed;

public final class ParamsInvoker implements Invokable {
    public final float $itemScale;
    public final boolean $mainVisible;
    public final Modifier $modifier;
    public final SharedElementKey $sharedElementKey;
    public final long $target;
    public final boolean $transition;
    public final int $changed;
    public final ItemState $state;

    public ParamsInvoker(ItemState itemState, boolean z, SharedElementKey sharedElementKey, boolean z2, long j, float f, Modifier modifier, int i) {
        this.$state = itemState;
        this.$mainVisible = z;
        this.$sharedElementKey = sharedElementKey;
        this.$transition = z2;
        this.$target = j;
        this.$itemScale = f;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Scope3 and the second a non-null Integer; the Integer's
        // value is never read.
        Scope3 scope3 = (Scope3) obj;
        ((Integer) obj2).getClass();
        // The stored changed flags get bit 1 set before IntrinsicFlags.updateChangedFlags turns
        // them into the flags passed to render. For example, a stored 4 becomes 5 first.
        int r = IntrinsicFlags.updateChangedFlags(this.$changed | 1);
        boolean z = this.$mainVisible;
        boolean z2 = this.$transition;
        Modifier modifier = this.$modifier;
        ItemContent.render(this.$state, z, this.$sharedElementKey, z2, this.$target, this.$itemScale, modifier, scope3, r);
        return Unit.INSTANCE;
    }
}
