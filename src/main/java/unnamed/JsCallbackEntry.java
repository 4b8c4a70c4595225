package unnamed;

/**
 * A JavaScript call waiting for its reply: the call, what to release after it and the callback.
 */
public final class JsCallbackEntry {
    public final JsCall call;
    public final JsReleaser releaser;
    public final JsResultCallback callback;

    public JsCallbackEntry(JsCall call, JsReleaser releaser, JsResultCallback callback) {
        this.call = call;
        this.releaser = releaser;
        this.callback = callback;
    }
}
