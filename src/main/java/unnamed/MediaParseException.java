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

    public static MediaParseException malformed(String message) {
        return new MediaParseException(message, true);
    }
}
