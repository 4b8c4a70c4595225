package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Ends an accepted drop of an item onto another desktop item, once the floating copy has landed.
 * Kind 0 (moved into a folder): the item leaves the page it came from and the folder's tile is
 * redrawn. Kind 11 (two apps made into a folder): the drop page reloads from the database, where
 * the target app is now the folder; the page the item came from, if another one, loses it.
 */
public final class DropFinishRunnable implements Runnable {
    public final byte kind;
    public final HomeScreenView dropPage;
    public final HomeScreenView fromPage;
    public final TileItem item;
    public final AppTileLabel folderView;

    public DropFinishRunnable(HomeScreenView dropPage, HomeScreenView fromPage, TileItem item, AppTileLabel folderView) {
        this.kind = 0;
        this.dropPage = dropPage;
        this.fromPage = fromPage;
        this.item = item;
        this.folderView = folderView;
    }

    public DropFinishRunnable(HomeScreenView dropPage, HomeScreenView fromPage, TileItem item, byte kind) {
        this.kind = kind;
        this.dropPage = dropPage;
        this.fromPage = fromPage;
        this.item = item;
        this.folderView = null;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                fromPage.clearItem(item);
                AppTileLabel folderView = this.folderView;
                if (folderView != null && folderView.getItem() != null) {
                    dropPage.refreshView(folderView.getItem());
                }
                return;
            }
            default: {
                if (fromPage != dropPage) {
                    fromPage.clearItem(item);
                }
                dropPage.runWhenReady(null);
                return;
            }
        }
    }
}
