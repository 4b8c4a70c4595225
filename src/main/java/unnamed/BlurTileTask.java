package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Blurs the small picture of the desktop behind a flyout tile off the main thread, then sets it as
 * the tile's background if the tile's latest blur request is still this one (runId).
 */
public final class BlurTileTask implements Runnable {
    public final MainActivity activity;
    public final Bitmap tile;
    public final WeakReference<View> viewRef;
    public final int runId;

    public BlurTileTask(MainActivity activity, Bitmap tile, WeakReference<View> viewRef, int runId) {
        this.activity = activity;
        this.tile = tile;
        this.viewRef = viewRef;
        this.runId = runId;
    }

    @Override
    public void run() {
        Bitmap blurred = BlurUtils.blur(this.tile, 20.0f);
        if (blurred != this.tile && !this.tile.isRecycled()) {
            this.tile.recycle();
        }
        this.activity.runOnUiThread(() -> {
            View view = this.viewRef.get();
            Integer latest = view == null ? null : this.activity.blurRequestIds.get(view);
            if (view == null || latest == null || latest != this.runId || !this.activity.isReady()
                    || blurred == null || blurred.isRecycled()) {
                return;
            }
            view.setBackground(this.activity.createTileBackground(blurred));
        });
    }
}
