package unnamed;

/**
 * A JavaScript engine that calls can be evaluated in; JsEngineImpl runs them in a WebView.
 */
public interface JsEngine {
}
