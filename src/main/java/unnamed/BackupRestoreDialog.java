package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Asks before a backup ("backup_confirmation") or a restore ("restore_confirmation") of the
 * launcher's data. On OK the work runs on its own thread behind the loading dialog: RestoreRunnable
 * kind 0 backs up and kind 2 restores, each reporting through FlashFeatureTask.
 */
public final class BackupRestoreDialog {
    public final LauncherSettingsActivity activity;
    public final String mode;
    /** Dialog theme; 0 takes the screen's dialog style. */
    public final int theme;

    public BackupRestoreDialog(LauncherSettingsActivity activity, String mode, int theme) {
        this.activity = activity;
        this.mode = mode;
        this.theme = theme;
    }

    public final void show() {
        if (activity.isFinishing()) {
            return;
        }
        boolean restore = "restore_confirmation".equals(mode);
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), theme);
        int titleRes = restore ? R.string.restore_data : R.string.backup_data;
        builder.setTitle(titleRes);
        builder.params.message = activity.getString(restore ? R.string.restore_confirmation : R.string.backup_confirmation);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            activity.showLoading();
            new Thread(new RestoreRunnable(activity, restore ? (byte) 2 : (byte) 0)).start();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
