package unnamed;

/**
 * Holds the value that it provides.
 */
public class Provider {
    public Object value;

    public Object get() {
        return value;
    }
}
