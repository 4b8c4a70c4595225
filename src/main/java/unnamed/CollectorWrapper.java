package unnamed;

/** Collects values into an input state. */
public final class CollectorWrapper {
    public final InputState state;
    public final byte kind;

    public CollectorWrapper(InputState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }
}
