package unnamed;

/**
 * One hour of a WeatherSnapshot's forecast: the hour's start in epoch seconds, its temperature in
 * degrees Celsius, its text and its WMO weather code (negative when unknown).
 */
public final class HourlyForecast {
    public final long timeSeconds;
    public final float temperature;
    public final String description;
    public final int weatherCode;

    public HourlyForecast(long timeSeconds, float temperature, String description, int weatherCode) {
        this.timeSeconds = timeSeconds;
        this.temperature = temperature;
        this.description = description;
        this.weatherCode = weatherCode;
    }
}
