package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Carries an app out of the start menu's app list (kind 0, on a row of AppsListAdapter) onto the
 * desktop. Once the row's long press has shown the app's menu, moving the finger closes the menu
 * and the start menu and starts the drag: the app's icon (MainActivity.dragOverlay, built by
 * AppActionTask's drag kind) follows the finger. Lifted over the desktop, the app is put on the
 * page on show under the finger (ItemClickHandler); lifted over the taskbar or cancelled, nothing.
 */
public final class AppDragListener implements View.OnTouchListener {
    public final AppsListItemHolder holder;
    public final AppDetail app;
    public final byte kind;
    /** Raw screen point where the finger went down. */
    public float downX;
    public float downY;

    public AppDragListener(AppsListItemHolder holder, AppDetail app, byte kind) {
        this.holder = holder;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MainActivity main = (MainActivity) holder.adapter.activity;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = rawX;
            downY = rawY;
        }
        // The row still gets every event, so it lets go of its pressed state; after its long
        // press, the lift is no click.
        if (!main.isDragging) {
            if (action == MotionEvent.ACTION_MOVE && main.appMenu != null && main.appMenu.isShowing()
                    && Math.hypot(rawX - downX, rawY - downY) >= ViewConfiguration.get(main).getScaledTouchSlop()) {
                main.appMenu.dismiss();
                main.closeStartMenu();
                main.isDragging = true;
                main.dragX = rawX;
                main.dragY = rawY;
                new AppActionTask(main, app, (byte) 5).run();
            }
            return false;
        }
        main.dragX = rawX;
        main.dragY = rawY;
        if (main.dragOverlay != null) {
            main.dragOverlay.setX(rawX - main.dragOverlay.getLayoutParams().width / 2.0f);
            main.dragOverlay.setY(rawY - main.dragOverlay.getLayoutParams().height / 2.0f);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            main.isDragging = false;
            if (main.dragOverlay != null) {
                ((ViewGroup) main.dragOverlay.getParent()).removeView(main.dragOverlay);
                main.dragOverlay = null;
            }
            HomeScreenView page = main.getHomeScreenView(main.viewPager.getCurrentItem());
            if (action == MotionEvent.ACTION_UP && page != null && !main.isOverTaskbar(rawX, rawY)) {
                // The page's own point under the finger, through its scale.
                int[] location = new int[2];
                page.getLocationOnScreen(location);
                float scale = page.getScaleX() > 0.0f ? page.getScaleX() : 1.0f;
                main.launchApp(app, new ItemClickHandler(main, page, (rawX - location[0]) / scale, (rawY - location[1]) / scale));
            }
        }
        return false;
    }
}
