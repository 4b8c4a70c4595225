package unnamed;

/** Thrown when a loaded ad cannot be shown; the cause is what the ad network reported. */
public class AdShowException extends Exception {
    public AdShowException(Throwable cause) {
        super(cause);
    }
}
