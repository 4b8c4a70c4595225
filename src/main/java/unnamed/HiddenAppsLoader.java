package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Loads the apps of the Hidden Apps folder for the home screen. */
public final class HiddenAppsLoader {
    public final MainActivity activity;

    public HiddenAppsLoader(MainActivity activity) {
        this.activity = activity;
    }
}
