package unnamed;

/**
 * Reports values through its sink; with no sink nothing is reported.
 */
public final class EventReporter {
    public final EventSink sink;

    public EventReporter(EventSink sink) {
        this.sink = sink;
    }
}
