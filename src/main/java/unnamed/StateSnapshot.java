package unnamed;

/** One published reading of a StateSource, with the options and config it was read under. */
public final class StateSnapshot {
    public final Object data;
    public final Object options;
    public final Object config;

    public StateSnapshot(Object data, Object options, Object config) {
        this.data = data;
        this.options = options;
        this.config = config;
    }

    /** A copy of other, sharing its data, options and config. */
    public StateSnapshot(StateSnapshot other) {
        this(other.data, other.options, other.config);
    }
}
