package unnamed;

import android.service.notification.StatusBarNotification;

import com.calroro.w10launcher.notifications.NotificationService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Background work for the notification listener, chosen by kind.
 * <p>
 * kind 2 (service): once the listener is connected, reads the notifications already in the status
 * bar into ListenerRegistry.notificationList and reports each of them as posted, so the action
 * center starts with what the status bar shows.
 */
public final class DbSyncCallback implements Runnable {
    public final byte kind;
    public final Object target;

    public DbSyncCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                NotificationService service = (NotificationService) target;
                StatusBarNotification[] active;
                try {
                    active = service.getActiveNotifications();
                } catch (RuntimeException e) {
                    // The system may unbind the listener again before this runs.
                    ErrorLog.logException("NotificationService", e);
                    return;
                }
                if (active == null) {
                    return;
                }
                ListenerRegistry.notificationList = new ArrayList<>(Arrays.asList(active));
                for (StatusBarNotification sbn : active) {
                    service.sendNotificationIntent(sbn, true);
                }
                return;
            }
            default:
                return;
        }
    }
}
