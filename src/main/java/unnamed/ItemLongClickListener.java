package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Long click on a row of the start menu's recent list: an app gets its long-click menu next to
 * the row; other entries have none. delegate is as for ItemClickListener.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageScaleDelegate delegate;
    public final RecentAppViewHolder holder;

    public ItemLongClickListener(ImageScaleDelegate delegate, RecentAppViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        MainActivity mainActivity = ((MainActivityTask) ((DispatchTask3) delegate.owner).first).activity;
        int position = holder.getItemPosition();
        if (position < 0 || position >= mainActivity.recentApps.size()) {
            return false;
        }
        RecentAppEntity entry = (RecentAppEntity) mainActivity.recentApps.get(position);
        if (!entry.isApp || entry.pkg == null) {
            return false;
        }
        AppDetail appDetail = new AppDetail();
        appDetail.userId = entry.userId;
        appDetail.label = entry.label;
        appDetail.pkg = entry.pkg;
        appDetail.activityInfoName = entry.activityInfoName;
        appDetail.isLocked = entry.isLocked;
        appDetail.isCurrentUser = entry.isCurrentUser;
        mainActivity.showAppContextMenu(view, appDetail, position, "recent_apps");
        return true;
    }
}
