/*
 * Feeds notifications straight into the launcher's listener service and checks the launcher's list
 * and notification panel. Setup installs the chat app and names the service in the enabled
 * listener setting. It then builds the launcher, creates and connects the service, and creates the
 * channel the notifications use. post() builds each StatusBarNotification itself and calls
 * onNotificationPosted, so the tests control ids, content intents and keys. A removal goes through
 * onNotificationRemoved with the same object.
 */
package com.calroro.w10launcher.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import unnamed.AppTileLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class NotificationServiceTest {
    private static final String PKG = "com.example.chat";
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity launcher;
    private NotificationService service;

    @Before
    public void startTheHomeAndTheListener() throws Exception {
        SampleApps.install(context, PKG, "Chat");
        // The secure setting lists this package's service by component name, in the form the
        // listener setting uses.
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/" + NotificationService.class.getName());
        launcher = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        service = Robolectric.buildService(NotificationService.class).create().get();
        // Creating the service does not connect it, so the connection callback is called by hand.
        service.onListenerConnected();
        SampleApps.settle();
        // The builder in post() names the "chat" channel, so the channel is created before any
        // post.
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** A notification another app posts reaches the launcher's notification list, and leaves it when removed. */
    @Test
    public void postedNotificationJoinsTheLaunchersList() throws Exception {
        StatusBarNotification sbn = post(7, null);
        SampleApps.settle();

        assertEquals(1, launcher.notifications.size());
        // The list holds the launcher's own notification model, so the entry is cast to read its
        // fields.
        com.calroro.w10launcher.model.Notification shown = (com.calroro.w10launcher.model.Notification) launcher.notifications.get(0);
        // The key is how a later removal finds this entry again.
        assertEquals(sbn.getKey(), shown.key);
        assertEquals("Chat", shown.app_name);
        assertEquals("Anna 7", shown.tv_title.toString());
        assertEquals("Lunch at noon?", shown.tv_text.toString());

        // Removing the same object must drop the entry, leaving the list empty.
        service.onNotificationRemoved(sbn);
        SampleApps.settle();
        assertEquals(0, launcher.notifications.size());
    }

    /** The bell lists posted notifications; a tapped one leaves, clear all empties the list, a second tap closes the panel. */
    @Test
    public void bellListsTapsClearsAndCloses() throws Exception {
        // A mutability flag is required for PendingIntent on this SDK level; the intent opens the
        // chat app.
        PendingIntent open = PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(PKG), PendingIntent.FLAG_IMMUTABLE);
        post(1, open);
        post(2, open);
        SampleApps.settle();

        View bell = launcher.findViewById(R.id.iv_notification);
        bell.performClick();
        SampleApps.settle();
        RecyclerView list = launcher.findViewById(R.id.rv_notifications);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.ll_notification_panel).getVisibility());
        // Each id gives a separate key, so the two posts make two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        SampleApps.settle();
        // Tapping a row fires its content intent, which starts the chat app, and removes that row.
        assertEquals(PKG, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, list.getAdapter().getItemCount());

        launcher.findViewById(R.id.tv_clear_all).performClick();
        // Waits on child views rather than the adapter count, since rows leave the screen only
        // after settling.
        SampleApps.settleUntil(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());

        // A second tap on the bell toggles the panel closed.
        bell.performClick();
        SampleApps.settle();
        assertEquals(View.GONE, launcher.findViewById(R.id.ll_notification_panel).getVisibility());
    }

    /** Posts the chat app's notification id, as the system hands it to the listener. */
    private StatusBarNotification post(int id, PendingIntent open) {
        // The title carries the id, so each post has distinct text.
        Notification notification = new Notification.Builder(context, "chat").setSmallIcon(R.drawable.android_icon)
                .setContentTitle("Anna " + id).setContentText("Lunch at noon?").setContentIntent(open).build();
        // The tag and override group key are null and the initial pid is 0; package, id, uid and
        // user make up the key the launcher stores.
        StatusBarNotification sbn = new StatusBarNotification(PKG, PKG, id, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        // A null ranking map is passed, as no ranking is needed here.
        service.onNotificationPosted(sbn, null);
        return sbn;
    }
}
