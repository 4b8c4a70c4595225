package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.notifications.NotificationService;

import java.util.ArrayList;

/**
 * Hands a result to the code waiting for it, usually on the thread it is posted to. kind selects
 * the receiver; target and payload are cast to the types that kind expects.
 */
public final class ResultRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public ResultRunnable(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = false;
    }

    public ResultRunnable(byte kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * For results that are only a yes or no, such as whether a widget was moved.
     */
    public ResultRunnable(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // A removed notification is reported like a posted one, marked as not added.
                NotificationService service = (NotificationService) target;
                service.sendNotificationIntent((StatusBarNotification) payload, false);
                return;
            }
            case 3: {
                // A posted notification, marked as added.
                NotificationService service = (NotificationService) target;
                service.sendNotificationIntent((StatusBarNotification) payload, true);
                return;
            }
            case 2: {
                // The widget move has finished; the callback hears whether a row changed.
                MoveWidgetCallback callback = (MoveWidgetCallback) target;
                if (callback != null) {
                    callback.onMoved(flag);
                }
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) target;
                String message = (String) payload;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtils.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 7: {
                // The page's items, read from the table, go to the page's layout callback.
                LauncherCallback callback = (LauncherCallback) target;
                callback.arrangeItems((ArrayList) payload);
                return;
            }
            case 8: {
                // The page's widget rows go to the callback that the loading task carries.
                TaskRunner runner = (TaskRunner) target;
                LauncherCallback callback = (LauncherCallback) runner.second;
                if (callback != null) {
                    callback.arrangeItems((ArrayList) payload);
                }
                return;
            }
            default:
                return;
        }
    }
}
