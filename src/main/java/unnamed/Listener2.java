package unnamed;

/**
 * State shared by one listener: the store and reference that session data is written from, the
 * directory its marker files live in, and the handler and key that a result is reported to. Each
 * user reads only the fields it needs.
 */
public class Listener2 {
    public Object metadataStore;
    public Object userIdReference;
    public Object directory;
    public Object handler;
    public Object key;

    public Listener2() {
    }
}
