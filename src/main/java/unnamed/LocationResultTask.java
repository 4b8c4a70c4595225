package unnamed;

import android.content.Context;
import android.location.Location;

/**
 * Runs in the background once the weather widget's lookup has a position: names the place and
 * fetches the weather for it. The fetch ends the lookup (WakeLockUtils.finishRequest).
 */
public final class LocationResultTask implements Runnable {
    public final Context context;
    public final double latitude;
    public final double longitude;

    public LocationResultTask(Context context, double latitude, double longitude) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        try {
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // null when the geocoder knows no name; the weather is then stored without one.
            String name = WeatherRepository.getLocalityName(context, location);
            new WeatherFetchTask(context, latitude, longitude, name).run();
        } catch (RuntimeException e) {
            ErrorLog.log("WeatherWidget", e);
            WakeLockUtils.finishRequest();
        }
    }
}
