package unnamed;

/**
 * Size constraints packed in one long: the maximum width in the high 32 bits, the maximum height
 * in the low 32 bits.
 */
public final class SizeLimits {
    public final long value;

    public SizeLimits(long value) {
        this.value = value;
    }

    public static int maxWidth(long value) {
        return (int) (value >>> 32);
    }
}
