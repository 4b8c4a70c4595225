package unnamed;

/** Small colour and hash helpers. */
public final class Hash {
    private Hash() {
    }

    /** The base colour of a theme mode: 2 dark, any other light. */
    public static int colorForTheme(int mode) {
        return mode == 2 ? 0xFF202020 : 0xFFF3F3F3;
    }

    /** Mixes four values into one hash. */
    public static int mix(int a, int b, int c, int d) {
        int h = a;
        h = 31 * h + b;
        h = 31 * h + c;
        h = 31 * h + d;
        return h ^ (h >>> 16);
    }
}
