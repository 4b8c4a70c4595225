package com.calroro.w10launcher.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickSettingsTest {

    /**
     * The bell opens the panel; the rotation, brightness, Bluetooth and ringer tiles switch the
     * system's state, the Wi-Fi and airplane tiles open the system's panel or page for them.
     */
    @Test
    public void tilesSwitchTheSystemState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SampleApps.install(app, "com.example.first", "First App");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        ContentResolver resolver = app.getContentResolver();

        activity.findViewById(R.id.qs_rotation_tile).performClick();
        activity.findViewById(R.id.qs_brightness_tile).performClick();
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        activity.findViewById(R.id.qs_bluetooth_tile).performClick();
        BluetoothManager bluetooth = app.getSystemService(BluetoothManager.class);
        SampleApps.settleUntil(() -> bluetooth.getAdapter().isEnabled());
        assertTrue(bluetooth.getAdapter().isEnabled());
        activity.findViewById(R.id.qs_ringer_tile).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, app.getSystemService(AudioManager.class).getRingerMode());
        assertEquals("Mute", ((TextView) activity.findViewById(R.id.qs_ringer_label)).getText().toString());

        activity.findViewById(R.id.qs_wifi_tile).performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.qs_airplane_tile).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
