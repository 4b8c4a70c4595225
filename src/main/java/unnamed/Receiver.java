package unnamed;

/** Receives a value. */
public interface Receiver {
    void receive(Object value);
}
