package unnamed;

/**
 * How each ASCII character is written inside a JSON string: the escape for control characters,
 * the quote and the backslash, and null for characters written as they are.
 */
public final class EscapeTable {
    public static final String[] replacements = new String[128];

    static {
        for (int i = 0; i <= 31; i++) {
            replacements[i] = String.format("\\u%04x", i);
        }
        replacements['"'] = "\\\"";
        replacements['\\'] = "\\\\";
        replacements['\t'] = "\\t";
        replacements['\b'] = "\\b";
        replacements['\n'] = "\\n";
        replacements['\r'] = "\\r";
        replacements['\f'] = "\\f";
    }

    private EscapeTable() {
    }
}
