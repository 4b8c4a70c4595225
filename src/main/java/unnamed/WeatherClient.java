/*
 * Fetches the forecast and the air quality for a latitude and longitude over HTTP and maps the
 * JSON into WeatherData and WeatherExtras. Each fetch method fills a URL template and passes it to
 * get, which applies config's timeouts, reads the whole body and parses it with the JsonParser2
 * that decoder yields. Both config and decoder must be set before any fetch, since get reads them
 * on every call. A non-200 answer ends the fetch with an IOException.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fetches the weather and the air quality of a position from the weather service, with the timeouts of
 * config, and reads the answers with the JSON codec that decoder supplies.
 */
public final class WeatherClient {
    /**
     * Both templates take latitude, then longitude, in their two %s slots, and ask for times as
     * unix seconds.
     */
    private static final String FORECAST_URL = "https://api.weather-service.example/v1/forecast?latitude=%s&longitude=%s"
            + "&current=temperature_2m,apparent_temperature,weather_code,wind_speed_10m"
            + "&hourly=temperature_2m,weather_code"
            + "&daily=weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset"
            + "&timezone=auto&timeformat=unixtime&forecast_days=7";
    private static final String AIR_QUALITY_URL = "https://api.weather-service.example/v1/air-quality"
            + "?latitude=%s&longitude=%s&current=european_aqi,pm2_5&timeformat=unixtime";

    public ClientConfig config;
    public LazyValue decoder;

    /** The current weather, today's range and the hourly and daily forecast; throws when it fails. */
    public WeatherData fetchWeather(double latitude, double longitude) throws IOException {
        // Locale.US keeps a decimal point in the coordinates; under a comma-decimal default locale
        // 52.5 would become "52,5" and break the query.
        JsonObject root = get(String.format(Locale.US, FORECAST_URL, latitude, longitude));
        JsonObject current = root.getAsJsonObject("current");
        JsonObject daily = root.getAsJsonObject("daily");
        WeatherData data = new WeatherData();
        data.temperature = current.get("temperature_2m").getAsFloat();
        data.feelsLike = current.get("apparent_temperature").getAsFloat();
        data.conditionCode = current.get("weather_code").getAsInt();
        data.windSpeed = current.get("wind_speed_10m").getAsFloat();
        data.description = conditionName(data.conditionCode);
        data.iconCode = CryptoMode.iconFor(data.conditionCode);
        data.timezone = root.has("timezone") ? root.get("timezone").getAsString() : "";

        JsonArray days = daily.getAsJsonArray("time");
        JsonArray dayCodes = daily.getAsJsonArray("weather_code");
        JsonArray dayMax = daily.getAsJsonArray("temperature_2m_max");
        JsonArray dayMin = daily.getAsJsonArray("temperature_2m_min");
        List<WeatherDay> dailyForecast = new ArrayList<>();
        // The daily arrays are read in parallel by index into "time", so each must be at least as
        // long as it; a skipped day makes daily shorter than "time".
        for (int i = 0; i < days.size(); i++) {
            // Days without a value (the API sends null) are left out.
            if (dayMin.get(i).isJsonNull() || dayMax.get(i).isJsonNull() || dayCodes.get(i).isJsonNull()) {
                continue;
            }
            // Day times are turned from seconds into milliseconds, e.g. 86400 becomes 86400000;
            // hourly times and sunrise and sunset stay in seconds.
            dailyForecast.add(new WeatherDay(days.get(i).getAsLong() * 1000L, dayMin.get(i).getAsFloat(),
                    dayMax.get(i).getAsFloat(), CryptoMode.iconFor(dayCodes.get(i).getAsInt())));
        }
        data.daily = dailyForecast;
        // Today is the first day of the forecast.
        if (!dailyForecast.isEmpty()) {
            data.minTemperature = dailyForecast.get(0).minTemperatureC;
            data.maxTemperature = dailyForecast.get(0).maxTemperatureC;
        } else {
            // With no usable day the range collapses to the current temperature, e.g. 18.0 gives
            // min 18.0 and max 18.0.
            data.minTemperature = data.temperature;
            data.maxTemperature = data.temperature;
        }
        // Only the first day's sunrise and sunset are kept; firstLong gives 0 when the array is
        // absent, empty or starts with null.
        data.sunrise = firstLong(daily.getAsJsonArray("sunrise"));
        data.sunset = firstLong(daily.getAsJsonArray("sunset"));

        JsonObject hourly = root.getAsJsonObject("hourly");
        JsonArray hours = hourly.getAsJsonArray("time");
        JsonArray hourTemps = hourly.getAsJsonArray("temperature_2m");
        JsonArray hourCodes = hourly.getAsJsonArray("weather_code");
        List<HourlyForecast> hourlyForecast = new ArrayList<>();
        // Only a null temperature drops an hour; the loop follows "time", so the temperature and
        // code arrays must be at least as long.
        for (int i = 0; i < hours.size(); i++) {
            if (hourTemps.get(i).isJsonNull()) {
                continue;
            }
            // A missing code is -1, which keeps the current condition; an empty description keeps
            // the current one too.
            int code = hourCodes.get(i).isJsonNull() ? -1 : hourCodes.get(i).getAsInt();
            hourlyForecast.add(new HourlyForecast(hours.get(i).getAsLong(), hourTemps.get(i).getAsFloat(), "", code));
        }
        data.hourly = hourlyForecast;
        return data;
    }

    /** The current air quality; either value is null when the service has none for the position. */
    public WeatherExtras fetchExtras(double latitude, double longitude) throws IOException {
        // A value missing from "current" and a JSON null both map to null here rather than to
        // zero.
        JsonObject current = get(String.format(Locale.US, AIR_QUALITY_URL, latitude, longitude)).getAsJsonObject("current");
        JsonElement index = current.get("european_aqi");
        JsonElement value = current.get("pm2_5");
        return new WeatherExtras(index == null || index.isJsonNull() ? null : index.getAsInt(),
                value == null || value.isJsonNull() ? null : value.getAsFloat());
    }

    /** The WMO weather code's condition name; codes not listed are "Clouds". */
    public static String conditionName(int code) {
        // Codes are matched exactly, so an unlisted one such as 2 or 3 falls to "Clouds", while 80
        // gives "Rain".
        switch (code) {
            case 0:
            case 1:
                return "Clear";
            case 45:
            case 48:
                return "Fog";
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
                return "Drizzle";
            case 61:
            case 63:
            case 65:
            case 66:
            case 67:
            case 80:
            case 81:
            case 82:
                return "Rain";
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                return "Snow";
            case 95:
            case 96:
            case 99:
                return "Thunderstorm";
            default:
                return "Clouds";
        }
    }

    /**
     * Returns 0 rather than throwing for a missing, empty or null-led array, so callers can't tell
     * an absent time from zero.
     */
    private static long firstLong(JsonArray array) {
        return array != null && array.size() > 0 && !array.get(0).isJsonNull() ? array.get(0).getAsLong() : 0L;
    }

    private JsonObject get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each call reads the timeouts afresh, so a change to config takes effect on the next
            // request.
            connection.setConnectTimeout(config.connectTimeoutMillis);
            connection.setReadTimeout(config.readTimeoutMillis);
            int code = connection.getResponseCode();
            // Any status other than 200, other 2xx codes included, throws before the body is read;
            // the finally block still disconnects.
            if (code != 200) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            // The body is buffered whole in 8 KB reads and only decoded as UTF-8 once the stream
            // ends.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            // The codec is fetched from decoder on every request, and the cast needs it to yield a
            // JsonParser2.
            JsonParser2 json = (JsonParser2) decoder.get();
            return json.fromJson(body.toString("UTF-8"), new TypeToken<>(JsonObject.class));
        } finally {
            connection.disconnect();
        }
    }
}
