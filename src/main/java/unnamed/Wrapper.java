package unnamed;

/**
 * A value wrapped in a holder of its own.
 */
public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
