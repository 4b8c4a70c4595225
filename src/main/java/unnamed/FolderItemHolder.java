package unnamed;

import android.app.Activity;

import desktop.Entity.ViewItem;

/** A desktop folder icon to clear (TaskRunnable5 kind 7), and who is told when it is empty. */
public final class FolderItemHolder {
    public final Activity activity;
    public final ViewItem viewItem;
    public final Listener listener;

    public FolderItemHolder(Activity activity, ViewItem viewItem, Listener listener) {
        this.activity = activity;
        this.viewItem = viewItem;
        this.listener = listener;
    }

    /** Told on the UI thread once the folder has been cleared. */
    public interface Listener {
        void onFolderCleared();
    }
}
