package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of AppsListActivity. With one app to pick, a tap returns that app to the caller; with
 * multiSelect, a tap checks or unchecks the app (at most host.maxSelectable of them) and the
 * choice is kept in selection and host.selectedPackages, keyed by label + userId + pkg.
 */
public final class AppPickerAdapter extends RecyclerView.Adapter<AppPickerAdapter.Row> {
    public final Context context;
    public final ArrayList apps;
    public final boolean multiSelect;
    public final HashMap selection;
    public final AppsListActivity host;
    /** App icons already loaded, by key. */
    public final HashMap<String, Drawable> icons = new HashMap<>();

    public AppPickerAdapter(Context context, ArrayList apps, boolean multiSelect, HashMap selection, AppsListActivity host) {
        this.context = context;
        this.apps = apps;
        this.multiSelect = multiSelect;
        this.selection = selection;
        this.host = host;
    }

    /** The key of an app in the selection, the same that marks the apps already in a folder. */
    public static String keyOf(AppDetail app) {
        return app.label + app.userId + app.pkg;
    }

    /** Redraws the list after apps was refilled. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        AppDetail app = (AppDetail) apps.get(position);
        String key = keyOf(app);
        row.labelView.setText(app.label);
        row.iconView.setImageDrawable(loadIcon(app, key));
        row.checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        row.checkBox.setChecked(host.selectedPackages.contains(key));
        row.itemView.setOnClickListener(v -> {
            if (multiSelect) {
                toggle(app, key);
                notifyItemChanged(row.getAdapterPosition());
            } else {
                pick(app);
            }
        });
    }

    /** Checks or unchecks app; a new check beyond maxSelectable is refused with a toast. */
    private void toggle(AppDetail app, String key) {
        if (host.selectedPackages.contains(key)) {
            host.selectedPackages.remove(key);
            selection.remove(key);
        } else if (host.selectedPackages.size() >= host.maxSelectable) {
            Toast.makeText(context, context.getString(R.string.app_picker_limit, host.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        } else {
            host.selectedPackages.add(key);
            selection.put(key, app);
        }
        host.updateSelectionUi();
    }

    /**
     * Returns the picked app, with the slot that it is for, to the caller and closes the picker;
     * the extras are those that the home's tasks read (AppItemUpdateTask, PinTileRunnable).
     */
    private void pick(AppDetail app) {
        Intent data = new Intent()
                .putExtra("name", app.label)
                .putExtra("section", host.sectionName)
                .putExtra("position", host.position)
                .putExtra("isTaskBar", host.isTaskBar)
                .putExtra("pkg", app.pkg)
                .putExtra("activity_info", app.activityInfoName)
                .putExtra("userId", app.userId)
                .putExtra("isCurrentUser", app.isCurrentUser)
                .putExtra("isLocked", app.isLocked);
        host.setResult(Activity.RESULT_OK, data);
        host.finish();
    }

    /** The app's activity icon, else its application icon, else none; kept once loaded. */
    private Drawable loadIcon(AppDetail app, String key) {
        Drawable icon = icons.get(key);
        if (icon != null) {
            return icon;
        }
        PackageManager pm = context.getPackageManager();
        try {
            if (app.activityInfoName != null && !app.activityInfoName.isEmpty()) {
                icon = pm.getActivityIcon(new ComponentName(app.pkg, app.activityInfoName));
            } else {
                icon = pm.getApplicationIcon(app.pkg);
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                icon = pm.getApplicationIcon(app.pkg);
            } catch (PackageManager.NameNotFoundException ignored) {
                return null;
            }
        }
        icons.put(key, icon);
        return icon;
    }

    /** One app row: icon, label and, when several apps may be picked, a check box. */
    public static final class Row extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final CheckBox checkBox;

        public Row(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.app_picker_item_icon);
            labelView = (TextView) itemView.findViewById(R.id.app_picker_item_label);
            checkBox = (CheckBox) itemView.findViewById(R.id.app_picker_item_check);
        }
    }
}
