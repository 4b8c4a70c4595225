/*
 * Runs one of two startup jobs for the main activity, picked by type. Type 0 creates the
 * Documents, Music and, when enabled, recycle bin folders if they are missing. Any other type
 * flips the activity's toggle to the opposite of enabled, but only while the activity is ready.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.calroro.w10launcher.activity.MainActivity;

import java.io.File;

public final class StartupTask implements Runnable {

    public final byte type;

    public final MainActivity activity;

    public final boolean enabled;

    public StartupTask(MainActivity mainActivity, boolean enabled, byte type) {
        this.type = type;
        this.activity = mainActivity;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are copied into locals first, so each branch reads the values fixed at
        // construction.
        final boolean enabled = this.enabled;
        final MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                // Only a missing folder is created, so running this again does nothing once the
                // folders exist.
                if (!new File("/sdcard/Documents").exists()) {
                    LauncherUtil.createDirectoryWithScan(mainActivity.activityContext, "/sdcard", "Documents");
                }
                if (!LauncherUtil.getMusicDirectory().exists()) {
                    LauncherUtil.createDirectoryWithScan(mainActivity.activityContext, "/sdcard", Environment.DIRECTORY_MUSIC);
                }
                // With enabled false, no recycle bin folder is made and an existing one is left
                // alone.
                if (enabled && !LauncherUtil.getRecycleBinDirectory().exists()) {
                    // Above SDK 29 the bin goes inside Documents as "Recycle Bin"; on SDK 29 and
                    // below it sits in /sdcard, and its leading dot hides it from most file
                    // listings.
                    if (Build.VERSION.SDK_INT > 29) {
                        LauncherUtil.createDirectoryWithScan(mainActivity.activityContext, "/sdcard/Documents", "Recycle Bin");
                    } else {
                        LauncherUtil.createDirectoryWithScan(mainActivity.activityContext, "/sdcard", ".Recycle Bin");
                    }
                    return;
                }
                return;
            // Every nonzero type takes this branch.
            default:
                if (mainActivity.isReady()) {
                    // toggleState is unboxed here, so a null value throws; the toggle changes only
                    // when it still equals enabled, which leaves it at !enabled.
                    if (mainActivity.toggleState.booleanValue() == enabled) {
                        mainActivity.toggleState = !enabled;
                        mainActivity.updateToggle(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
