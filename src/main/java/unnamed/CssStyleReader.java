package unnamed;

import java.util.regex.Pattern;

/**
 * Reads the CSS of WebVTT STYLE blocks: builder is scratch space for tokens, and reader a second
 * reader limited to the block's bytes.
 */
public final class CssStyleReader {
    /** The voice part of a selector, e.g. [voice="Bob"]. */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    /** A font size: a number then its unit. */
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final StringBuilder builder = new StringBuilder();
    public final ByteReader reader = new ByteReader();

    /** Skips white space and comments up to the next token or the end of the input. */
    public static void skipWhitespace(ByteReader input) {
        boolean skipping = true;
        while (input.bytesLeft() > 0 && skipping) {
            skipping = skipBlank(input) || skipComment(input);
        }
    }

    /**
     * The next token: an identifier, or else the single character that follows; null at the end
     * of the input.
     */
    public static String nextToken(ByteReader input, StringBuilder builder) {
        skipWhitespace(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return String.valueOf((char) input.readUnsignedByte());
    }

    /** Reads letters, digits and '#', '-', '.', '_'; the empty string when none come next. */
    public static String readIdentifier(ByteReader input, StringBuilder builder) {
        builder.setLength(0);
        int position = input.position;
        int limit = input.limit;
        while (position < limit) {
            char c = (char) input.data[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                position++;
                builder.append(c);
            } else {
                break;
            }
        }
        input.skipBytes(position - input.position);
        return builder.toString();
    }

    private static boolean skipBlank(ByteReader input) {
        switch ((char) input.data[input.position]) {
            case '\t':
            case '\n':
            case '\f':
            case '\r':
            case ' ':
                input.skipBytes(1);
                return true;
            default:
                return false;
        }
    }

    private static boolean skipComment(ByteReader input) {
        int position = input.position;
        int limit = input.limit;
        byte[] data = input.data;
        if (position + 2 > limit || data[position] != '/' || data[position + 1] != '*') {
            return false;
        }
        position += 2;
        // An unclosed comment runs to the end of the input.
        int end = limit;
        while (position + 1 < limit) {
            if (data[position] == '*' && data[position + 1] == '/') {
                end = position + 2;
                break;
            }
            position++;
        }
        input.skipBytes(end - input.position);
        return true;
    }
}
