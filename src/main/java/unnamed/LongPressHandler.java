package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Long presses on a desktop page: kind 0 on the page itself (an empty spot) opens the desktop
 * menu at the finger; kind 1 on an icon picks the icon up for dragging and opens its menu.
 * Nothing happens while a folder is open or a widget's edit frame is shown.
 */
public final class LongPressHandler implements View.OnLongClickListener {
    public final HomeScreenView page;
    public final byte kind;

    public LongPressHandler(HomeScreenView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        HomeScreenView page = this.page;
        if (page.folderWindow != null || page.isDragging()) {
            return false;
        }
        Activity activity = page.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (kind == 0) {
            int[] location = new int[2];
            page.getLocationOnScreen(location);
            int[] down = page.getLastTouchDown();
            float scale = page.getScaleX() > 0.0F ? page.getScaleX() : 1.0F;
            page.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            new DesktopContextMenu2(activity, page).showAt(Math.round(location[0] + down[0] * scale),
                    Math.round(location[1] + down[1] * scale));
            return true;
        }
        if (!(view instanceof AppTileLabel)) {
            return false;
        }
        TileItem item = ((AppTileLabel) view).getItem();
        if (item == null || item.isEmpty()) {
            return false;
        }
        page.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        page.getDragController().start(view, item, page.touchX, page.touchY);
        WidgetContextMenu menu = page.menuController;
        if (menu != null && !menu.show(item, view)) {
            showItemMenu(menu, item, view);
        }
        return true;
    }

    /**
     * The menu of an icon, next to it: system icons and the locked and hidden apps folders get
     * ContextMenuClickListener mode 1 (rows of RunnableDispatcher kind 27), advertised apps mode 0
     * (kind 28), app icons and folders DesktopContextMenu.
     */
    private void showItemMenu(WidgetContextMenu menu, TileItem tile, View view) {
        MainActivity activity = (MainActivity) page.getHostActivity();
        ViewItem item = tile.toViewItem();
        Rect anchor = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        int type = tile.type;
        if (type == TileItem.TYPE_SYSTEM || type == TileItem.TYPE_LOCKED_FOLDER || type == TileItem.TYPE_HIDDEN_FOLDER || type == TileItem.TYPE_AD) {
            boolean ad = type == TileItem.TYPE_AD;
            ContextMenuClickListener listener = new ContextMenuClickListener(activity, page, ad ? (byte) 0 : (byte) 1);
            View menuView = listener.menuView;
            menu.showNear(menuView, new RunnableDispatcher(listener, item, ad ? (byte) 28 : (byte) 27), (x, y) -> {
                menuView.setX(x);
                menuView.setY(y);
                // The rows' panel, as DesktopContextMenu.showAt gives it but without the wallpaper.
                BlurUtils.applyBlur(activity.wallpaperScale, activity.wallpaperOffsetY, 8.0f, activity.wallpaperOffsetX, 1, null, listener.arrowView, null);
            }, anchor);
        } else {
            DesktopContextMenu itemMenu = new DesktopContextMenu(false, activity, true, page, page.callbacks);
            menu.showNear(itemMenu.menuView, () -> itemMenu.bind(item), itemMenu::showAt, anchor);
        }
    }
}
