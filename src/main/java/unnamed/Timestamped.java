/*
 * Immutable holder of a count and a millisecond timestamp, both set at construction.
 */
package unnamed;

public final class Timestamped {
    public final long timestampMillis;
    public final int count;

    public Timestamped(int count, long timestampMillis) {
        this.timestampMillis = timestampMillis;
        this.count = count;
    }

}
