package unnamed;

/**
 * A call that the HTTP dispatcher runs asynchronously and tracks while it is in flight.
 */
public interface AsyncCall {
}
