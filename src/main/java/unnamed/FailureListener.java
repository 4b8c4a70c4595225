package unnamed;

/** Told when a request fails. */
public interface FailureListener {
    void handleError(RequestError error);
}
