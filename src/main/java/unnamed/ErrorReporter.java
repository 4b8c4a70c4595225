package unnamed;

/**
 * Throws the failure of a state check whose message was built by the caller.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Appends suffix to message and throws it as an IllegalStateException. */
    public static void failWith(StringBuilder message, String suffix) {
        throw new IllegalStateException(message.append(suffix).toString());
    }
}
