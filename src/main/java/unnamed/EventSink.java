package unnamed;

/**
 * Where events go: each event collects named values and is sent on its own.
 */
public class EventSink {

    /** A new, empty event for this sink. */
    public IconLoadCallback newEvent() {
        return new IconLoadCallback(this);
    }

    /** Sends one event with a single named value. */
    public void onEvent(EventSource source, String name, String value) {
        newEvent().put(name, value).send();
    }
}
