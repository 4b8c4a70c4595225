package unnamed;

import java.util.Locale;

/**
 * Addresses of the weather service.
 */
public final class WeatherUrls {
    public static final String BASE_URL = "https://api.weather-service.example/onecall";

    private WeatherUrls() {
    }

    /**
     * The forecast for a position in the service's standard units (temperatures in Kelvin, which
     * LauncherUtil.formatTemperature converts), answered in the One Call layout that WeatherParser
     * reads (timezone, current, hourly, daily). Locale.US keeps the decimal point.
     */
    public static String forLocation(double latitude, double longitude) {
        return String.format(Locale.US, "%s?lat=%.4f&lon=%.4f", BASE_URL, latitude, longitude);
    }
}
