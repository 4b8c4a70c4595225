package unnamed;

/**
 * Thrown when a WebView cannot be moved into an overlay.
 */
public final class OverlayException extends Exception {

    public OverlayException(String message) {
        super(message);
    }
}
