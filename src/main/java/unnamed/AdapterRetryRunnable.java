package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A desktop menu action run after the menu has closed. Kind 1 is the icon style entry: it opens
 * the theme screen, where the icon pack is chosen.
 */
public final class AdapterRetryRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public AdapterRetryRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.settingsTarget = "Theme";
            activity.openSettings();
        }
    }
}
