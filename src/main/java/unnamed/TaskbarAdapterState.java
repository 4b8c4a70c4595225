package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * The taskbar's icon row: one icon per pinned app (AppLockEntity rows of MainActivity.taskbarItems).
 * A tap animates the icon and opens the app, or asks for the PIN first when it is locked; a long
 * press offers to change the slot's app.
 */
public final class TaskbarAdapterState extends ProgressDialogHelper {
    /** The launcher activity; taps open apps through it. */
    public final Context activity;
    public final List<AppLockEntity> items;
    public final Animation clickAnimation;

    public TaskbarAdapterState(Context activity, List items) {
        this.activity = activity;
        this.items = items;
        this.clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.taskbar_item_click);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.taskbar_item, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        IconViewHolder h = (IconViewHolder) holder;
        AppLockEntity item = items.get(position);
        h.ivIcon.setImageDrawable(loadIcon(item));
        h.ivIcon.setContentDescription(item.name);
        h.itemView.setOnClickListener(new ActionClickListener(this, h, (byte) 13));
        // A long press offers to change the slot's app (change_app_taskbar_popup).
        h.itemView.setOnLongClickListener(v -> {
            AppLockEntity slot = items.get(h.getPosition());
            ((MainActivity) activity).showTileContextMenu(v, new AppDetail(slot.packageName, slot.name, slot.info, slot.userId, slot.isCurrentUser, slot.isLocked, null), h.getPosition(), true);
            return true;
        });
    }

    /** The app's activity icon, else its application icon; null when the app is gone. */
    private Drawable loadIcon(AppLockEntity item) {
        PackageManager pm = activity.getPackageManager();
        try {
            if (item.info != null && !item.info.isEmpty()) {
                return pm.getActivityIcon(new ComponentName(item.packageName, item.info));
            }
            return pm.getApplicationIcon(item.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return pm.getApplicationIcon(item.packageName);
            } catch (PackageManager.NameNotFoundException e2) {
                return null;
            }
        }
    }
}
