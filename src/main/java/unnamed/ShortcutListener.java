package unnamed;

/**
 * Told whether a desktop shortcut was added (false when the shortcut limit was reached).
 */
public interface ShortcutListener {
    void onShortcutResult(boolean success);
}
