package unnamed;

import kotlin.Unit;

/**
 * A block that does nothing, given where a layout has no children to place; kind records which
 * caller made it.
 */
public final class NoOpBlock implements SuspendFunction {
    public final byte kind;

    public NoOpBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
