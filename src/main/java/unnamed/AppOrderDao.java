package unnamed;

import android.os.Handler;
import android.os.Looper;

import desktop.Entity.ViewItem;

/**
 * Hands item changes to a ViewItemListener on the main thread, whatever thread reports them (the
 * hand-over is DispatchTask3 kind 15, which reads listener back from here).
 */
public final class AppOrderDao {
    public final Object listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AppOrderDao(ViewItemListener listener) {
        this.listener = listener;
    }

    public void onItemChanged(ViewItem item) {
        handler.post(new DispatchTask3(item, this, (byte) 15));
    }
}
