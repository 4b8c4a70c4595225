package unnamed;

/** Receives events one at a time. */
public interface EventListener {
    void onEvent(Event event);
}
