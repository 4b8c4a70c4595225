package unnamed;

/**
 * The empty context: no elements, used where a task runs outside any context.
 */
public final class EmptyContext {

    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public String toString() {
        return "EmptyContext";
    }
}
