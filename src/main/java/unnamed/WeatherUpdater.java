package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stores weather fetched for a position under the place's name (WeatherUpdateTask names the
 * place, UiTaskRunner kind 13 saves it on the main thread) and tells its listener once it is
 * saved.
 */
public final class WeatherUpdater {
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Runnable listener;

    public WeatherUpdater(Runnable listener) {
        this.listener = listener;
    }

    /** Runs on the main thread after the weather and its date are stored. */
    public final void onWeatherSaved() {
        listener.run();
    }
}
