package unnamed;

import android.content.Intent;
import android.util.SparseArray;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Receives the outcome of an action for the home screen. Its roles:
 * <ul>
 * <li>With an activity: activity is the home screen an action ran for, and onSuccess (a Runnable,
 * or null) what follows a successful action in place of the screen's own desktop redraw
 * (MultiTaskRunnable kind 21).</li>
 * <li>deliver(index, result) keeps each result under its index, in arrival order of the calls, and
 * then runs onSuccess when one is set.</li>
 * <li>Kind 26, the listener of the ad-free hour dialog: once an ad-free hour has started, the home
 * screen is told to reload, so its banners and ad tiles follow the new state.</li>
 * </ul>
 */
public final class ResultHandler implements AdFreeListener {
    public final byte kind;
    public final MainActivity activity;
    public final Object onSuccess;
    public final SparseArray<AsyncResult> results = new SparseArray<>();

    public ResultHandler(byte kind) {
        this.kind = kind;
        this.activity = null;
        this.onSuccess = null;
    }

    public ResultHandler(MainActivity activity, Runnable onSuccess) {
        this.kind = 0;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    public void deliver(int index, AsyncResult result) {
        synchronized (results) {
            results.put(index, result);
        }
        Runnable next = (Runnable) onSuccess;
        if (next != null) {
            next.run();
        }
    }

    @Override
    public void onAdFreeStarted() {
        switch (kind) {
            case 26: {
                // The broadcast stays inside this app; the home screen's refresh receiver reloads
                // the theme and items, and with them the ad state.
                FileExplorerApp app = FileExplorerApp.getInstance();
                Intent intent = new Intent(MainActivity.ACTION_REFRESH);
                intent.setPackage(app.getPackageName());
                app.sendBroadcast(intent);
                return;
            }
            default:
                return;
        }
    }
}
