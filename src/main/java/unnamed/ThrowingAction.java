package unnamed;

/** A step that may throw any Throwable. */
public interface ThrowingAction {
    void execute() throws Throwable;
}
