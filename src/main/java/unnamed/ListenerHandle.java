package unnamed;

/** The handle returned for a registered listener. */
public final class ListenerHandle {
    public final MediationAdapterListener listener;

    public ListenerHandle(MediationAdapterListener listener) {
        this.listener = listener;
    }
}
