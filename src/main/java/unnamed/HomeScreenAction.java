package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * A step posted to a desktop page, picked by kind.
 * <ul>
 * <li>3: a widget has just taken its measured natural size; its view is bound again at that size
 * and the page is laid out once more.</li>
 * </ul>
 */
public final class HomeScreenAction implements Runnable {
    public final HomeScreenView host;
    public final TileItem item;
    public final byte kind;

    public HomeScreenAction(HomeScreenView host, TileItem item, byte kind) {
        this.host = host;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
            default:
                host.widgetHost.refreshView(item);
                host.requestLayout();
                return;
        }
    }
}
