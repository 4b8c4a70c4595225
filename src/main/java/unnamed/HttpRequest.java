package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A request to run over HTTP, with its cached entry, retry policy and log markers. */
public class HttpRequest {
    public final String url;
    public com.android.volley.Cache.Entry cacheEntry;
    public final List<String> markers = new ArrayList<>();
    private final RetryPolicy retryPolicy;

    public HttpRequest(String url, RetryPolicy retryPolicy) {
        this.url = url;
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    @Override
    public String toString() {
        return url;
    }
}
