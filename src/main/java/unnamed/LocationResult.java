package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.calroro.w10launcher.activity.WeatherSettings;
import com.protheme.launcher.winx2.launcher.R;

import java.util.function.Consumer;

/**
 * Takes the position that the weather settings' lookup found and fetches the weather for it on
 * the widget's lookup (WakeLockUtils); once that ends, the screen shows the stored place again and
 * reports RESULT_OK.
 */
public final class LocationResult implements Consumer<Location>, Runnable {
    public final WeatherSettings activity;

    public LocationResult(WeatherSettings activity) {
        this.activity = activity;
    }

    /** location is null when no provider gave a position in time. */
    @Override
    public void accept(Location location) {
        if (location == null) {
            ToastUtils.makeText(activity, R.string.weather_location_unavailable, 1).show();
            return;
        }
        Context context = activity.getApplicationContext();
        // An explicit locate is for a new place: the stored weather stops counting as fresh, so
        // its fetch is neither skipped nor left unsaved (WakeLockUtils.isExpired).
        LauncherUtils.getPrefs(context).edit().remove("weather_date").apply();
        WakeLockUtils.pendingListeners.add(this);
        // A lookup already running (the widget's) ends with its own fetch and runs this too.
        if (!WakeLockUtils.requesting) {
            WakeLockUtils.lastRequestTime = SystemClock.uptimeMillis();
            WakeLockUtils.requesting = true;
            LocationResultTask task = new LocationResultTask(context, location.getLatitude(), location.getLongitude());
            if (!TaskRunner.submit(TaskRunner.executor, task)) {
                WakeLockUtils.finishRequest();
            }
        }
    }

    /** Runs on the main thread when the fetch has ended, saved or not. */
    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.binding.bind(LauncherUtils.getWeatherUnit(activity));
        activity.setResult(Activity.RESULT_OK);
    }
}
