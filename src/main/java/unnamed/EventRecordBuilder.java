/*
 * Copies a record's metadata at construction; addMetadata adds or replaces names, and build pairs
 * that map with the base's name, time and payload.
 */
package unnamed;

import java.util.HashMap;

/** Builds a StoredEvent.Record from an existing one with more metadata. */
public final class EventRecordBuilder {
    private final StoredEvent.Record base;
    private final HashMap<String, String> metadata;

    public EventRecordBuilder(StoredEvent.Record base) {
        this.base = base;
        // The copy keeps base's own map untouched; a duplicate name overwrites the copied value.
        this.metadata = new HashMap<>(base.metadata);
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public StoredEvent.Record build() {
        return new StoredEvent.Record(base.name, base.timeMillis, base.payload, metadata);
    }
}
