package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * JavaScript engine backed by a WebView: evaluate calls a script function with one JSON argument,
 * on the main thread.
 */
public final class JsEngineImpl implements JsEngine {
    public final WebView webView;

    public JsEngineImpl(WebView webView) {
        this.webView = webView;
    }

    public void evaluate(String functionName, String argumentJson) {
        String script = functionName + "(" + argumentJson + ");";
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
    }
}
