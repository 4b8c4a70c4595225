package unnamed;

/**
 * Reads the minimum and maximum width and height packed into a constraints long. The low two
 * bits select how the remaining 62 bits are shared: the focused value gets more bits. Bits 2 up
 * hold the minimum width, then the minimum height, then (from bit 33) the maximum width and the
 * maximum height; a maximum is stored plus one, and 0 stands for unbounded (Integer.MAX_VALUE).
 */
public final class ConstraintValues {
    public static final int INFINITY = Integer.MAX_VALUE;

    private ConstraintValues() {
    }

    /** Extra width bits for each focus value 0 to 3: 0, 2, 3 and 5 (13 to 18 bits of width). */
    private static int bitOffset(long constraints) {
        int focus = (int) (constraints & 3L);
        return ((focus & 1) << 1) + ((focus & 2) >> 1) * 3;
    }

    private static int widthMask(int bitOffset) {
        return (1 << (13 + bitOffset)) - 1;
    }

    private static int heightMask(int bitOffset) {
        return (1 << (18 - bitOffset)) - 1;
    }

    public static int minWidth(long constraints) {
        return (int) (constraints >> 2) & widthMask(bitOffset(constraints));
    }

    public static int maxWidth(long constraints) {
        int width = (int) (constraints >> 33) & widthMask(bitOffset(constraints));
        return width == 0 ? INFINITY : width - 1;
    }

    public static int minHeight(long constraints) {
        int bitOffset = bitOffset(constraints);
        return (int) (constraints >> (15 + bitOffset)) & heightMask(bitOffset);
    }

    public static int maxHeight(long constraints) {
        int bitOffset = bitOffset(constraints);
        int height = (int) (constraints >> (46 + bitOffset)) & heightMask(bitOffset);
        return height == 0 ? INFINITY : height - 1;
    }
}
