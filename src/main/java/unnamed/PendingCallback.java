package unnamed;

/** A call to make on a listener; it is posted to the listener's handler and run there. */
public interface PendingCallback {
    void notifyListener(ListenerRef listener);
}
