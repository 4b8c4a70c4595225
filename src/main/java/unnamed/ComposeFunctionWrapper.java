/*
 * Two-argument invocable that, depending on kind, passes its stored pair and the first call
 * argument (cast to Scope3) to one Composer method and returns Unit.
 */
package unnamed;

public final class ComposeFunctionWrapper implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The arity argument is not stored; kind alone picks the branch in invoke.
     */
    public ComposeFunctionWrapper(Object first, Object second, int arity, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is never read, and any kind other than 0 takes the Content and Style branch.
        switch (kind) {
            case 0:
                Modifier mod = (Modifier) second;
                Composer.apply((WatchFaceInstance) first, mod, (Scope3) p1, IntrinsicFlags.of(1));
                return Unit.INSTANCE;

            default:
                Style style = (Style) second;
                Composer.applyContent((Content) first, style, (Scope3) p1, IntrinsicFlags.of(9));
                return Unit.INSTANCE;
        }
    }
}
