package unnamed;

/** The response that a dispatched request got. */
public final class ResponseMessage {
    public final Object body;

    public ResponseMessage(Object body) {
        this.body = body;
    }
}
