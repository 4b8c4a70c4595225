package unnamed;

/** Thrown when no JavaScript engine can be had. */
public final class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}
