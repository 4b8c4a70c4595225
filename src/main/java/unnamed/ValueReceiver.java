package unnamed;

/**
 * Single-method callback receiving one value of any type.
 */
public interface ValueReceiver {
    void accept(Object value);
}
