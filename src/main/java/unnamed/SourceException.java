package unnamed;

import java.io.IOException;

/** Thrown when a StreamSource fails while it reads or closes. */
public class SourceException extends IOException {
    public SourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
