// Stand-in helper of the stand-in content server (see ContentServer): the weather service's answers,
// worked out from the request's coordinates so that each position gets its own plain forecast.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather of a position: the temperature falls 0.6 °C per degree of latitude from 30 °C at the
 * equator, the condition is picked from weather.json by the coordinates, the time zone is the
 * longitude's (15° an hour). The One Call answer is in the units asked, as OpenWeather gives them:
 * standard (Kelvin, m/s) by default, metric (°C, m/s) or imperial (°F, mph).
 */
final class Weather {
    private Weather() {
    }

    @SuppressWarnings("unchecked")
    static ContentServer.Reply answer(String path, Map<String, String> query, Object table) {
        String lat = query.containsKey("lat") ? query.get("lat") : query.get("latitude");
        String lon = query.containsKey("lon") ? query.get("lon") : query.get("longitude");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lon);
        } catch (RuntimeException e) {
            return Routes.error(400, "latitude and longitude are required numbers");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return Routes.error(400, "Coordinates out of range");
        }
        List<Map<String, Object>> conditions = (List<Map<String, Object>>) ((Map<String, Object>) table).get("conditions");
        // Every value below is worked out from the coordinates and the clock, not observed, so
        // repeated requests for one position differ only by the current hour. The real OpenWeather
        // and Open-Meteo services return measured and modelled data instead.
        Position p = new Position(latitude, longitude, conditions, query.getOrDefault("units", "standard"));
        if (path.equals("/onecall")) {
            return Routes.json(200, p.oneCall());
        }
        return Routes.json(200, path.equals("/v1/forecast") ? p.forecast() : p.airQuality());
    }

    private static final class Position {
        final double lat;
        final double lon;
        final List<Map<String, Object>> conditions;
        final long offset;
        final long hour;
        final long dayStart;
        final String units;

        Position(double lat, double lon, List<Map<String, Object>> conditions, String units) {
            this.units = units;
            this.lat = lat;
            this.lon = lon;
            this.conditions = conditions;
            // The offset is whole hours taken from the longitude alone. OpenWeather gives the
            // offset of the place's actual time zone, daylight saving included.
            this.offset = Math.round(lon / 15) * 3600L;
            long now = System.currentTimeMillis() / 1000L;
            this.hour = now - now % 3600;
            this.dayStart = (now + offset) - (now + offset) % 86400 - offset;
        }

        double base() {
            return Math.round((30 - 0.6 * Math.abs(lat)) * 10) / 10.0;
        }

        /** Temperature at unix time t: base ± 4 °C over the day, warmest at 15:00 local. */
        double temp(long t) {
            double localHour = ((t + offset) % 86400) / 3600.0;
            return Math.round((base() + 4 * Math.cos((localHour - 15) * Math.PI / 12)) * 10) / 10.0;
        }

        Map<String, Object> condition(int day) {
            int index = (int) ((Math.abs(Math.round(lat)) + Math.abs(Math.round(lon)) + day) % conditions.size());
            return conditions.get(index);
        }

        /** A temperature in °C in the units asked, to two decimals. */
        double inUnits(double celsius) {
            double t = units.equals("metric") ? celsius : units.equals("imperial") ? celsius * 1.8 + 32 : celsius + 273.15;
            return Math.round(t * 100) / 100.0;
        }

        String zone() {
            long hours = offset / 3600;
            // The zone is an Etc/GMT name with the tz database's inverted sign, so Etc/GMT-2 is
            // two hours ahead of UTC. OpenWeather instead names the place's regional zone, such as
            // Europe/Berlin.
            return hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours);
        }

        long sunrise(int day) {
            // Sunrise is fixed at 06:00 and sunset at 18:00 local time on the longitude offset,
            // whatever the latitude or season, unlike the real services.
            return dayStart + day * 86400L + 6 * 3600L;
        }

        long sunset(int day) {
            return dayStart + day * 86400L + 18 * 3600L;
        }

        /** The One Call layout of com.calroro.w10launcher.model.weather.WeatherData. */
        Map<String, Object> oneCall() {
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("lat", lat);
            root.put("lon", lon);
            root.put("timezone", zone());
            root.put("timezone_offset", offset);
            Map<String, Object> current = entry(hour, temp(hour), condition(0));
            current.put("sunrise", sunrise(0));
            current.put("sunset", sunset(0));
            root.put("current", current);
            List<Object> hourly = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                long t = hour + i * 3600L;
                hourly.add(entry(t, temp(t), condition((int) ((t - dayStart) / 86400))));
            }
            root.put("hourly", hourly);
            List<Object> daily = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Map<String, Object> day = entry(dayStart + i * 86400L + 12 * 3600L, null, condition(i));
                double b = base() + i % 3 - 1;
                Map<String, Object> temp = new LinkedHashMap<>();
                temp.put("day", inUnits(b + 2));
                temp.put("min", inUnits(b - 4));
                temp.put("max", inUnits(b + 4));
                temp.put("night", inUnits(b - 3));
                temp.put("eve", inUnits(b + 1));
                temp.put("morn", inUnits(b - 2));
                day.put("temp", temp);
                Map<String, Object> feels = new LinkedHashMap<>(temp);
                feels.remove("min");
                feels.remove("max");
                day.put("feels_like", feels);
                day.put("sunrise", sunrise(i));
                day.put("sunset", sunset(i));
                day.put("pop", 0.1 * (i % 4));
                daily.add(day);
            }
            root.put("daily", daily);
            return root;
        }

        private Map<String, Object> entry(long t, Double temp, Map<String, Object> condition) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("dt", t);
            if (temp != null) {
                e.put("temp", inUnits(temp));
                e.put("feels_like", inUnits(temp - 1.5));
            }
            // Pressure is always 1013 hPa in this stub, whereas OpenWeather reports the measured
            // value.
            e.put("pressure", 1013);
            e.put("humidity", 40 + (int) Math.abs(lat) / 2);
            e.put("clouds", ((Number) condition.get("clouds")).intValue());
            double wind = (2 + Math.abs(lon) / 30) * (units.equals("imperial") ? 2.237 : 1);
            e.put("wind_speed", Math.round(wind * 10) / 10.0);
            e.put("wind_deg", (int) (lon + 180) % 360);
            Map<String, Object> w = new LinkedHashMap<>(condition);
            w.remove("wmo");
            w.remove("clouds");
            List<Object> list = new ArrayList<>();
            list.add(w);
            e.put("weather", list);
            return e;
        }

        /** The open-meteo style layout that unnamed.WeatherClient.fetchWeather reads. */
        Map<String, Object> forecast() {
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("latitude", lat);
            root.put("longitude", lon);
            root.put("timezone", zone());
            root.put("utc_offset_seconds", offset);
            Map<String, Object> current = new LinkedHashMap<>();
            current.put("time", hour);
            current.put("temperature_2m", temp(hour));
            current.put("apparent_temperature", Math.round((temp(hour) - 1.5) * 10) / 10.0);
            current.put("weather_code", condition(0).get("wmo"));
            current.put("wind_speed_10m", Math.round((7 + Math.abs(lon) / 9) * 10) / 10.0);
            root.put("current", current);
            Map<String, Object> hourly = new LinkedHashMap<>();
            List<Object> times = new ArrayList<>();
            List<Object> temps = new ArrayList<>();
            List<Object> codes = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                long t = hour + i * 3600L;
                times.add(t);
                temps.add(temp(t));
                codes.add(condition((int) ((t - dayStart) / 86400)).get("wmo"));
            }
            hourly.put("time", times);
            hourly.put("temperature_2m", temps);
            hourly.put("weather_code", codes);
            root.put("hourly", hourly);
            Map<String, Object> daily = new LinkedHashMap<>();
            List<Object> days = new ArrayList<>();
            List<Object> dayCodes = new ArrayList<>();
            List<Object> max = new ArrayList<>();
            List<Object> min = new ArrayList<>();
            List<Object> rises = new ArrayList<>();
            List<Object> sets = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                double b = base() + i % 3 - 1;
                days.add(dayStart + i * 86400L);
                dayCodes.add(condition(i).get("wmo"));
                max.add(b + 4);
                min.add(b - 4);
                rises.add(sunrise(i));
                sets.add(sunset(i));
            }
            daily.put("time", days);
            daily.put("weather_code", dayCodes);
            daily.put("temperature_2m_max", max);
            daily.put("temperature_2m_min", min);
            daily.put("sunrise", rises);
            daily.put("sunset", sets);
            root.put("daily", daily);
            return root;
        }

        /** The air quality layout that unnamed.WeatherClient.fetchExtras reads. */
        Map<String, Object> airQuality() {
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("latitude", lat);
            root.put("longitude", lon);
            Map<String, Object> current = new LinkedHashMap<>();
            current.put("time", hour);
            current.put("european_aqi", 10 + (int) (Math.abs(lat) + Math.abs(lon)) % 70);
            current.put("pm2_5", Math.round((3 + (Math.abs(lat) + Math.abs(lon)) % 30) * 10) / 10.0);
            root.put("current", current);
            return root;
        }
    }
}
