package unnamed;

import java.util.List;

/**
 * The weather of the launcher's widgets as last fetched for the device's position: current values,
 * the hourly and daily forecast, and when and where it was fetched. WeatherRepository keeps it in
 * memory and as JSON under "snapshot" in "launcher_widgets_weather". Temperatures are in degrees
 * Celsius, times of the forecast in epoch seconds.
 */
public final class WeatherSnapshot {
    public final String locationName;
    public final float temperature;
    public final float feelsLike;
    public final float minTemperature;
    public final float maxTemperature;
    /** The WMO weather code of the current weather. */
    public final int conditionCode;
    public final float windSpeed;
    /** The condition's name: "Clear", "Clouds", "Rain", ... */
    public final String condition;
    /** The icon code ("01d", "10n", ...) that LauncherUtil.getWeatherIconResource maps. */
    public final String iconName;
    public final String description;
    public final long sunrise;
    public final long sunset;
    public final List<HourlyForecast> hourlyForecast;
    /** System.currentTimeMillis() when the weather was fetched. */
    public final long fetchedAtMillis;
    public final Double latitude;
    public final Double longitude;
    public final List<WeatherDay> dailyForecast;
    public final Integer extrasIndex;
    public final Float extrasValue;

    public WeatherSnapshot(String locationName, float temperature, float feelsLike, float minTemperature,
            float maxTemperature, int conditionCode, float windSpeed, String condition, String iconName,
            String description, long sunrise, long sunset, List<HourlyForecast> hourlyForecast,
            long fetchedAtMillis, Double latitude, Double longitude, List<WeatherDay> dailyForecast,
            Integer extrasIndex, Float extrasValue) {
        this.locationName = locationName;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.conditionCode = conditionCode;
        this.windSpeed = windSpeed;
        this.condition = condition;
        this.iconName = iconName;
        this.description = description;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.hourlyForecast = hourlyForecast;
        this.fetchedAtMillis = fetchedAtMillis;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dailyForecast = dailyForecast;
        this.extrasIndex = extrasIndex;
        this.extrasValue = extrasValue;
    }

    /**
     * A copy of snapshot with some current values replaced. A set bit in keep keeps the
     * snapshot's value of the field at that place in the constructor's order: 1 temperature, 2
     * feelsLike, 3 minTemperature, 4 maxTemperature, 7 condition, 8 iconName, 9 description; all
     * other fields are always kept. For example 524263 replaces only the min and max.
     */
    public static WeatherSnapshot copy(WeatherSnapshot snapshot, float temperature, float feelsLike,
            float minTemperature, float maxTemperature, String condition, String iconName, String description,
            int keep) {
        return new WeatherSnapshot(snapshot.locationName,
                (keep & (1 << 1)) != 0 ? snapshot.temperature : temperature,
                (keep & (1 << 2)) != 0 ? snapshot.feelsLike : feelsLike,
                (keep & (1 << 3)) != 0 ? snapshot.minTemperature : minTemperature,
                (keep & (1 << 4)) != 0 ? snapshot.maxTemperature : maxTemperature,
                snapshot.conditionCode, snapshot.windSpeed,
                (keep & (1 << 7)) != 0 ? snapshot.condition : condition,
                (keep & (1 << 8)) != 0 ? snapshot.iconName : iconName,
                (keep & (1 << 9)) != 0 ? snapshot.description : description,
                snapshot.sunrise, snapshot.sunset, snapshot.hourlyForecast, snapshot.fetchedAtMillis,
                snapshot.latitude, snapshot.longitude, snapshot.dailyForecast, snapshot.extrasIndex,
                snapshot.extrasValue);
    }
}
