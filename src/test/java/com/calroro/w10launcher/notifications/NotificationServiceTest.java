package com.calroro.w10launcher.notifications;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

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

    /** A notification another app posts reaches the launcher's notification list, and leaves it when removed. */
    @Test
    public void postedNotificationJoinsTheLaunchersList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, PKG, "Chat");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        SampleApps.settle();

        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "chat").setSmallIcon(R.drawable.android_icon)
                .setContentTitle("Anna").setContentText("Lunch at noon?").build();
        StatusBarNotification sbn = new StatusBarNotification(PKG, PKG, 7, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        service.onNotificationPosted(sbn, null);
        SampleApps.settle();

        assertEquals(1, launcher.notifications.size());
        com.calroro.w10launcher.model.Notification shown = (com.calroro.w10launcher.model.Notification) launcher.notifications.get(0);
        assertEquals(sbn.getKey(), shown.key);
        assertEquals("Chat", shown.app_name);
        assertEquals("Anna", shown.tv_title.toString());
        assertEquals("Lunch at noon?", shown.tv_text.toString());

        service.onNotificationRemoved(sbn);
        SampleApps.settle();
        assertEquals(0, launcher.notifications.size());
    }
}
