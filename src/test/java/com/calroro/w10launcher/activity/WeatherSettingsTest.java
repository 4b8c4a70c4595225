/*
 * Checks the weather unit screen: the stored unit starts as C and there are two option rows.
 * Clicking the second row stores F, sets RESULT_OK and moves the check mark, the end compound
 * drawable, from row 0 to row 1.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeatherSettingsTest {
    /** Choosing Fahrenheit stores it as the weather unit, checks its row and reports OK to the caller. */
    @Test
    public void choosingFahrenheitStoresTheUnit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherSettings.class);
        WeatherSettings activity = Robolectric.buildActivity(WeatherSettings.class, intent).setup().get();
        assertEquals("C", LauncherUtils.getWeatherUnit(activity));
        // Row 0 is Celsius and row 1 is Fahrenheit.
        assertEquals(2, activity.binding.unitOptions.getChildCount());

        activity.binding.unitOptions.getChildAt(1).performClick();
        SampleApps.settle();

        assertEquals("F", LauncherUtils.getWeatherUnit(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TextView celsius = (TextView) activity.binding.unitOptions.getChildAt(0);
        TextView fahrenheit = (TextView) activity.binding.unitOptions.getChildAt(1);
        // Index 2 of getCompoundDrawablesRelative is the end drawable; only the chosen row has
        // one.
        assertNull(celsius.getCompoundDrawablesRelative()[2]);
        assertNotNull(fahrenheit.getCompoundDrawablesRelative()[2]);
    }
}
