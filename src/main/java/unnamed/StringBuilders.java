package unnamed;

/**
 * Builds messages in parts.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Starts a builder holding first followed by second. */
    public static StringBuilder start(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Appends firstLabel, first, secondLabel and second to builder, in that order. */
    public static void appendPair(int first, int second, String firstLabel, String secondLabel, StringBuilder builder) {
        builder.append(firstLabel).append(first).append(secondLabel).append(second);
    }

    /** Appends the three parts to builder and returns its whole text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
