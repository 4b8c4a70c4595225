package unnamed;

import desktop.Entity.ViewItem;

/**
 * Launches a desktop item (an app icon, a tile, a shortcut) that was picked.
 */
public interface ItemLaunchListener {
    void launchItem(ViewItem viewItem);
}
