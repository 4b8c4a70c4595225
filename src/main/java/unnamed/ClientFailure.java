package unnamed;

/** A request that the server refused with a 4xx code. */
public final class ClientFailure extends RequestError {
    public ClientFailure(HttpResult response) {
        super(response);
    }
}
