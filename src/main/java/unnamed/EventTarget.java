package unnamed;

/** Receives an event from its source, with the argument passed through. */
public interface EventTarget {
    void deliver(EventSource source, Argument2 argument);
}
