package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.calroro.w10launcher.activity.DailyCheckinActivity;

/**
 * Buttons of a dialog, picked by kind on its target. For the daily check-in's "incorrect device
 * time" dialog: 0 opens the date and time settings, 1 closes; either way the check-in screen
 * finishes, so it checks the device time again when next opened.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public DialogButtonListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof DailyCheckinActivity) {
            DailyCheckinActivity activity = (DailyCheckinActivity) target;
            dialog.dismiss();
            if (kind == 0) {
                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            }
            activity.finish();
        }
    }
}
