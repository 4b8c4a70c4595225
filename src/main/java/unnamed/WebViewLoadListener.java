package unnamed;

/** Told when an ad's web view finished loading its HTML, or failed to. */
public interface WebViewLoadListener {
    void onWebViewLoaded(String description, int errorCode, String failingUrl, boolean successful);
}
