package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs one follow-up step chosen by kind, once the reload it was handed to has finished.
 *
 * owner and wrapper hold target under the names their readers use: owner for kinds built on a
 * page or a screen (kind 12 is the home page whose touches a TouchRouter routes), wrapper for kinds
 * built on a holder wrapper.
 */
public final class AdLoadErrorTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object owner;
    public final Object wrapper;

    public AdLoadErrorTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.owner = target;
        this.wrapper = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                // The app added to the app list is in the data; the views are rebuilt to show it.
                PinTileRunnable pinTile = (PinTileRunnable) target;
                pinTile.activity.refreshViews();
                return;
            }
            case 20: {
                // The app list was reloaded after an app entry was removed; the views follow.
                LauncherActionTask task = (LauncherActionTask) target;
                MainActivity activity = ((AppActionTask) task.payload).activity;
                activity.refreshViews();
                return;
            }
            default:
                // Kinds that only hold their target (such as the page of kind 12) have no step.
                return;
        }
    }
}
