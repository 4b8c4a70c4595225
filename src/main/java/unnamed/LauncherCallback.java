package unnamed;

import java.util.ArrayList;

/**
 * Receives the items that a background load produced: the apps of a folder or group, or the items
 * of a home page. Loaders call arrangeItems on the UI thread.
 *
 * Implementers name their handler after what they do with the items: arrangeItems (lay them out on
 * a page), applyItems (rebuild widgets or sections), showFolder (open them in a folder overlay) or
 * handleLoadedApps. Each default passes the call on to the next name, so a call under any name
 * reaches the one handler that the implementer overrides.
 */
public interface LauncherCallback {
    default void arrangeItems(ArrayList items) {
        applyItems(items);
    }

    default void applyItems(ArrayList items) {
        showFolder(items);
    }

    default void showFolder(ArrayList items) {
        handleLoadedApps(items);
    }

    /**
     * The end of the chain: an implementer that overrides none of the four handlers has no way to
     * take the items.
     */
    default void handleLoadedApps(ArrayList items) {
        throw new IllegalStateException(getClass().getName() + " handles no loaded items");
    }
}
