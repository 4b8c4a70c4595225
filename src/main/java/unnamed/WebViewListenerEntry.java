package unnamed;

/** A listener registered for one web view. */
public final class WebViewListenerEntry {
    public final OverlayWebView webView;
    public final Trigger listener;

    public WebViewListenerEntry(OverlayWebView webView, Trigger listener) {
        this.webView = webView;
        this.listener = listener;
    }

    /** Run when the web view's event happens. */
    public interface Trigger {
        void trigger();
    }
}
