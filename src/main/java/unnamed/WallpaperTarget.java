package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a wallpaper bitmap that Glide loaded, for the role picked by kind. Kind 1 (target: a
 * MainActivityTask): the bundled background wallpaper, shown in the activity's wallpaper view.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final Object target;
    public final byte kind;

    public WallpaperTarget(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        switch (kind) {
            case 1: {
                MainActivityTask task = (MainActivityTask) target;
                task.activity.wallpaperView.setImageBitmap(bitmap);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The bitmap was only handed on; nothing here holds it.
    }
}
