package unnamed;

/**
 * Releases what a JavaScript call held (the engine handle) once the call is over.
 */
public interface JsReleaser {
    void release();
}
