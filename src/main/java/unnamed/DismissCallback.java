package unnamed;

/**
 * Told after a timed dialog was closed (see CleanupTask).
 */
public interface DismissCallback {
    void onDismissed();
}
