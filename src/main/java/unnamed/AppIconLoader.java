package unnamed;

import com.calroro.w10launcher.activity.AppsListActivity;

import java.util.Map;

/** Loads app icons for the app list; userHandles maps an app's user id to its profile. */
public final class AppIconLoader {
    public final AppsListActivity activity;
    public final Map<String, UserProfile> userHandles;

    public AppIconLoader(AppsListActivity activity, Map<String, UserProfile> userHandles) {
        this.activity = activity;
        this.userHandles = userHandles;
    }
}
