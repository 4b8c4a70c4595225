package unnamed;

/**
 * A number of timer ticks.
 */
public final class Tick {
    public final long count;

    public Tick(long count) {
        this.count = count;
    }
}
