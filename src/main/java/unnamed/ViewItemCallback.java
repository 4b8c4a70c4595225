package unnamed;

import desktop.Entity.ViewItem;

/**
 * Receives the desktop item that a pick or a load produced. Implementations handle it under one
 * of three names; a caller calls onItemSelected, which reaches whichever one is implemented.
 */
public interface ViewItemCallback {

    default void onItemSelected(ViewItem viewItem) {
        onItemClick(viewItem);
    }

    default void onItemClick(ViewItem viewItem) {
        openItem(viewItem);
    }

    default void openItem(ViewItem viewItem) {
    }
}
