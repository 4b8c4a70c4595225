/*
 * Pairs a Volley Request with a Listener2 in two final fields, each set once by the constructor.
 */
package unnamed;

import com.android.volley.Request;

public final class RequestAndListener {

    public final Request request;

    public final Listener2 listener;

    public RequestAndListener(Request request, Listener2 listener) {
        this.request = request;
        this.listener = listener;
    }
}
