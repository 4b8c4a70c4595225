package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Deletes an app group from the desktop: its row (by id) and the items stored in it on the same
 * page. done then runs on the UI thread.
 */
public final class AppGroupTask implements Runnable {
    public final long id;
    public final String name;
    public final Runnable done;
    public final Activity activity;

    public AppGroupTask(long id, String name, Runnable done, Activity activity) {
        this.id = id;
        this.name = name;
        this.done = done;
        this.activity = activity;
    }

    @Override
    public final void run() {
        synchronized (HomeGridUtils.lock) {
            try {
                ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
                List rows = repository.getItemsById(id);
                if (!rows.isEmpty()) {
                    int page = ((DesktopItemEntity) rows.get(0)).pageNo;
                    // Kind 5 deletes what was inside a folder on that page.
                    FileExplorerApp.getDatabase().performBlocking(false, true, new ContactPhotoUpdate(name, page, (byte) 5));
                }
                repository.deleteItemById((int) id);
            } catch (Exception e) {
                Log.e("HomeRepository", "could not delete app group " + name, e);
            }
        }
        if (done != null) {
            activity.runOnUiThread(done);
        }
    }
}
