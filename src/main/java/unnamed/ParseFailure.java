package unnamed;

/** Thrown when subtitle or media data is not well formed. */
public final class ParseFailure extends Exception {
    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    /** A failure for malformed content, with its cause (may be null) and message. */
    public static ParseFailure malformed(Throwable cause, String message) {
        return new ParseFailure(message, cause);
    }
}
