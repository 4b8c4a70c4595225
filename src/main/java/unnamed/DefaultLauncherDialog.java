package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Explains how to make this app the default home app and, on OK, opens the system's home app
 * settings (the general settings where the device has none).
 */
public final class DefaultLauncherDialog {
    public final Activity activity;

    public DefaultLauncherDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        builder.setTitle(R.string.set_default_launcher);
        builder.params.message = activity.getString(R.string.set_default_launcher_message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            try {
                activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
