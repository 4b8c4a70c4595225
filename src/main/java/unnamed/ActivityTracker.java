/*
 * Holds the most recently resumed activity in a weak reference, so the tracker itself never keeps
 * a finished activity alive.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the app's activity in front (FileExplorerApp.activityHandler), held weakly. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts empty, so get() returns null until the first resume.
     */
    public WeakReference<Activity> current = new WeakReference<>(null);

    /** Records activity as the one in front. */
    public void onActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only clears when the destroyed activity is the one recorded, so destroying an older
        // activity after a newer one resumed keeps the newer one.
        if (current.get() == activity) {
            current.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
