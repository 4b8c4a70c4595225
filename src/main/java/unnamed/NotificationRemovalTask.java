package unnamed;

import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.notifications.NotificationService;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Background work on an app's notifications or on the theme, chosen by kind.
 *
 * - kind 1 (activity, app name, package, opened): clears the app's notification count on every
 *   desktop item of the package and refreshes their tiles. When the app was not just opened (the
 *   notifications were dismissed), its clearable notifications are also removed from the status
 *   bar.
 * - kind 0 (activity, editor, showToast): hands the theme reset to the UI thread, where the
 *   launcher returns to the default theme and writes through editor.
 *
 * owner is activity under the name that the tile refresh reads.
 */
public final class NotificationRemovalTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final MainActivity owner;
    public final String appName;
    public final String pack;
    public final boolean flag;
    public final SharedPreferences.Editor editor;
    /** Kind 0: the launcher's preferences, where the reset reads the stored taskbar colour. */
    public final SharedPreferences prefs;
    public final boolean showToast;

    public NotificationRemovalTask(MainActivity activity, String appName, String pack, boolean opened, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.owner = activity;
        this.appName = appName;
        this.pack = pack;
        this.flag = opened;
        this.editor = null;
        this.prefs = null;
        this.showToast = false;
    }

    /**
     * Fixed to kind 0: the theme reset, with the editor it writes the default colours through.
     */
    public NotificationRemovalTask(MainActivity activity, SharedPreferences.Editor editor, boolean showToast) {
        this.kind = 0;
        this.activity = activity;
        this.owner = activity;
        this.appName = null;
        this.pack = null;
        this.flag = false;
        this.editor = editor;
        this.prefs = LauncherUtils.getPrefs(activity);
        this.showToast = showToast;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.runOnUiThread(new LauncherActionTask(this, (byte) 7));
                return;
            default: {
                if (pack == null) {
                    return;
                }
                if (!flag) {
                    cancelStatusBarNotifications();
                }
                // Each desktop item of the package gets its count cleared (a badge raised on the
                // page is not stored), and its tile is refreshed on the UI thread.
                try {
                    ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                    List items = repository.getAllItems();
                    for (Object item : items) {
                        DesktopItemEntity entity = (DesktopItemEntity) item;
                        if (pack.equals(entity.pkg)) {
                            entity.notiCount = 0;
                            repository.updateEntity(entity);
                            activity.runOnUiThread(new DispatchTask3(entity, this, (byte) 26));
                        }
                    }
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
            }
        }
    }

    /**
     * Removes the package's clearable notifications through the connected listener service. With
     * no service connected there is nothing to remove.
     */
    private void cancelStatusBarNotifications() {
        WeakReference ref = ListenerRegistry.serviceRef;
        NotificationService service = ref == null ? null : (NotificationService) ref.get();
        if (service == null) {
            return;
        }
        try {
            StatusBarNotification[] active = service.getActiveNotifications();
            if (active == null) {
                return;
            }
            for (StatusBarNotification sbn : active) {
                if (pack.equals(sbn.getPackageName()) && sbn.isClearable()) {
                    service.cancelNotification(sbn.getKey());
                }
            }
        } catch (RuntimeException e) {
            // A listener the system has just unbound throws here; the app's list is cleared anyway.
            Log.w("NotificationService", "Could not remove notifications of " + pack, e);
        }
    }
}
