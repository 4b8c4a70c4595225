/*
 * Replays one of two calls, chosen by the constructor used: kind 0 draws an icon from a painter, a
 * modifier and a value, and kind 1 provides a text style and value around a second Invokable. The
 * Scope3 comes from invoke's first argument. The constructors' flags arguments are not stored;
 * fixed flag words go through ChangedFlags.update instead.
 */
package unnamed;

public final class SwitchAction implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final long value;

    public SwitchAction(final IconPainter first, final ModifierChain second, final long value, final int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public SwitchAction(final long value, final TextStyleSpec first, final Invokable second, final int flags) {
        this.kind = 1;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                IconComposables.icon((IconPainter)this.first, (ModifierChain)this.second, this.value, (Scope3)o, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default: {
                TextComposables.provideTextStyle(this.value, (TextStyleSpec)this.first, (Invokable)this.second, (Scope3)o, ChangedFlags.update(49));
                return Unit.INSTANCE;
            }
        }
    }
}
