package unnamed;

/** A base that holds one int of flags, set at construction. */
public abstract class IntFlagBase {
    public final int flags;

    public IntFlagBase(int flags) {
        this.flags = flags;
    }
}
