package unnamed;

/**
 * Carries an ad listener to where the ad's events are raised: the listener of a native ad load
 * (TaskRunnable), or the remote listener (a RemoteAdListener) that an adapter's banner events are
 * forwarded to by AdCallbackTask kind 8.
 */
public final class AdListenerBridge implements AdapterRef {
    public final Object listener;

    public AdListenerBridge(Object listener) {
        this.listener = listener;
    }
}
