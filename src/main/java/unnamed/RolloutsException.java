package unnamed;

/** Thrown when the rollouts metadata cannot be parsed. */
public class RolloutsException extends RuntimeException {
    public RolloutsException(String message, Throwable cause) {
        super(message, cause);
    }
}
