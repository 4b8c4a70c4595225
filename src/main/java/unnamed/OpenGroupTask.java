package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Opens the app group groupName (its desktop item has id itemId) on home, from any thread: the
 * work moves to the UI thread, and nothing opens once the activity is finishing or home shows
 * another page than page.
 */
public final class OpenGroupTask implements Runnable {
    public final int itemId;
    public final String groupName;
    public final int page;
    public final Activity activity;
    public final HomeScreenView home;

    public OpenGroupTask(int itemId, String groupName, int page, Activity activity, HomeScreenView home) {
        this.itemId = itemId;
        this.groupName = groupName;
        this.page = page;
        this.activity = activity;
        this.home = home;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        if (!activity.isFinishing() && home.getPage() == page) {
            home.openGroup(groupName);
        }
    }
}
