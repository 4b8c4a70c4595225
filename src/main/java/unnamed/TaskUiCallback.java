package unnamed;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The UI step after MainActivityTask rebuilt the start menu's "Life at a glance" tiles: kind 0
 * shows the saved tiles, kind 1 tells that they could not be saved. Runs on the UI thread.
 */
public final class TaskUiCallback implements Runnable {
    public final MainActivityTask task;
    public final byte kind;

    public TaskUiCallback(MainActivityTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        com.calroro.w10launcher.activity.MainActivity activity = task.activity;
        if (!activity.isReady()) {
            return;
        }
        if (kind == 0) {
            if (activity.glanceAdapter != null) {
                activity.glanceAdapter.notifyChanged();
            }
        } else {
            ToastUtils.makeText(activity, R.string.life_at_glance_loading_failed, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
