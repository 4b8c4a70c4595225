package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Home screen steps that follow a theme or settings change, picked by kind. activity is the home
 * screen in every kind.
 * <ul>
 * <li>12: one-time fix at start, run off the main thread: the action stored for the swipe-down
 * gesture is removed, so swiping down opens the notification panel again, and
 * "swipeDownPanelReverted" is set so the fix never runs twice.</li>
 * <li>20: the theme's icons have been collected; the desktop and the app list are rebuilt with
 * them. Runs on the main thread (it reposts itself there when called elsewhere).</li>
 * <li>27: notification access is on and the notifications were loaded; the notification count
 * label is shown and the panel refreshed. Runs on the main thread.</li>
 * </ul>
 */
public final class ThemeUpdateCallback implements Runnable {
    public final byte kind;
    public final MainActivity activity;

    public ThemeUpdateCallback(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 12: {
                // A failed delete leaves the flag unset, so the fix is tried again next start.
                try {
                    FileExplorerApp.getInstance().getGestureDao().deleteGesture(MainActivity.GESTURE_SWIPE_DOWN);
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                    return;
                }
                SharedPreferences prefs = LauncherUtils.getPrefs(activity);
                if (prefs != null) {
                    prefs.edit().putBoolean("swipeDownPanelReverted", true).apply();
                }
                return;
            }
            case 20: {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    activity.runOnUiThread(this);
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.refreshDesktop();
                if (activity.appListAdapter != null) {
                    activity.appListAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 27: {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (activity.notificationLabel != null) {
                    activity.notificationLabel.setVisibility(View.VISIBLE);
                }
                activity.refreshNotifications();
                return;
            }
            default:
                return;
        }
    }
}
