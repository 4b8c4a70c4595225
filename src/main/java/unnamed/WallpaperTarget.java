package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.protheme.launcher.winx2.launcher.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a wallpaper bitmap that Glide loaded, for the role picked by kind. Kind 0 (target: an
 * ImageViewerActivity): the viewed image, set as the wallpaper. Kind 1 (target: a
 * MainActivityTask): the bundled background wallpaper, shown in the activity's wallpaper view.
 * Kind 2 (target: a MainActivity): the photo picked for the wallpaper, saved and shown.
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
            case 0: {
                // The image viewer's picture becomes the system and the home screen wallpaper;
                // both work off the main thread while the progress dialog shows. ActionRunnable2
                // kind 8 saves the picture, kind 9 stores its path for the home and dismisses the
                // dialog.
                ImageViewerActivity activity = (ImageViewerActivity) target;
                activity.progressDialog.show();
                AppDao saver = new AppDao(null, null, false);
                saver.listener = new WallpaperLoadListener(activity);
                final Bitmap picture = bitmap.copy(bitmap.getConfig(), false);
                new Thread(() -> {
                    new ActionRunnable2(saver, picture, (byte) 8).run();
                    boolean applied;
                    try {
                        WallpaperManager.getInstance(activity).setBitmap(picture, null, true, WallpaperManager.FLAG_SYSTEM);
                        applied = true;
                    } catch (Exception e) {
                        ErrorLog.log("ImageViewerActivity", e);
                        applied = false;
                    }
                    final boolean done = applied;
                    activity.runOnUiThread(() -> {
                        int message = done ? R.string.wallpaper_applied : R.string.unable_to_set_wallpaper;
                        ToastUtils.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    });
                }).start();
                return;
            }
            case 1: {
                MainActivityTask task = (MainActivityTask) target;
                task.activity.wallpaperView.setImageBitmap(bitmap);
                return;
            }
            case 2:
                new TaggedPair(bitmap, target, (byte) 0).onComplete();
                return;
            default:
                return;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The bitmap was only handed on; nothing here holds it.
    }
}
