package unnamed;

/**
 * Told once some work has finished. Implementations use one of two names, onComplete() or
 * onFinished(); each default forwards to the other, so an implementation overrides exactly one.
 */
public interface CompletionCallback {
    default void onComplete() {
        onFinished();
    }

    default void onFinished() {
        onComplete();
    }
}
