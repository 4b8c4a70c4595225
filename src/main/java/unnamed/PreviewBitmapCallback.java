package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WallpaperItem;

/**
 * Receives one layer of a parallax preview. The layers share one array and one counter; once all
 * three have arrived (or failed), they go to the detail screen's parallax view.
 */
public final class PreviewBitmapCallback extends CustomTarget<Bitmap> {
    public final WallpaperDetailActivity activity;
    public final Bitmap[] bitmaps;
    public final int index;
    public final int[] loadedCount;

    public PreviewBitmapCallback(WallpaperDetailActivity activity, Bitmap[] bitmaps, int index, int[] loadedCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.index = index;
        this.loadedCount = loadedCount;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmaps[index] = activity.centerCropBitmap(resource);
        onLayerDone();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A missing layer is left out; the others still show.
        onLayerDone();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void onLayerDone() {
        loadedCount[0]++;
        if (loadedCount[0] < bitmaps.length || activity.isFinishing()) {
            return;
        }
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }
        WallpaperItem item = activity.wallpaperItem;
        activity.parallaxView.setLayers(bitmaps[0], bitmaps[1], bitmaps[2],
                item.backFactor, item.middleFactor, item.topFactor);
    }
}
