package unnamed;

/** Makes a new log event to fill and send. */
public interface EventFactory {
    IconLoadCallback create();
}
