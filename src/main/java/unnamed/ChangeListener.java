/*
 * Abstract listener with a string-message callback and an AdHelper event callback.
 */
package unnamed;

public abstract class ChangeListener {
    public abstract void onMessage(String callback);

    public abstract void onEvent(AdHelper adHelper);
}
