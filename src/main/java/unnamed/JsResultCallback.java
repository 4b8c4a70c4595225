package unnamed;

/**
 * Told when a JavaScript call could not be made.
 */
public interface JsResultCallback {
    void onFailure(Exception e);
}
