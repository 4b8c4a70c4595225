package unnamed;

/** Told when a listener registration is removed. */
public interface RemovalListener {
    void onRemoved(TaskEvent event);
}
