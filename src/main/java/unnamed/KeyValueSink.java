package unnamed;

/** Receives string pairs, each key with its value. */
public interface KeyValueSink {
    void put(String key, String value);
}
