/*
 * Adapts one of two render calls to a two-argument invoke, picking the target by the index byte.
 * The constructor captures five arguments and a flags word. invoke takes the scope from its first
 * argument, ignores its second, and returns ty5.a.
 */
package unnamed;

public final class LambdaWrapper implements Invokable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int flags;
    public final byte index;

    public LambdaWrapper(Object first, Object second, Object third, Object fourth, Object fifth, int flags, byte index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        byte index = this.index;
        Object fifth = this.fifth;
        Object second = this.second;
        Object first = this.first;
        ty5 unit = ty5.a;
        int flags = this.flags;
        switch (index) {
            case 0:
                // Arguments follow the constructor order, first through fifth, then scope and
                // flags. The stored flags are ORed with 1 before
                // IntrinsicFlags.updateChangedFlags; for example, flags 4 becomes 5 before that
                // call.
                CardContent.render(
                        (CardState) first,
                        (CardModifier) second,
                        (CardStyle) this.third,
                        (CardColors) this.fourth,
                        (CardAction) fifth,
                        (ComposerScope) scope,
                        IntrinsicFlags.updateChangedFlags(flags | 1));
                return unit;
            default:
                // Any index other than 0 takes this list path. Here third and fourth are passed
                // without a cast.
                ListContent.render(
                        (ListState) first,
                        (ListLayout) second,
                        this.third,
                        this.fourth,
                        (ListAction) fifth,
                        (ComposerScope) scope,
                        IntrinsicFlags.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
