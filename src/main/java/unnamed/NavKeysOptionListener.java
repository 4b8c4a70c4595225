package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Choice of the status bar and navigation keys dialog: stores the label of the chosen row as
 * "StatusBarNavKeysEnabled" and closes the dialog. The labels are the dialog's rows, in its order.
 */
public final class NavKeysOptionListener implements DialogInterface.OnClickListener {
    public static final String[] OPTIONS = {"Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar"};
    public final LauncherSettingsActivity activity;

    public NavKeysOptionListener(LauncherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which >= 0 && which < OPTIONS.length) {
            Preconditions.getPrefs(activity).edit()
                    .putString("StatusBarNavKeysEnabled", OPTIONS[which])
                    .apply();
        }
        dialogInterface.dismiss();
    }
}
