package unnamed;

import java.io.IOException;

/**
 * Media data that could not be parsed; malformed means the content itself is invalid.
 */
public final class MediaParseException extends IOException {
    public final boolean contentIsMalformed;

    private MediaParseException(String message, boolean contentIsMalformed) {
        super(message);
        this.contentIsMalformed = contentIsMalformed;
    }

    private MediaParseException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static MediaParseException malformed(String message) {
        return new MediaParseException(message, true);
    }

    /** Malformed content, with the failure that revealed it; either may be null. */
    public static MediaParseException malformed(Throwable cause, String message) {
        return new MediaParseException(message, cause, true);
    }

    /** Well-formed content that uses a feature the parser does not support. */
    public static MediaParseException unsupported(String message) {
        return new MediaParseException(message, false);
    }
}
