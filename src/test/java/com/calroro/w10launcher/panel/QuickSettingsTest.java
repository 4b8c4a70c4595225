/*
 * Robolectric tests that open the launcher home's notification panel and check its quick-settings
 * tiles, music volume slider and notification-access prompt against Robolectric's system services
 * and settings. Each test builds and shows MainActivity, clicks the bell, and calls
 * SampleApps.settle before touching the panel. It then clicks views and reads the results back
 * from Settings.System values, AudioManager state or the next intent recorded on the activity's
 * shadow. Two helpers are shared: assertTiles reads three tile labels, and moveTo drives the
 * volume SeekBar the way a user would.
 */
package com.calroro.w10launcher.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.notifications.NotificationService;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The fixed SDK and the 800x480dp screen make the layout repeatable, which the grid-height check
 * in the first test depends on; NATIVE graphics mode makes Robolectric lay out and draw with the
 * platform's native graphics code.
 */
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
        // The Bluetooth tile needs BLUETOOTH_CONNECT on this SDK to switch the adapter, so the
        // permission is granted before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits until the home has loaded the installed sample app, so the later clicks run on a
        // settled activity.
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        ContentResolver resolver = app.getContentResolver();
        // The tiles' grid ends at its last row, leaving no blank row below.
        View last = activity.panelGrid.getChildAt(activity.panelGrid.getChildCount() - 1);
        // Example: if the last tile ends at 300px and the bottom padding is 16px, the grid must be
        // exactly 316px tall.
        assertEquals(last.getBottom() + activity.panelGrid.getPaddingBottom(), activity.panelGrid.getHeight());

        // Both settings are unset at the start, so getInt's default of 0 applies and one click on
        // each tile turns it on.
        activity.findViewById(R.id.qs_rotation_tile).performClick();
        activity.findViewById(R.id.qs_brightness_tile).performClick();
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        activity.findViewById(R.id.qs_bluetooth_tile).performClick();
        BluetoothManager bluetooth = app.getSystemService(BluetoothManager.class);
        // Enabling the adapter may complete later than the click, so the test waits on the adapter
        // state before asserting it.
        SampleApps.settleUntil(() -> bluetooth.getAdapter().isEnabled());
        assertTrue(bluetooth.getAdapter().isEnabled());
        // The ringer tile changes the mode only with Do Not Disturb access, so access is granted
        // just before the click.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        activity.findViewById(R.id.qs_ringer_tile).performClick();
        // One click from the default normal mode lands on silent, and the tile label reads "Mute".
        assertEquals(AudioManager.RINGER_MODE_SILENT, app.getSystemService(AudioManager.class).getRingerMode());
        assertEquals("Mute", ((TextView) activity.findViewById(R.id.qs_ringer_label)).getText().toString());

        activity.findViewById(R.id.qs_wifi_tile).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // airplane tile's intent.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.qs_airplane_tile).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * The panel's volume slider sets the music volume when Do Not Disturb access is granted, else
     * opens the access settings; a volume changed elsewhere moves the slider.
     */
    @Test
    public void volumeSliderSetsTheMusicVolume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        SeekBar slider = activity.findViewById(R.id.qs_volume_seekbar);
        // The SeekBar sits inside a PanelSliderView with its own id. isShown confirms that the bar
        // is on screen, so the accessibility moves below act on a visible control.
        assertTrue(activity.findViewById(R.id.qs_volume_slider) instanceof PanelSliderView);
        assertTrue(slider.isShown());
        AudioManager audio = app.getSystemService(AudioManager.class);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // With access granted, the progress value becomes the STREAM_MUSIC index one to one (4
        // gives 4, 9 gives 9).
        moveTo(slider, 4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        moveTo(slider, 9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        // Without access, the move to 12 starts the access settings instead, and the volume stays
        // at the 9 set before.
        moveTo(slider, 12);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // The volume is changed outside the panel, then a change is sent on the settings URI the
        // panel watches. Idling the main looper delivers that callback, so the slider follows to
        // 2.
        app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, slider.getProgress());
    }

    /** Without Do Not Disturb access the ringer tile opens the access settings and keeps the ringer. */
    @Test
    public void ringerTileWithoutAccessOpensTheAccessSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();

        // Access is never granted in this test, so this click starts the access settings and the
        // ringer stays at the normal default.
        activity.findViewById(R.id.qs_ringer_tile).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager.class).getRingerMode());
    }

    /**
     * Each time the home shows, the panel reads the brightness mode, rotation and ringer again;
     * without notification access it shows the prompt, whose toggle closes the panel and opens the
     * access settings; with access the prompt hides and the active notifications are listed.
     */
    @Test
    public void panelShowsTheSystemStateAndTheNotificationAccessPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The state is written before the activity is built, so the first opening of the panel
        // must show auto brightness, rotation on and vibrate.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = home.get();
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        assertTiles(activity, "Auto", Color.WHITE, "Vibrate");
        // No notification listener is enabled yet, so the access prompt is visible.
        assertTrue(activity.findViewById(R.id.rl_enable_noti).isShown());
        activity.findViewById(R.id.tb_enable_noti).performClick();
        assertEquals(View.GONE, activity.notificationPanel.getVisibility());
        // The listener-settings action is matched as a literal string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Pausing and stopping, then later restarting and resuming, runs the same path as leaving
        // home and returning to it.
        home.pause().stop();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Writing the component name into enabled_notification_listeners enables the app's
        // listener, which makes the access prompt hide on the next showing.
        Settings.Secure.putString(resolver, "enabled_notification_listeners", app.getPackageName() + "/" + NotificationService.class.getName());
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        // On this SDK a notification must name an existing channel, so "chat" is created before
        // the notification is built.
        app.getSystemService(NotificationManager.class).createNotificationChannel(new android.app.NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        // The shadow adds one active notification to the connected service; the panel's list is
        // expected to show exactly this one.
        shadowOf(service).addActiveNotification("com.example.chat", 1, new android.app.Notification.Builder(app, "chat")
                .setSmallIcon(R.drawable.android_icon).setContentTitle("Hello").build());
        // Every value was flipped while the home was stopped, so only a fresh read on resume can
        // produce "Manual", black and "Mute".
        home.restart().resume();
        activity.findViewById(R.id.iv_notification).performClick();
        SampleApps.settle();
        assertTiles(activity, "Manual", Color.BLACK, "Mute");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_enable_noti).getVisibility());
        assertEquals(1, activity.notificationRecyclerView.getAdapter().getItemCount());
    }

    /** The brightness tile's label, the rotation tile's colour (white while on) and the ringer's label. */
    private static void assertTiles(MainActivity activity, String brightness, int rotationColor, String ringer) {
        assertEquals(brightness, ((TextView) activity.findViewById(R.id.qs_brightness_label)).getText().toString());
        // getCurrentTextColor returns the resolved ARGB int, so the comparison with Color.WHITE or
        // Color.BLACK is exact.
        assertEquals(rotationColor, ((TextView) activity.findViewById(R.id.qs_rotation_label)).getCurrentTextColor());
        assertEquals(ringer, ((TextView) activity.findViewById(R.id.qs_ringer_label)).getText().toString());
    }

    /** A user's move of the slider to value (as accessibility services move it). */
    private static void moveTo(SeekBar slider, int value) {
        Bundle args = new Bundle();
        // The accessibility action takes the target progress as a float under this argument key.
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, value);
        // Going through the accessibility action reports the change as coming from the user, as a
        // drag would, unlike setProgress. The call returns false when the bar does not accept user
        // changes, and the assertion catches that case.
        assertTrue(slider.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.getId(), args));
    }
}
