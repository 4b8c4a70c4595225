package unnamed;

/** Base of the app's checked exceptions that carry a message. */
public class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }
}
