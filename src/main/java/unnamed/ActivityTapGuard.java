package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Tells a view on the home screen whether a tap on it may go through, by kind. Kind 3 guards a
 * desktop widget: the tap that ends a long press, a drag or an edit frame is not a tap.
 */
public final class ActivityTapGuard {
    public final byte kind;
    public final MainActivity activity;

    public ActivityTapGuard(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public boolean allowsTap() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        switch (kind) {
            case 3: {
                if (activity.viewPager == null) {
                    return true;
                }
                HomeScreenView page = activity.getHomeScreenView(activity.viewPager.getCurrentItem());
                if (page == null) {
                    return true;
                }
                return !page.longPressFired && !page.widgetCarrying && !page.editMode && !page.isDragging();
            }
            default:
                return true;
        }
    }
}
