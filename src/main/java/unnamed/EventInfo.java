package unnamed;

import java.util.Map;

/** The session, time (seconds) and user metadata of one reported event. */
public final class EventInfo {
    public final String sessionId;
    public final long timestamp;
    public final Map metadata;

    public EventInfo(String sessionId, long timestamp, Map metadata) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }
}
