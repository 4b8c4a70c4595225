package unnamed;

/**
 * The apps (AppDetail) that an install or update touched, with the home screen (activity) that
 * updates each of them (LauncherActionTask kind 20).
 */
public final class AppListPayload {
    public final Object apps;
    public final Object activity;

    public AppListPayload(Object apps, Object activity) {
        this.apps = apps;
        this.activity = activity;
    }
}
