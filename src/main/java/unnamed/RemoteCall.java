package unnamed;

/** A call made on a remote client, completing the given completion source. */
public interface RemoteCall {
    void accept(Object client, Object completion);
}
