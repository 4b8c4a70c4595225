package unnamed;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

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
        if (menu != null) {
            menu.show(item, view);
        }
        return true;
    }
}
