package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * List of an app's shortcuts (the ones its launcher activity publishes), one row each with icon
 * and label. A tap starts the shortcut through ActionClickListener: inside a popup the popup is
 * closed first; without one, the shortcut is handed back to the calling activity.
 */
public final class PopupShortcutState extends ProgressDialogHelper {

    private static final ExecutorService ICON_LOADER = Executors.newSingleThreadExecutor();

    public final Activity activity;
    public final Context context;
    public final List<ShortcutInfo> shortcuts;
    public final LauncherApps launcherApps;
    /**
     * Screen density used to pick the icons' resolution.
     */
    public final int iconDensity;
    /**
     * The popup showing this list, or null when the list lives in an activity.
     */
    public PopupWindow popupWindow;

    public PopupShortcutState(Activity activity, List<ShortcutInfo> shortcuts) {
        this(activity, shortcuts, null);
    }

    public PopupShortcutState(Activity activity, List<ShortcutInfo> shortcuts, PopupWindow popupWindow) {
        this.activity = activity;
        this.context = activity;
        this.shortcuts = shortcuts != null ? shortcuts : new ArrayList<>();
        this.launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.iconDensity = activity.getResources().getDisplayMetrics().densityDpi;
        this.popupWindow = popupWindow;
    }

    @Override
    public final int getItemCount() {
        return shortcuts.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_shortcut_item, parent, false);
        PopupShortcutPosition holder = new PopupShortcutPosition(view);
        view.setOnClickListener(new ActionClickListener(this, holder, (byte) 11));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        PopupShortcutPosition row = (PopupShortcutPosition) holder;
        ShortcutInfo info = shortcuts.get(i);
        CharSequence label = info.getShortLabel();
        if (label == null || label.length() == 0) {
            label = info.getLongLabel();
        }
        row.label.setText(label);
        row.icon.setImageDrawable(null);
        // The row may be rebound before the icon arrives, so the icon is set only while the row
        // still shows the same shortcut.
        row.icon.setTag(info.getId());
        if (launcherApps == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        ICON_LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Drawable icon;
                try {
                    icon = launcherApps.getShortcutIconDrawable(info, iconDensity);
                } catch (RuntimeException e) {
                    // without shortcut access the row stays without an icon
                    icon = null;
                }
                Drawable result = icon;
                if (result != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (info.getId().equals(row.icon.getTag())) {
                                row.icon.setImageDrawable(result);
                            }
                        }
                    });
                }
            }
        });
    }
}
