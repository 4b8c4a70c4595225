/*
 * Dialog click handler whose type picks the action: 0 opens the system folder picker for a result,
 * 1 only cancels the dialog, and any other value opens the location settings screen. If a launch
 * fails, a toast is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.protheme.launcher.winx2.launcher.R;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final byte type;

    public SettingsDialogClickListener(Activity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        byte b = type;
        Activity activity = this.activity;
        switch (b) {
            case 0:
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    // Flags 2 and 1 are Intent's write and read URI permission grants.
                    intent.addFlags(2);
                    intent.addFlags(1);
                    // Request code 21 identifies the picked folder in the activity's result
                    // callback.
                    activity.startActivityForResult(intent, 21);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.makeText(activity, R.string.feature_not_found, 1).show();
                }
                // The dialog is cancelled whether or not the picker launched.
                LauncherUtil.cancelDialog(dialog);
                return;
            case 1:
                // Cancels only while the activity is not finishing; otherwise the dialog is left
                // as it is.
                if (!activity.isFinishing()) {
                    LauncherUtil.cancelDialog(dialog);
                    return;
                }
                return;
            default:
                try {
                    activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (Exception e) {
                    ToastUtils.makeText(activity, R.string.gps_not_available, 1).show();
                }
                LauncherUtil.cancelDialog(dialog);
                return;
        }
    }
}
