package unnamed;

/**
 * Thrown when text cannot be parsed as an Instant.
 */
public final class InstantFormatException extends IllegalArgumentException {
    public InstantFormatException(String message) {
        super(message);
    }
}
