package unnamed;

/** Receives the events of a ListenerSet. */
public interface Listener {
    void onEvent(EventArgs args, boolean replay);
}
