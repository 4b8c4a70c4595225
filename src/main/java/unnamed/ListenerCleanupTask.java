package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.service.notification.NotificationListenerService;

import com.calroro.w10launcher.notifications.NotificationService;

/**
 * Work left after the notification listener is disconnected, chosen by kind.
 * <p>
 * kind 4 (application context): asks the system to bind the listener again, so the action center
 * keeps receiving notifications while the user leaves the listener enabled.
 */
public final class ListenerCleanupTask implements Runnable {
    public final byte kind;
    public final Context context;

    public ListenerCleanupTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                try {
                    NotificationListenerService.requestRebind(new ComponentName(context, NotificationService.class));
                } catch (RuntimeException e) {
                    // Refused while the user has the listener switched off.
                    ErrorLog.logException("NotificationService", e);
                }
                return;
            default:
                return;
        }
    }
}
