package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * A task run on the home screen's background thread with a list of items. Kind 7: the list of an
 * item-list callback (a ViewItemRepository holding an ActivityRef) replaces the home screen's app
 * items, on the main thread.
 */
public final class ItemListTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final ArrayList items;
    public final boolean flag;

    public ItemListTask(byte kind, Object target, ArrayList items, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public void run() {
        ViewItemRepository callback = (ViewItemRepository) target;
        MainActivity activity = (MainActivity) ((ActivityHolder) ((ActivityRef) callback.fourth).holder).activity;
        activity.runOnUiThread(() -> {
            activity.appItems.clear();
            activity.appItems.addAll(items);
        });
    }
}
