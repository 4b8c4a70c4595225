package unnamed;

/**
 * Told whether a shortcut was added (false when it was already present).
 */
public interface ShortcutCallback {
    void onResult(boolean added);
}
