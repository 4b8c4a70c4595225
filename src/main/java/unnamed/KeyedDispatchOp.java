/*
 * A shared my3 operation whose run() casts slot 1 of the dd0 context to ki0 and passes it to g()
 * on slot 0's ResourceValue.
 */
package unnamed;

public final class KeyedDispatchOp extends my3 {
    public static final KeyedDispatchOp INSTANCE = new KeyedDispatchOp(0, 2, 1);

    public KeyedDispatchOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public void run(dd0 context, sm promise, e75 thisContinuation, yl4 continuation, oy3 frame) {
        ((ResourceValue) context.f(0)).g((ki0) context.f(1));
    }
}
