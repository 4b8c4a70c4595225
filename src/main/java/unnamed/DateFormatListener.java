package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Stores the date format chosen in the settings screen as "date_format"; a new format is reported
 * to the launcher when the screen closes.
 */
public final class DateFormatListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public DateFormatListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onFormatSelected(String format) {
        String current = Preconditions.getPrefs(activity).getString("date_format", "dd/MM/yyyy");
        if (format.equals(current)) {
            return;
        }
        Preconditions.getPrefs(activity).edit().putString("date_format", format).apply();
        activity.dateFormatChanged = true;
    }
}
