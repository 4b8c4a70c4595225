package unnamed;

import java.util.Locale;

/** Writes colors as text. */
public final class ColorFormat {
    private ColorFormat() {
    }

    /** "#RRGGBB" for the color's red, green and blue (alpha dropped), e.g. 0xFF1E90FF gives "#1E90FF". */
    public static String toHex(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
