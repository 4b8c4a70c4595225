package unnamed;

/**
 * String building helpers that append to a builder the caller has already sized or started.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** Appends prefix then value to the builder and returns its text, e.g. "csd-" and 0 give "csd-0". */
    public static String concat(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /** Appends value then suffix to the builder and returns its text. */
    public static String toStringWith(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
