package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

/** Follows the taskbar panel's expand and collapse: the taskbar is redrawn once the panel settles. */
public final class ExpansionListener implements ExpandableLayout.OnExpansionUpdateListener {
    public final MainActivity activity;

    public ExpansionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpansionUpdate(float expansionFraction, int state) {
        if ((state == ExpandableLayout.STATE_COLLAPSED || state == ExpandableLayout.STATE_EXPANDED) && activity.taskbarView != null) {
            activity.taskbarView.invalidate();
        }
    }
}
