package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calroro.w10launcher.model.StickerItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.HashSet;

/**
 * Hands the outcome of background desktop or sticker work back to the main thread. kind picks the
 * work it reports on:
 * <ul>
 * <li>0, 1: moving an item into a folder (0) or building a folder from two apps (1). A nonzero
 * messageId is shown as a toast; the drop callback then learns whether the change was made, so it
 * can finish or undo its animation.</li>
 * <li>2: saving a sticker to the gallery. The sticker leaves the adapter's downloading set, its row
 * is rebound, and a toast says whether it was saved.</li>
 * </ul>
 */
public final class UiUpdate implements Runnable {
    public final byte kind;
    public final int messageId;
    public final Object target;
    public final Object payload;
    public final boolean success;

    public UiUpdate(int messageId, Activity activity, TileAnimationCallback callback, boolean success, byte kind) {
        this.kind = kind;
        this.messageId = messageId;
        this.target = activity;
        this.payload = callback;
        this.success = success;
    }

    /**
     * Fixed to kind 2; messageId holds the sticker's row position.
     */
    public UiUpdate(MultiTypeAdapter2 adapter, StickerItem sticker, int position, boolean saved) {
        this.kind = 2;
        this.messageId = position;
        this.target = adapter;
        this.payload = sticker;
        this.success = saved;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 1: {
                Activity activity = (Activity) target;
                TileAnimationCallback callback = (TileAnimationCallback) payload;
                // A closed screen gets no toast, but the callback still runs so the drag state is
                // cleaned up.
                if (messageId != 0 && !activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtils.makeText(activity, messageId, 0).show();
                }
                if (callback != null) {
                    callback.onResult(success);
                }
                return;
            }
            default: {
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) target;
                StickerItem sticker = (StickerItem) payload;
                Context context = (Context) adapter.state;
                ((HashSet<String>) adapter.loader).remove(sticker.stickerId);
                adapter.notifyItemChanged(messageId);
                int textId = success ? R.string.sticker_saved : R.string.sticker_save_failed;
                ToastUtils.makeText(context, textId, 0).show();
                return;
            }
        }
    }
}
