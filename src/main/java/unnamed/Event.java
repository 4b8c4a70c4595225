package unnamed;

/** An event an EventBuilder builds; NoOpBuilder builds none. */
public abstract class Event {
}
