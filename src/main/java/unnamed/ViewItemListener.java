package unnamed;

import desktop.Entity.ViewItem;

/**
 * Told of a desktop item that was built or changed.
 */
public interface ViewItemListener {

    void onViewItem(ViewItem viewItem);
}
