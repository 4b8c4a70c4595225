package unnamed;

/**
 * The progress of a node: the current value within its range. The shared indeterminate instance
 * marks progress without a known value.
 */
public final class ProgressInfo {
    public static final ProgressInfo indeterminate = new ProgressInfo(0.0F, new ValueRange(0.0F, 0.0F));

    public final float current;
    public final ValueRange range;

    public ProgressInfo(float current, ValueRange range) {
        this.current = current;
        this.range = range;
    }
}
