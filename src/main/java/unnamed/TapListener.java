package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Steps of a desktop page around a widget's edit frame and its layout, picked by kind:
 * 1 the relayout after the page's size changed: the page loads again for the new grid;
 * 2 a tap outside the edit frame: the frame closes;
 * 3 the long press on a widget: the edit frame opens on it, with the widget's menu;
 * 4 the first move or resize in the frame: the widget's bounds are kept, to go back to them when
 * the drop finds no room;
 * 5 the end of a move or resize in the frame: the widget settles on the grid.
 */
public final class TapListener implements Runnable {
    public final HomeScreenView page;
    public final byte kind;

    public TapListener(HomeScreenView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeScreenView page = this.page;
        switch (kind) {
            case 1:
                page.relayoutPending = false;
                page.runWhenReady(null);
                return;
            case 2:
                page.endDrag();
                return;
            case 3:
                openEditFrame(page);
                return;
            case 4: {
                TileDragView frame = page.dragView;
                TileItem item = frame != null ? frame.getItem() : null;
                if (item != null) {
                    page.restoredItem = item;
                    page.savedBounds = new int[]{item.left, item.top, item.widthDp, item.heightDp, item.spanX, item.spanY};
                }
                return;
            }
            case 5: {
                TileDragView frame = page.dragView;
                TileItem item = frame != null ? frame.getItem() : null;
                if (item != null) {
                    page.dropItem(item);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Opens the edit frame over the pressed widget; an open frame elsewhere closes first.
     */
    public static void openEditFrame(HomeScreenView page) {
        TileItem item = page.pressedItem;
        if (item == null || page.getDragController().item != null) {
            return;
        }
        View view = page.getWidgetHost().getView(item);
        if (view == null) {
            return;
        }
        page.longPressFired = true;
        page.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        page.endDrag();
        TileDragView frame = new TileDragView(page.getContext());
        frame.tileItem = item;
        frame.dropHost = page.getWidgetHost();
        frame.onTapListener = new TapListener(page, (byte) 2);
        frame.setOnChangeStarted(new TapListener(page, (byte) 4));
        frame.setOnGestureEnded(new TapListener(page, (byte) 5));
        page.dragView = frame;
        page.addView(frame);
        frame.updateBounds();
        WidgetContextMenu menu = page.menuController;
        if (menu != null) {
            menu.show(item, view);
        }
    }
}
