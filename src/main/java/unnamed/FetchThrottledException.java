package unnamed;

/** A config fetch was refused because too many fetches were made. */
public class FetchThrottledException extends Exception {
    public FetchThrottledException(String message) {
        super(message);
    }
}
