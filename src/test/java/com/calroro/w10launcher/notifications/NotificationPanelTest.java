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
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class NotificationPanelTest {
    private static final String PKG = "com.example.chat";

    /** The bell lists posted notifications; a tapped one leaves, clear all empties the list, a second tap closes the panel. */
    @Test
    public void bellListsTapsClearsAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, PKG, "Chat");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onListenerConnected();
        SampleApps.settle();
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(PKG), PendingIntent.FLAG_IMMUTABLE);
        for (int id = 1; id <= 2; id++) {
            Notification notification = new Notification.Builder(context, "chat").setSmallIcon(R.drawable.android_icon)
                    .setContentTitle("Anna " + id).setContentText("Lunch?").setContentIntent(open).build();
            service.onNotificationPosted(new StatusBarNotification(PKG, PKG, id, null, Process.myUid(), 0,
                    notification, Process.myUserHandle(), null, System.currentTimeMillis()), null);
        }
        SampleApps.settle();

        View bell = launcher.findViewById(R.id.iv_notification);
        bell.performClick();
        SampleApps.settle();
        RecyclerView list = launcher.findViewById(R.id.rv_notifications);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.ll_notification_panel).getVisibility());
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).performClick();
        SampleApps.settle();
        assertEquals(PKG, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, list.getChildCount());

        launcher.findViewById(R.id.tv_clear_all).performClick();
        SampleApps.settleUntil(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());

        bell.performClick();
        SampleApps.settle();
        assertEquals(View.GONE, launcher.findViewById(R.id.ll_notification_panel).getVisibility());
    }
}
