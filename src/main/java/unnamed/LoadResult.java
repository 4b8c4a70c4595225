package unnamed;

/**
 * What one load produced: the loaded items, and the value the load started from.
 */
public final class LoadResult {
    public final Object previous;
    public final Object items;

    public LoadResult(Object previous, Object items) {
        this.previous = previous;
        this.items = items;
    }
}
