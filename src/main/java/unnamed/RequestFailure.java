package unnamed;

/** A request that failed with a server error, a timeout or a bad body. */
public final class RequestFailure extends RequestError {
    public RequestFailure() {
    }

    public RequestFailure(HttpResult response) {
        super(response);
    }
}
