package unnamed;

/**
 * An int count; each operation gives a new counter and leaves this one as it is.
 */
public final class Counter {
    public final int value;

    public Counter(int value) {
        this.value = value;
    }

    public Counter increment(int amount) {
        return new Counter(value + amount);
    }

    public Counter decrement(int amount) {
        return new Counter(value - amount);
    }

    public Counter scale(int factor) {
        return new Counter(value * factor);
    }

    /** The count moved to start at origin: value minus origin. */
    public Counter offset(int origin) {
        return new Counter(value - origin);
    }
}
