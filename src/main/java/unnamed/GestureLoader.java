package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.gesture.GestureSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the stored gesture actions into the gesture settings list, off the main thread. Kind 0 is
 * the first load, after which the list is set up (TaskRunnable5 kind 11); kind 1 a reload after an
 * action was chosen, after which the list is redrawn (kind 12).
 */
public final class GestureLoader implements Runnable {
    public final GestureSettings activity;
    public final byte kind;

    public GestureLoader(GestureSettings activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<GestureItem> items = new ArrayList<>();
        try {
            for (Object entity : FileExplorerApp.getInstance().getGestureDao().getAll()) {
                items.add(GestureItem.of((GestureDataEntity) entity));
            }
        } catch (Exception e) {
            ErrorLog.log("GestureSettings", e);
        }
        activity.runOnUiThread(() -> {
            activity.gestureList.addAll(items);
            activity.refreshGestureMap();
            new TaskRunnable5(this, kind == 0 ? (byte) 11 : (byte) 12).run();
        });
    }
}
