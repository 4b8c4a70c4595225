package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * Callback bound to one desktop page. home and homeScreenView both name that page.
 * <p>
 * Kinds 0 and 1 are icon load callbacks for items placed on the page (0 after placeItem, 1 after
 * addItem): unlike a whole page load, onIconsLoaded only rebinds the tiles of the loaded items.
 * Kind 4 stands for the page while its widgets are reloaded, for the widget rebuild that reads
 * homeScreenView.
 */
public class HomeEdgeListener extends Callback {
    public final HomeScreenView home;
    public final HomeScreenView homeScreenView;
    public final byte kind;

    public HomeEdgeListener(HomeScreenView home, byte kind) {
        super(home, home.loadSerial, home.getHostActivity());
        this.home = home;
        this.homeScreenView = home;
        this.kind = kind;
    }

    /**
     * Rebinds the tile of every loaded item that is still on the page, so its new icon shows.
     * Items no longer on the page are skipped.
     */
    @Override
    public void onIconsLoaded(ArrayList items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TileItem && home.items.contains(item)) {
                home.refreshView((TileItem) item);
            }
        }
    }
}
