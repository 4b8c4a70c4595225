package unnamed;

/** A request that failed; carries the response if there was one. */
public class RequestError extends Exception {
    public final HttpResult networkResponse;

    public RequestError() {
        this.networkResponse = null;
    }

    public RequestError(HttpResult response) {
        this.networkResponse = response;
    }

    public RequestError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
