package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog button picked by kind. Kind 5: the location permission was denied, so the app's
 * details page of the system settings is opened, where the user can grant it.
 */
public final class OpenAppInfoListener implements DialogInterface.OnClickListener {
    public final LocationHelper helper;
    public final byte kind;

    public OpenAppInfoListener(LocationHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 5:
            default: {
                android.app.Activity activity = helper.activity;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ErrorLog.log("WeatherSettings", e);
                }
                break;
            }
        }
    }
}
