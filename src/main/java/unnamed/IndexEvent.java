package unnamed;

/**
 * A change of the selected index, as posted to the worker pool.
 */
public final class IndexEvent {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
