package unnamed;

/** Base of the exceptions that carry a message. */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }
}
