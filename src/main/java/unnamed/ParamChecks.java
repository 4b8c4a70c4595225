package unnamed;

/**
 * Reports an invalid argument given to a layout builder.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
