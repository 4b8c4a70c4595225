package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An event as stored for upload: its row id, where it goes and the event itself. */
public final class StoredEvent {
    public final long id;
    public final DeliveryContext context;
    public final Record event;

    public StoredEvent(long id, DeliveryContext context, Record event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    /** The event's content: its name, time, payload and metadata. */
    public static final class Record {
        public final String name;
        public final long timeMillis;
        public final byte[] payload;
        public final Map<String, String> metadata;

        public Record(String name, long timeMillis, byte[] payload, Map<String, String> metadata) {
            this.name = name;
            this.timeMillis = timeMillis;
            this.payload = payload;
            this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
        }

        public EventRecordBuilder toBuilder() {
            return new EventRecordBuilder(this);
        }
    }
}
