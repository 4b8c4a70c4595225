package unnamed;

public abstract class PackedBitLayout {
    public static final int defaultShift;
    /**
     * Math.min(0, 1023) is 0, so only the low 50 bits are set: 2^50 - 1.
     */
    public static final long packedMask;

    static {
        defaultShift = 0;
        // Value capped at 1023 in the bits from 50 up, lower 50 bits all set
        packedMask = (long) Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
    }
}
