package unnamed;

/**
 * Creates a service object on demand. provide() is the same request under the name that some
 * callers use, and returns what create() returns.
 */
public interface ServiceFactory {
    Object create();

    default Object provide() {
        return create();
    }
}
