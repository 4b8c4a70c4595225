package unnamed;

/**
 * One GET or POST request for a text answer, run by NetworkQueue. The answer goes to listener and
 * a failure to errorListener, both on the main thread, unless the request was cancelled first.
 * kind 5: a wallpapers page made by a WallpapersActivity (owner); kind 6: the wallpaper
 * categories.
 */
public final class ApiRequest {
    /** HTTP method names by method number: 0 GET, 1 POST, 2 PUT, 3 DELETE. */
    public static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    public final Object owner;
    public final int method;
    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;
    public final byte kind;
    /** Requests with the same tag are cancelled together by NetworkQueue.cancelTag. */
    public Object tag;
    public volatile boolean cancelled;

    public ApiRequest(Object owner, String url, Listener listener, ErrorListener errorListener, byte kind) {
        this.owner = owner;
        this.method = 0;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        this.kind = kind;
    }

    public ApiRequest(int method, String url, Listener listener, ErrorListener errorListener, byte kind) {
        this.owner = null;
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        this.kind = kind;
    }

    /** Hears the body of a successful (2xx) answer. */
    public interface Listener {
        void onResponse(String response);
    }

    /** Hears why a request failed: no connection, a timeout or a status outside 2xx. */
    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }
}
