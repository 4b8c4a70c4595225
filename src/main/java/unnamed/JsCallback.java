package unnamed;

/** A call run once the JavaScript engine answers. */
public interface JsCallback {
    void callJs();
}
