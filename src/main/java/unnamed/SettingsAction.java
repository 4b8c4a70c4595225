package unnamed;

import com.calroro.w10launcher.activity.WeatherSettings;

/**
 * An action of the weather settings picked by kind: 0 the "use current location" button (the
 * binding's listener) and 1 the same lookup started on opening with "locate" or "fetch_now"; 2
 * and 3 choose Celsius and Fahrenheit.
 */
public final class SettingsAction implements Runnable {
    public final WeatherSettings activity;
    public final byte kind;

    public SettingsAction(WeatherSettings activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
                activity.locationHelper.requestLocation(new LocationResult(activity));
                break;
            case 2:
                activity.saveTemperatureUnit(true);
                break;
            default:
                activity.saveTemperatureUnit(false);
                break;
        }
    }
}
