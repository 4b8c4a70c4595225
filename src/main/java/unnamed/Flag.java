package unnamed;

/** Flag bits of a SerialDescriptor2 (getFlags). */
public final class Flag {
    /** The elements are addressed by index (a list or a map), not by name. */
    public static final int INDEXED = 1;

    private Flag() {
    }
}
