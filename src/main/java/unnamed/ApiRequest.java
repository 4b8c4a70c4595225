package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * One request for a text answer, run by Volley (NetworkQueue or FileExplorerApp's queue). The answer
 * goes to listener and a failure to errorListener, both on the main thread, unless the request was
 * cancelled first. kind 5: a wallpapers page made by a WallpapersActivity (owner); kind 6: the
 * wallpaper categories; kind 7: a store page made by a CategoryFragment (owner).
 */
public final class ApiRequest extends StringRequest {
    public final Object owner;
    public final byte kind;
    /** Requests with the same tag are cancelled together by NetworkQueue.cancelTag. */
    public Object tag;

    public ApiRequest(Object owner, String url, Listener listener, ErrorListener errorListener, byte kind) {
        super(Method.GET, url, listener, errorListener);
        this.owner = owner;
        this.kind = kind;
    }

    public ApiRequest(int method, String url, Listener listener, ErrorListener errorListener, byte kind) {
        super(method, url, listener, errorListener);
        this.owner = null;
        this.kind = kind;
    }

    @Override
    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /** Hears the body of a successful (2xx) answer. */
    public interface Listener extends Response.Listener<String> {
    }

    /** Hears why a request failed: no connection, a timeout or a status outside 2xx. */
    public interface ErrorListener extends Response.ErrorListener {
    }
}
