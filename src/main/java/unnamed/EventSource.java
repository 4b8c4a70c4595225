package unnamed;

/**
 * Something observers can be attached to. register adds the observer; the source delivers its
 * events to it from then on.
 */
public interface EventSource {
    void register(Object observer);
}
