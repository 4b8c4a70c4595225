package unnamed;

/** A request that got no response because the connection failed. */
public final class ConnectionFailure extends RequestError {
    public ConnectionFailure(Throwable cause) {
        super(cause);
    }
}
