package unnamed;

/** A handle to something that can be released; holders that keep nothing to release use the default. */
public interface Disposable {
    default void dispose() {
    }
}
