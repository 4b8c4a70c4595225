package unnamed;

/** A task could not run now and should be tried again later. */
public final class TaskException extends Exception {
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
