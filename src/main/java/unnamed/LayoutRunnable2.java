package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;

/**
 * Runs on Dispatcher2: stores the empty-cell rows that fill a page up to capacity, gives each
 * filler tile the id of its row, then runs onDone on the main thread (unless the activity is gone).
 * existing is the number of tiles that were on the page before the fillers.
 */
public final class LayoutRunnable2 implements Runnable {
    public final int page;
    public final int existing;
    public final ArrayList entities;
    public final int capacity;
    public final Activity activity;
    public final ArrayList fillers;
    public final Runnable onDone;

    public LayoutRunnable2(int page, int existing, ArrayList entities, int capacity, Activity activity, ArrayList fillers, Runnable onDone) {
        this.page = page;
        this.existing = existing;
        this.entities = entities;
        this.capacity = capacity;
        this.activity = activity;
        this.fillers = fillers;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
        for (int i = 0; i < entities.size() && existing + i < capacity; i++) {
            DesktopItemEntity entity = (DesktopItemEntity) entities.get(i);
            entity.pageNo = page;
            long id = repository.insertItem(entity);
            entity.id = (int) id;
            ((TileItem) fillers.get(i)).id = id;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                onDone.run();
            }
        });
    }
}
