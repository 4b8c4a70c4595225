package unnamed;

import com.google.gson.Gson;

/**
 * The initializer of a lazily built value, by kind. Kinds 0 and 1 read a scroll position: 1
 * whether it can still move forward (offset below its maximum), 0 whether it can move back (offset
 * above 0). Kind 5 builds the JSON mapper of the widget page cache.
 */
public final class LazyInit implements Style {
    public final byte kind;
    public final AnchoredOffsetState state;

    public LazyInit(byte kind) {
        this(null, kind);
    }

    public LazyInit(AnchoredOffsetState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return state.offset.getValue() > 0f;
            case 1:
                return state.offset.getValue() < state.size.getValue();
            default:
                return new Gson();
        }
    }
}
