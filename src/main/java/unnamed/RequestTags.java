package unnamed;

/**
 * The tags attached to an HTTP request; a new request builder starts with EMPTY.
 */
public final class RequestTags {
    public static final RequestTags EMPTY = new RequestTags();

    private RequestTags() {
    }
}
