package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayDeque;

/**
 * One holder for several unrelated uses; kind and the constructor decide what the slots hold.
 *
 * - kind 4 (activity, home page): empties the recycle bin through load().
 * - kind 11: a queue of pending posts, filled by enqueue and drained by poll.
 * - kind 23 (client, name, handler): once the engine has loaded, takes the message handler off it.
 * - kind 24 (target, error): reports a failure to its target when run.
 * - other kinds keep two values: primary, and secondary (also readable as payload or recycler)
 *   for the item list and the page holder of a home page load.
 *
 * activity and homeView are primary and secondary under the names the recycle bin steps read.
 */
public final class IconRepository implements Runnable, ResultCallback2 {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final Object recycler;
    public final Object activity;
    public final Object homeView;
    public final Object owner;
    public final ArrayDeque queue;

    public IconRepository(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = secondary;
        this.recycler = secondary;
        this.activity = primary;
        this.homeView = secondary;
        this.owner = null;
        this.queue = null;
    }

    /**
     * Kind 11 builds an empty pending post queue; other kinds keep no state.
     */
    public IconRepository(byte kind, boolean flag) {
        this.kind = kind;
        this.primary = null;
        this.secondary = null;
        this.payload = null;
        this.recycler = null;
        this.activity = null;
        this.homeView = null;
        this.owner = null;
        this.queue = kind == 11 ? new ArrayDeque() : null;
    }

    /**
     * Fixed to kind 23: name and handler are taken off the engine that onSuccess receives.
     */
    public IconRepository(Object owner, Object name, Object handler) {
        this.kind = 23;
        this.owner = owner;
        this.primary = name;
        this.secondary = handler;
        this.payload = handler;
        this.recycler = null;
        this.activity = null;
        this.homeView = null;
        this.queue = null;
    }

    /**
     * Adds a post at the end of the queue.
     */
    public synchronized void enqueue(PendingPost post) {
        if (post == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        queue.addLast(post);
    }

    /**
     * Takes the oldest post off the queue, or returns null when it is empty.
     */
    public synchronized PendingPost poll() {
        return (PendingPost) queue.pollFirst();
    }

    /**
     * Kind 4: asks whether the recycle bin should be emptied and, on yes, deletes its files off
     * the UI thread.
     */
    public void load() {
        final MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, R.style.AlertDialogCustom));
        builder.setTitle(R.string.empty_recycle_bin);
        builder.setMessage(R.string.confirm_empty_recycle_bin);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.dismiss();
            new Thread(this, "empty_recycle_bin").start();
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // Every file in the bin is deleted. The bin then shows as empty on the desktop,
                // the settings are applied again and the desktop is refreshed on the UI thread.
                File[] files = LauncherUtil.getRecycleBinDirectory().listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteTree(file);
                    }
                }
                MainActivity mainActivity = (MainActivity) activity;
                try {
                    ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new AppQuery("recycle_bin", "rec_empty", (byte) 11));
                    ((AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, new AppQuery("recycle_bin", "rec_empty", (byte) 12));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                final HomeScreenView page = (HomeScreenView) homeView;
                mainActivity.runOnUiThread(() -> {
                    mainActivity.refreshDesktop();
                    // The page may be absent, and then only the desktop is refreshed.
                    if (page != null) {
                        page.runWhenReady(null);
                    }
                });
                return;
            }
            case 24: {
                ((Target) primary).onFailure((Throwable) secondary);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 23:
                ((OverlayWebView) value).removePayload((String) primary, (Payload) secondary);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        // A failed engine load has no handler to take off; the failure is only logged.
        Log.w("IconRepository", "Engine not available", error);
    }

    /**
     * Deletes file, and for a folder everything under it first. A file that cannot be deleted is
     * logged and left.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete() && file.exists()) {
            Log.w("RecycleBin", "Could not delete " + file.getAbsolutePath());
        }
    }
}
