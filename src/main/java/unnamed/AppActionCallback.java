package unnamed;

/**
 * Told by the desktop item menu (and the PIN dialog it opens) once an action changed the item:
 * removed, unlocked or uninstalled, so that the owner reloads what it shows.
 */
public interface AppActionCallback {
    void refresh();
}
