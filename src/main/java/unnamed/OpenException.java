package unnamed;

import java.io.IOException;

/** Thrown when a StreamSource cannot be opened. */
public class OpenException extends IOException {
    public OpenException(String message, Throwable cause) {
        super(message, cause);
    }
}
