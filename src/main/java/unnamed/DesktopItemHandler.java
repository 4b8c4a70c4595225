package unnamed;

import desktop.Entity.ViewItem;

/**
 * Handles one desktop item handed over on another thread (MultiTaskRunnable kind 15).
 */
public interface DesktopItemHandler {
    void handleItem(ViewItem item);
}
