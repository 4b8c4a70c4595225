package unnamed;

/** The finished value of an async result, or the error it ended with. */
public final class ResultPayload {
    public final Object value;
    public final Throwable error;

    public ResultPayload(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
