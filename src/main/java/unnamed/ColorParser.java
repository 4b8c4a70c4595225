/*
 * Turns colour text into an ARGB int. Spaces are removed first. A leading '#' picks a hex form by
 * its length; any other text is lower-cased and tried against the rgba pattern, then the rgb
 * pattern, and then the platform's colour-name parser. It keeps no state beyond the two compiled
 * patterns.
 */
package unnamed;

import android.graphics.Color;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses CSS and TTML colours into ARGB ints. */
public final class ColorParser {
    /**
     * The patterns allow no spaces and only lower case, so they are matched against the stripped,
     * lower-cased text.
     */
    private static final Pattern RGB = Pattern.compile("^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$");
    private static final Pattern RGBA = Pattern.compile("^rgba\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d*\\.?\\d*?)\\)$");

    private ColorParser() {
    }

    /**
     * Parses #RGB, #RRGGBB, #RRGGBBAA, rgb(), rgba() or a colour name. With css set, rgba's alpha
     * is a fraction 0..1, else 0..255. Throws IllegalArgumentException for anything else.
     */
    public static int parse(String value, boolean css) {
        String color = value.replace(" ", "");
        if (color.isEmpty()) {
            throw new IllegalArgumentException();
        }
        if (color.charAt(0) == '#') {
            if (color.length() == 4) {
                int r = Integer.parseInt(color.substring(1, 2), 16);
                int g = Integer.parseInt(color.substring(2, 3), 16);
                int b = Integer.parseInt(color.substring(3, 4), 16);
                // Multiplying by 17 repeats each hex digit, so "#F80" gives red 255, green 136 and
                // blue 0.
                return Color.rgb(r * 17, g * 17, b * 17);
            }
            // Long.parseLong and a cast let eight digits above 0x7FFFFFFF, such as "FF0000FF",
            // fit. Text that is not hex throws NumberFormatException, which is an
            // IllegalArgumentException.
            int rgb = (int) Long.parseLong(color.substring(1), 16);
            if (color.length() == 7) {
                return rgb | 0xFF000000;
            }
            // For example, "#11223380" reads as 0x11223380 and returns 0x80112233.
            if (color.length() == 9) {
                // RRGGBBAA: the alpha moves to the top byte.
                return ((rgb & 0xFF) << 24) | (rgb >>> 8);
            }
            throw new IllegalArgumentException();
        }
        String lower = CoroutineUtils.toLowerCase(color);
        Matcher matcher = RGBA.matcher(lower);
        if (matcher.matches()) {
            // With css, "0.5" gives (int) 127.5, which is 127. Without css, group 4 must be a
            // whole number, so "0.5" throws NumberFormatException.
            int alpha = css ? (int) (255 * Float.parseFloat(matcher.group(4))) : Integer.parseInt(matcher.group(4), 10);
            return Color.argb(alpha, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        matcher = RGB.matcher(lower);
        if (matcher.matches()) {
            return Color.rgb(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        // Color.parseColor throws IllegalArgumentException for a name it does not know.
        return Color.parseColor(lower);
    }
}
