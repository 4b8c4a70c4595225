/*
 * Checks the desktop weather widget against the weather settings screen and against saved weather.
 * The first test grants location, adds the widget, and three times opens settings from the
 * temperature text. Each time it sets a location fix or the unit and hands the settings result
 * back to the home. It then compares the shown whole degrees with what the weather endpoint serves
 * for the same coordinates and units. The other tests check the message shown when no place is set
 * and a saved answer whose minute rain is a fraction.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import com.google.gson.JsonParser;
import com.protheme.launcher.winx2.launcher.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class WeatherWidgetTest {

    /** The desktop's weather widget › "Use current location" shows the stand-in's temperature for the fix in °C, in °F once the unit changes, and a new fix's weather at once. */
    @Test
    public void widgetShowsTheWeatherOfEachFixInTheChosenUnit() throws Exception {
        server.ContentServer.startOnce();
        Context context = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled GPS provider are needed before settings can
        // take a fix from the location manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // Adds the widget to the first page through the shared helper; the text views looked up
        // below belong to it.
        DesktopWidgetsTest.add(page, 3, null);
        TextView temp = page.findViewById(R.id.tv_temp);

        WeatherSettings settings = open(home, temp);
        locate(settings, 0.5, 10.25);
        back(home, settings);
        // The first fix is read in metric units, so the text must carry °C.
        assertNear(served(0.5, 10.25, "metric"), temp.getText().toString(), "°C");

        settings = open(home, temp);
        ((android.view.ViewGroup) settings.findViewById(R.id.weather_unit_options)).getChildAt(1).performClick();
        back(home, settings);
        assertNear(served(0.5, 10.25, "imperial"), temp.getText().toString(), "°F");

        settings = open(home, temp);
        // No unit is chosen this time, so the imperial choice made earlier must still apply to the
        // new fix.
        locate(settings, 61.5, -40.75);
        back(home, settings);
        assertNear(served(61.5, -40.75, "imperial"), temp.getText().toString(), "°F");
    }

    /** With no place set, the weather widget from the picker is wide enough for its "Tap to set weather" line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void widgetWithoutPlaceShowsItsWholeMessage() throws Exception {
        FileExplorerApp.database = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        DesktopWidgetsTest.add(page, 3, null);
        TextView message = page.findViewById(R.id.tv_high_temp);
        assertEquals(home.getString(R.string.weather_tap_to_set), message.getText().toString());
        // One line means the widget is wide enough for the whole message.
        assertEquals(1, message.getLineCount());
    }

    /** A saved answer whose rain by the minute is a fraction of a millimetre is still shown. */
    @Test
    public void widgetShowsASavedAnswerWithFractionalMinuteRain() throws Exception {
        // Saved before the home is built, so the widget's first draw reads this answer rather than
        // fetching one.
        RuntimeEnvironment.getApplication().getSharedPreferences("weather_response", 0).edit().putString("MyObject",
                "{\"location\":\"Rome\",\"current\":{\"temp\":300.0,\"weather\":[{\"icon\":\"10d\"}]},"
                        + "\"minutely\":[{\"dt\":1700000000,\"precipitation\":0.25}],"
                        + "\"daily\":[{\"temp\":{\"min\":290.0,\"max\":305.0}}]}").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        DesktopWidgetsTest.add(page, 3, null);
        // 300.0 minus 273.15 is 26.85, which cut toward zero gives the expected 26.
        assertEquals("26\u00B0C Rome", ((TextView) page.findViewById(R.id.tv_temp)).getText().toString());
    }

    /**
     * Clicking the temperature's parent starts the settings screen with a plain start, and that
     * intent builds the screen.
     */
    private static WeatherSettings open(MainActivity home, TextView temp) {
        ((View) temp.getParent()).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WeatherSettings.class, intent).setup().get();
    }

    /** "Use current location", then the location manager's fix, until the stored weather is for it. */
    private static void locate(WeatherSettings settings, double lat, double lon) throws Exception {
        settings.findViewById(R.id.weather_locate_button).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is stamped with the current time so it counts as a fresh reading.
        fix.setTime(System.currentTimeMillis());
        shadowOf(settings.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Settings set RESULT_OK only once the weather for the fix is stored, so this waits for
        // that.
        SampleApps.settleUntil(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK);
    }

    private static void back(MainActivity home, WeatherSettings settings) {
        // Passes the settings screen's result code with no data, so the home must read the stored
        // weather itself.
        shadowOf(home).receiveResult(new Intent(home, WeatherSettings.class), shadowOf(settings).getResultCode(), null);
    }

    /** The stand-in's current temperature for the coordinates in the units asked. */
    private static double served(double lat, double lon, String units) throws Exception {
        // Reads current.temp from the JSON the endpoint returns for these coordinates and units,
        // so expectations follow what is served.
        try (InputStream in = new URL("https://api.weather-service.example/onecall?lat=" + lat + "&lon=" + lon + "&units=" + units).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("current").get("temp").getAsDouble();
        }
    }

    /** The widget's whole degrees are the served value's, cut toward zero. */
    private static void assertNear(double served, String shown, String unit) {
        // Fails with the shown text if the unit is missing.
        assertTrue(shown, shown.contains(unit));
        // Parses the digits before the unit and allows a gap of up to 1; for example, served 21.7
        // and shown "21°F" differ by 0.7 and pass.
        assertEquals(shown, served, Integer.parseInt(shown.substring(0, shown.indexOf(unit))), 1.0);
    }
}
