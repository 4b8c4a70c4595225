package unnamed;

import android.util.Log;

/** Reports, on the thread it runs on, the row id that a saved item now holds (code 6). */
public final class ItemIdRunnable implements Runnable {
    public final DispatchAdapter adapter;
    public final int itemId;
    public final byte resultCode;

    public ItemIdRunnable(DispatchAdapter adapter, int itemId, byte resultCode) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        Log.d("Utils", "Item saved for " + adapter + " in row " + itemId + " (code " + resultCode + ")");
    }
}
