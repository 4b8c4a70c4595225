package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;

/**
 * "Unlock for free" in the theme screen's unlock dialog: spends today's check-in unlock on this
 * theme (its id becomes the one check-in unlocked theme) and starts the download.
 */
public final class UnlockClickListener implements DialogInterface.OnClickListener {
    public final ThemeDetailActivity activity;
    public final boolean viaCheckin;
    public final File themeFile;

    public UnlockClickListener(ThemeDetailActivity activity, boolean viaCheckin, File themeFile) {
        this.activity = activity;
        this.viaCheckin = viaCheckin;
        this.themeFile = themeFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is only offered while isCheckinUnlockedToday holds; the unlock is then used up.
        if (!LauncherUtils.isCheckinUnlockedToday(activity)) {
            return;
        }
        LauncherUtils.getPrefs(activity).edit()
                .putString("checkin_theme_unlocked_id", activity.themeItem.id)
                .putBoolean("checkin_theme_unlock_used", true)
                .apply();
        dialog.dismiss();
        activity.startThemeDownload(themeFile);
    }
}
