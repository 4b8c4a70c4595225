/*
 * A type byte picks one of two jobs. Type 0 checks whether the recycle-bin directory is empty,
 * listing it as a File when storage permission is granted and through a SAF document otherwise,
 * then hands the result to FlashFeatureTask on the UI thread. Any other type shows a "shortcut
 * already present" toast and reports false to the callback, if one was given.
 */
package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class ShortcutCheckTask implements Runnable {
    public final byte type;
    public final MainActivity activity;
    public final ResultCallback callback;

    public ShortcutCheckTask(MainActivity mainActivity, ResultCallback resultCallback, byte b) {
        this.type = b;
        this.activity = mainActivity;
        this.callback = resultCallback;
    }

    @Override public final void run() {
        switch (this.type) {
            case 0:
                boolean z = MainActivity.debugMode;
                MainActivity mainActivity = this.activity;
                File tempDirectory = LauncherUtil.getRecycleBinDirectory();
                boolean z2 = false;
                boolean z3 = true;
                if (PermissionUtils.isGranted(mainActivity.activityContext, MainActivity.storagePermissions)) {
                    File[] listFiles = tempDirectory.listFiles();
                    // A null listing counts as empty.
                    z3 = listFiles == null || listFiles.length == 0;
                } else {
                    DocumentFile documentNode = LauncherUtil.findSafDocument(mainActivity.activityContext, tempDirectory.getAbsoluteFile());
                    // When no matching document is found, z3 stays true, so the directory is
                    // reported empty.
                    if (documentNode != null) {
                        if (documentNode.listFiles().length == 0) {
                            z2 = true;
                        }
                        z3 = z2;
                    }
                }
                mainActivity.runOnUiThread(new FlashFeatureTask((byte) 5, this.callback, z3));
                return;
            default:
                boolean z4 = MainActivity.debugMode;
                ToastUtils.makeText(activity.activityContext, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onResult(false);
                    return;
                }
                return;
        }
    }
}
