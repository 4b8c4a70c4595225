package unnamed;

/**
 * Told whether the activity of a LaunchRequest was started.
 */
public interface LaunchListener {
    void onLaunchResult(boolean launched);
}
