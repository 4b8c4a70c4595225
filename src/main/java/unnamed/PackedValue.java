package unnamed;

/**
 * Two floats packed into one long (x in the high 32 bits, y in the low 32 bits), boxed.
 */
public final class PackedValue {
    public final long packed;

    public PackedValue(long packed) {
        this.packed = packed;
    }
}
