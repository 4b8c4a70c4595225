package unnamed;

import java.util.ArrayList;

/** The timed events of one traced ad rendering, in the order they happened. */
public final class TraceSession {
    public final ArrayList<String> events = new ArrayList<>();
    public final ArrayList<Long> times = new ArrayList<>();

    public synchronized void mark(String event, long timeMillis) {
        events.add(event);
        times.add(timeMillis);
    }
}
