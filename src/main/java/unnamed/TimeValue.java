package unnamed;

/** A tagged time value: a kind and a time in milliseconds. */
public final class TimeValue {
    public final int type;
    public final long timeMs;

    public TimeValue(int type, long timeMs) {
        this.type = type;
        this.timeMs = timeMs;
    }
}
