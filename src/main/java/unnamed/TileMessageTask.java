package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Tells the user, on the main thread, that the tile they asked for already exists
 * (LauncherActionTask kind 4).
 */
public final class TileMessageTask implements Runnable {
    public final MainActivity activity;

    public TileMessageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LauncherActionTask(this, (byte) 4));
    }
}
