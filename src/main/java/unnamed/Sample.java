package unnamed;

/**
 * One reading taken at a point in time, with the value it carries.
 */
public abstract class Sample {
    public abstract long getTimestamp();

    public abstract Object getPayload();
}
