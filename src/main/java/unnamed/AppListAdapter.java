package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The start menu's list of all apps. items holds the rows shown so far; more are appended a page
 * at a time while loading is true. A tap opens the app (ActionClickListener action 12, which asks
 * for the PIN first when the app is locked); a long press shows the app's context menu. Labels
 * are drawn in black or white, whichever reads better on startMenuColor.
 */
public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final Context context;
    public final ArrayList items;
    public boolean loading;
    public int startMenuColor;

    public AppListAdapter(Activity activity, List firstPage) {
        this.activity = activity;
        this.context = activity;
        this.items = new ArrayList(firstPage);
        this.startMenuColor = Color.parseColor(LauncherUtils.getStartMenuColor(activity));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_start_menu_app, parent, false);
        return new AppPopupState(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppDetail app = (AppDetail) items.get(position);
        View row = holder.itemView;
        TextView label = (TextView) row.findViewById(R.id.tv_app_label);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_app_icon);
        ImageView lockIcon = (ImageView) row.findViewById(R.id.iv_app_locked);
        label.setText(app.rename != null && !app.rename.isEmpty() ? app.rename : app.label);
        label.setTextColor(isLight(startMenuColor) ? Color.BLACK : Color.WHITE);
        lockIcon.setVisibility(app.isLocked ? View.VISIBLE : View.GONE);
        ImageLoader imageLoader = activity instanceof MainActivity ? ((MainActivity) activity).imageLoader : null;
        if (imageLoader != null) {
            new ImageRequest(imageLoader, AppIconFetcher.buildIconUri(app.label + app.userId + app.pkg)).into(icon, null);
        } else {
            icon.setImageDrawable(null);
        }
        row.setOnClickListener(new ActionClickListener(holder, app, (byte) 12));
        row.setOnLongClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || !(activity instanceof MainActivity)) {
                return false;
            }
            ((MainActivity) activity).showAppContextMenu(v, (AppDetail) items.get(adapterPosition), adapterPosition, "Apps");
            return true;
        });
    }

    /** Redraws every row, for example after startMenuColor changed. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Same as notifyChanged, after the rows' data changed (locked apps, theme icons). */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Puts app in place of the row of the same activity and user, and redraws that row. Nothing
     * happens when the app is not shown.
     */
    public void updateItem(AppDetail app) {
        for (int i = 0; i < items.size(); i++) {
            AppDetail row = (AppDetail) items.get(i);
            if (Objects.equals(row.pkg, app.pkg) && Objects.equals(row.activityInfoName, app.activityInfoName)
                    && Objects.equals(row.userId, app.userId)) {
                items.set(i, app);
                notifyItemChanged(i);
                return;
            }
        }
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        // A mostly transparent menu shows the wallpaper through it, so it counts as dark.
        return Color.alpha(color) >= 128 && luminance > 0.5;
    }
}
