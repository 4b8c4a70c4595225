/*
 * Supplies weather for launcher widgets from a snapshot kept both in memory and in the
 * launcher_widgets_weather preferences, and schedules refreshes on a single background thread.
 * getWeather loads the snapshot and calls refreshWeather when the snapshot is over a day old and
 * the last fetch was over an hour ago. It then adjusts the result using the forecast hour and day
 * that cover the current time. refreshWeather requires the coarse-location permission and
 * schedules a task only when it can switch fetchInProgress from false to true. The location and
 * locality helpers return null on any failure.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WeatherRepository {

    /**
     * One worker thread, so refresh tasks run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set to true when a refresh is submitted. While it stays true, refreshWeather returns without
     * scheduling another.
     */
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    /**
     * Elapsed-realtime timestamp of the last fetch. Zero means none, which getWeather treats as
     * free to fetch.
     */
    public static volatile long lastFetchElapsedTime = 0L;

    public static volatile WeatherSnapshot cachedWeather = null;

    public static volatile WeatherStatus fetchStatus;

    public static final JsonParser2 weatherJson = new JsonParser2((byte) 2);

    /**
     * A result of 0 from checkPermission is taken as granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return BlendUtil.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    /**
     * Returns the newest fix, by Location.getTime, among the last known locations of enabled
     * providers. It returns null without permission, without a LocationManager, when no provider
     * has a fix, or on any exception.
     */
    public static Location getLastKnownLocation(Context context) {
        if (!hasLocationPermission(context)) {
            return null;
        }
        Object systemService = context.getSystemService("location");
        LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        if (locationManager == null) {
            return null;
        }
        try {
            Iterable allProviders = locationManager.getProviders(true);
            ArrayList locations = new ArrayList();
            Iterator it = allProviders.iterator();
            while (it.hasNext()) {
                Location lastKnownLocation = locationManager.getLastKnownLocation((String) it.next());
                if (lastKnownLocation != null) {
                    locations.add(lastKnownLocation);
                }
            }
            Iterator locationIterator = locations.iterator();
            if (!locationIterator.hasNext()) {
                return null;
            }
            Object newest = locationIterator.next();
            // Only a strictly newer fix replaces the current one, so on equal times the earlier
            // provider's fix is kept.
            if (locationIterator.hasNext()) {
                long time = ((Location) newest).getTime();
                do {
                    Object candidate = locationIterator.next();
                    long candidateTime = ((Location) candidate).getTime();
                    if (time < candidateTime) {
                        newest = candidate;
                        time = candidateTime;
                    }
                } while (locationIterator.hasNext());
            }
            return (Location) newest;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Asks the platform geocoder for one address and falls back from locality to sub-admin area,
     * admin area, then country name. A blank or missing name, an absent geocoder or any exception
     * gives null.
     */
    public static String getLocalityName(Context context, Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> fromLocation = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (fromLocation != null) {
                Address address = (Address) CollectionUtils.firstOrNull(fromLocation);
                String knownLocaleName = null;
                if (address != null) {
                    knownLocaleName = address.getLocality();
                    if (knownLocaleName == null) {
                        knownLocaleName = address.getSubAdminArea();
                        if (knownLocaleName == null) {
                            knownLocaleName = address.getAdminArea();
                            if (knownLocaleName == null) {
                                knownLocaleName = address.getCountryName();
                            }
                        }
                    }
                }
                if (knownLocaleName != null) {
                    if (!StringHelpers.isBlank(knownLocaleName)) {
                        return knownLocaleName;
                    }
                }
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    /**
     * Parses the stored JSON snapshot. A missing key or any parse error gives null.
     */
    public static WeatherSnapshot loadSnapshot(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).getString("snapshot", null);
        if (string == null) {
            return null;
        }
        try {
            return weatherJson.fromJson(string, new TypeToken<>(WeatherSnapshot.class));
        } catch (Throwable e) {
            return null;
        }
    }

    public static void refreshWeather(Context context, Style style) {
        // Permission is checked before the flag, so a missing permission only records
        // NO_LOCATION_PERMISSION and leaves fetchInProgress unchanged.
        if (!hasLocationPermission(context)) {
            fetchStatus = WeatherStatus.NO_LOCATION_PERMISSION;
            return;
        }
        if (!fetchInProgress.compareAndSet(false, true)) {
            return;
        }
        // The task gets the application context, so it keeps no reference to the caller's
        // activity.
        Context applicationContext = context.getApplicationContext();
        executor.execute(new LaunchTask(applicationContext, style, (byte) 20));
    }

    public static WeatherSnapshot getWeather(Context context, Style trend) {
        boolean stale;
        boolean canFetch;

        WeatherSnapshot snapshot = cachedWeather;
        // Falls back to the stored snapshot when memory is empty and caches it for later calls.
        if (snapshot == null && (snapshot = loadSnapshot(context)) != null) {
            cachedWeather = snapshot;
        }

        // Stale means there is no snapshot or it was fetched more than 24 hours ago by the wall
        // clock. The fetch gap is measured on the elapsed-realtime clock. Example: a 30-hour-old
        // snapshot whose last fetch was 20 minutes ago is stale but is not refetched.
        stale = snapshot == null || System.currentTimeMillis() - snapshot.fetchedAtMillis > 86_400_000L;
        canFetch = lastFetchElapsedTime == 0L || SystemClock.elapsedRealtime() - lastFetchElapsedTime > 3_600_000L;
        if (stale && canFetch) {
            refreshWeather(context, trend);
        }
        // The refresh runs in the background, so this call still returns the old snapshot, or
        // null.
        if (snapshot == null) {
            return null;
        }

        WeatherSnapshot result = snapshot;

        long currentMs = System.currentTimeMillis();

        // Hourly entries use seconds. The first entry whose hour contains the current time is
        // used.
        long nowSeconds = currentMs / 1000L;
        Object hour = null;
        for(Iterator iterator = snapshot.hourlyForecast.iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            HourlyForecast candidate = (HourlyForecast)obj;
            if(candidate.timeSeconds <= nowSeconds && candidate.timeSeconds + 3600L > nowSeconds) {
                hour = obj;
                break;
            }
        }
        HourlyForecast currentHour = (HourlyForecast)hour;

        WeatherDay dail= null;
        for(Iterator iterator1 = snapshot.dailyForecast.iterator(); iterator1.hasNext();) {
            Object obj1 = iterator1.next();
            WeatherDay day = (WeatherDay)obj1;
            // Daily entries use milliseconds, and 0x5265c00 ms is 24 hours.
            if(day.dayStartMillis <= currentMs && currentMs < day.dayStartMillis + 0x5265c00L) {
                dail = (WeatherDay)obj1;
                break;
            }
        }
        WeatherDay todayDaily = dail;

        // Today's forecast minimum and maximum replace the fetched ones only when today began
        // after the fetch, meaning the snapshot was taken on an earlier day.
        if (todayDaily != null && todayDaily.dayStartMillis > snapshot.fetchedAtMillis) {
             result = WeatherSnapshot.copy(snapshot, 0f,0f, todayDaily.minTemperatureC, todayDaily.maxTemperatureC, null,null,null, 524263);
        }

        if (currentHour != null) {
            int wmo = currentHour.weatherCode;
            // The hourly values apply only when their hour starts after the fetch. Example:
            // fetched at 09:10 and now 10:20, the entry starting at 10:00 replaces the current
            // values, while an entry starting at 09:00 would not.
            if (snapshot.fetchedAtMillis / 1000L < currentHour.timeSeconds) {
                float temp  = currentHour.temperature;
                // Feels-like shifts by the same change as temperature. Fetched 20 with feels-like
                // 18 and an hourly 23 gives 21.
                float feels = snapshot.feelsLike + (temp - snapshot.temperature);
                String desc = currentHour.description.length() == 0 ? snapshot.description : currentHour.description;
                int code = wmo;

                // WMO weather code to condition name
                String cond;
                // A negative code keeps the fetched condition, and below it the fetched icon.
                if (code < 0) {
                    cond = snapshot.condition;
                } else {
                    switch (code) {
                        case 0:
                        case 1:
                            cond = "Clear";
                            break;
                        case 45:
                        case 48:
                            cond = "Fog";
                            break;
                        case 51:
                        case 53:
                        case 55:
                        case 56:
                        case 57:
                            cond = "Drizzle";
                            break;
                        case 61:
                        case 63:
                        case 65:
                        case 66:
                        case 67:
                        case 80:
                        case 81:
                        case 82:
                            cond = "Rain";
                            break;
                        case 71:
                        case 73:
                        case 75:
                        case 77:
                        case 85:
                        case 86:
                            cond = "Snow";
                            break;
                        case 95:
                        case 96:
                        case 99:
                            cond = "Thunderstorm";
                            break;
                        // Any code not listed, such as 2, 3 or 50, becomes Clouds.
                        default:
                            cond = "Clouds";
                            break;
                    }
                }
                boolean valid = code >= 0;
                String iconRes   = valid ? CryptoMode.iconFor(code) : snapshot.iconName;
                // Builds on result, not on snapshot, so a daily minimum and maximum set above are
                // kept.
                result = WeatherSnapshot.copy(result, temp, feels, 0.0f, 0.0f, cond, iconRes, desc, 523385);
            }
        }
        return result;
    }
}
