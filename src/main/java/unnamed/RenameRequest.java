package unnamed;

/**
 * A desktop item to rename and the activity that asked (MultiTaskRunnable kind 10).
 */
public final class RenameRequest {
    public final Object item;
    public final Object activity;

    public RenameRequest(Object item, Object activity) {
        this.item = item;
        this.activity = activity;
    }
}
