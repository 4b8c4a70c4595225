package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;

/**
 * Click on a row of the start menu's recent list (kind 1). delegate is the ImageScaleDelegate of
 * kind 15 whose owner is the DispatchTask3 that built the list. An app opens (a locked one asks
 * for its PIN first); the other entries (This PC, folders, ...) open the file explorer. The start
 * menu then closes.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ImageScaleDelegate delegate;
    public final RecentAppViewHolder holder;
    public final byte kind;

    public ItemClickListener(ImageScaleDelegate delegate, RecentAppViewHolder holder, byte kind) {
        this.delegate = delegate;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = ((MainActivityTask) ((DispatchTask3) delegate.owner).first).activity;
        int position = holder.getItemPosition();
        if (position < 0 || position >= mainActivity.recentApps.size()) {
            return;
        }
        RecentAppEntity entry = (RecentAppEntity) mainActivity.recentApps.get(position);
        if (entry.isApp && entry.pkg != null) {
            mainActivity.openApp(new Attributes(entry.userId, entry.label, entry.type, entry.pkg,
                    entry.activityInfoName, false, entry.isLocked, entry.isCurrentUser), "recent_apps");
        } else {
            mainActivity.openFileExplorer();
        }
        mainActivity.closeStartMenu();
    }
}
