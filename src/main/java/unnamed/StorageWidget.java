/*
 * Builds the desktop storage widget: it inflates a layout, colours its background from saved
 * preferences, registers the view with the MainActivity's widget host and fills in free and total
 * storage. The context must be a MainActivity, because the constructor casts it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class StorageWidget {
    public final View root;

    public StorageWidget(final Context context) {
        this.root = LayoutInflater.from(context).inflate(R.layout.storage_widget, null, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int colorPos = prefs.getInt("color_pos", -1);
        // A saved colour index selects one of the activity's colour codes. Otherwise the taskbar
        // colour is used, but only when no taskbar drawable id is saved or the id is "0". In any
        // other case the layout keeps its own background.
        if (colorPos != -1) {
            View bgLayout = this.root.findViewById(R.id.ll_bg);
            MainActivity mainActivity = (MainActivity) context;
            bgLayout.setBackground(mainActivity.createBackground(mainActivity.colorCodes[colorPos]));
        } else if (prefs.getString("taskbar_drawable_id", "").isEmpty()
                || prefs.getString("taskbar_drawable_id", "").equals("0")) {
            this.root.findViewById(R.id.ll_bg)
                    .setBackground(((MainActivity) context)
                    .createBackground(prefs.getString("taskbar_color", "#EDEDED").substring(1)));
        }

        ((MainActivity) context).widgetHost.attach(this.root, this);
        // Filled once at construction; later updates need another call.
        refreshStorageInfo();
    }

    public final void refreshStorageInfo() {
        TextView tvFree = this.root.findViewById(R.id.tv_free_space);
        Context ctx = this.root.getContext();
        File internalRoot = LauncherUtil.clipboardFile;
        File dataDirectory = Environment.getDataDirectory();
        long freeBytes;
        if (dataDirectory != null) {
            StatFs stat = new StatFs(dataDirectory.getPath());
            // Free space on the data partition is block size times available blocks, for example
            // 4096 × 1,000,000 = 4,096,000,000 bytes.
            freeBytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            // Without a data directory the free space is shown as 1 byte.
            freeBytes = 1L;
        }
        tvFree.setText(ctx.getString(R.string.gb_free, LauncherUtil.formatGigabytes(freeBytes)));
        ((TextView) this.root.findViewById(R.id.tv_total_space))
                .setText(this.root.getContext().getString(R.string.gb_total,
                        LauncherUtil.formatGigabytes(LauncherUtil.getTotalStorageBytes())));
    }
}
