package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Stores the desktop column count chosen in the settings screen (which is the count itself) for
 * the current screen size, under the key that LauncherUtils.getGridColumns reads, and asks for a
 * grid refresh when the settings screen closes.
 */
public final class GridColumnsListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public GridColumnsListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int columns) {
        String key = "gridColumns" + LauncherUtils.getScreenSizeSuffix(activity, false);
        TileUtils.getSharedPrefs(activity.getApplicationContext()).edit().putInt(key, columns).apply();
        LauncherUtils.setRefreshGrid(activity, true);
    }
}
