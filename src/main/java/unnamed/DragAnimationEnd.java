package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * End action of a desktop item's leaving animation (kind 6: the fade and shrink of a removed
 * icon): the item becomes an empty slot and its view leaves the page.
 */
public final class DragAnimationEnd implements Runnable {
    public final HomeScreenView page;
    public final TileItem item;
    public final byte kind;

    public DragAnimationEnd(HomeScreenView page, TileItem item, byte kind) {
        this.page = page;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        page.removeItem(item);
    }
}
