package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Shows the outcome of an AppItemUpdateTask on the "Play and explore" section, on the main thread:
 * kind 0 redraws the start menu with the new tile, kind 1 says the app is already pinned there.
 */
public final class PlayItemUiUpdate implements Runnable {
    public final AppItemUpdateTask task;
    public final byte kind;

    public PlayItemUiUpdate(AppItemUpdateTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = task.activity;
        if (kind == 0) {
            activity.refreshStartMenu();
        } else {
            ToastUtils.makeText(activity, R.string.tile_already_exists, 1).show();
        }
    }
}
