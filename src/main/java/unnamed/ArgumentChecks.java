package unnamed;

/**
 * Argument checks that format their message only when the check fails.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    /** Throws IllegalArgumentException with the template filled with value when expression is false. */
    public static void checkArgument(boolean expression, String template, long value) {
        if (!expression) {
            throw new IllegalArgumentException(MessageFormatter.format(template, value));
        }
    }
}
