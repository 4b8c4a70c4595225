package unnamed;

/** Registers a listener with a remote ad service and reports results back to it. */
public interface ListenerRegistrar {
    /** Registers listener and returns a handle to it. */
    Object registerListener(Object listener);

    void notifyFinished(AdResult result);
}
