package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Takes one item off a desktop page (kind 0): its view goes and its cell becomes an empty slot.
 */
public final class ItemRemover implements Runnable {
    public final HomeScreenView page;
    public final TileItem item;
    public final byte kind;

    public ItemRemover(HomeScreenView page, TileItem item, byte kind) {
        this.page = page;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        page.removeItem(item);
    }
}
