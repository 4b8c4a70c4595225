package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;

/**
 * Fills the action chooser's tabs (kind 0): started on a background thread, it builds the list of
 * launcher actions (host's actionList, its rows 9 to 11 unlocked for the pro version) and hands the
 * tab layout (payload) and pager (secondary) of host to the main thread, where DispatchTask2 kind
 * 10 links them and sets the pager's adapter.
 */
public final class TabSetupTask implements Runnable {
    public final Object host;
    public final Object payload;
    public final Object secondary;
    public final byte kind;

    public TabSetupTask(Object host, Object payload, Object secondary, byte kind) {
        this.host = host;
        this.payload = payload;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) host;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ((ChooseActionActivity) activity).actionList = new NotificationAdapterState(activity, LauncherActionsFragment.KEYS,
                new NotificationGroup(MainActivity.isProVersion));
        activity.runOnUiThread(new DispatchTask2(this, (byte) 10));
    }
}
