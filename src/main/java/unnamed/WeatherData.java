package unnamed;

import java.util.List;

/**
 * The weather that WeatherClient fetched for one position: current values (degrees Celsius, km/h),
 * the condition's name and icon code, sunrise and sunset in epoch seconds, and the forecasts.
 */
public final class WeatherData {
    public float temperature;
    public float feelsLike;
    public float minTemperature;
    public float maxTemperature;
    /** The WMO weather code of the current weather. */
    public int conditionCode;
    public float windSpeed;
    /** The condition's name: "Clear", "Clouds", "Rain", ... */
    public String description;
    public String iconCode;
    public String timezone;
    public long sunrise;
    public long sunset;
    public List<HourlyForecast> hourly;
    public List<WeatherDay> daily;
}
