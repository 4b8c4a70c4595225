package unnamed;

import com.calroro.w10launcher.model.weather.WeatherData;
import com.google.gson.Gson;

/** Reads a weather answer in the One Call layout (timezone, current, hourly, daily). */
public final class WeatherParser {
    private static final Gson GSON = new Gson();

    private WeatherParser() {
    }

    /** The weather in json; throws when json is not such an answer. */
    public static WeatherData parse(String json) {
        final WeatherData data = GSON.fromJson(json, WeatherData.class);
        if (data == null) {
            throw new IllegalArgumentException("No weather data in the response");
        }
        return data;
    }
}
