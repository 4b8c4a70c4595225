package unnamed;

import android.webkit.WebView;

/** A web view together with the version of the component that runs it. */
public final class VersionedWebView {
    public final VersionTag version;
    public final WebView webView;

    public VersionedWebView(VersionTag version, WebView webView) {
        this.version = version;
        this.webView = webView;
    }
}
