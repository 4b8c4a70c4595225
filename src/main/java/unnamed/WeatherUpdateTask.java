/*
 * Resolves a locality name for a coordinate on whichever thread runs this task. It then posts that
 * name, the weather data and the context to the owner's Handler, so the UI work runs on that
 * Handler's thread. The task itself only performs the lookup and the handoff.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calroro.w10launcher.model.weather.WeatherData;

public final class WeatherUpdateTask implements Runnable {
    public final Context context;
    public final WeatherUpdater owner;
    public final WeatherData data;
    public final double latitude;
    public final double longitude;

    public WeatherUpdateTask(WeatherUpdater weatherUpdater, Context context, double d, double d2,
                      WeatherData weatherData) {
        this.owner = weatherUpdater;
        this.context = context;
        this.latitude = d;
        this.longitude = d2;
        this.data = weatherData;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // The lookup may block, so it belongs on a background thread, before the post to the
        // owner's Handler.
        String strFormatLocation = LauncherUtil.getLocalityName(context, this.latitude, this.longitude);
        WeatherUpdater weatherUpdater = this.owner;
        ((Handler) weatherUpdater.handler).post(new UiTaskRunner(weatherUpdater, this.data, strFormatLocation, context, (byte) 13));
    }
}
