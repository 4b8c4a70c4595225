/*
 * Routes taps on the wallpaper detail screen, and for kind 3 runs the apply flow. apply() disables
 * the apply button and shows the overlay. It either saves settings at once or, for a plain
 * picture, loads the bitmap with Glide and hands a copy to setPicture on a new thread. setPicture
 * posts onApplied or onFailed back to the UI thread. Both of those return early once the activity
 * is finishing or destroyed, so late results are dropped.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.background.FullScreenViewActivity;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Clicks on the wallpaper detail screen, by kind: 0 picks the fixed option and 1 the scrollable
 * one (the selected option view is the choice), 2 closes the screen, 3 applies the wallpaper by
 * its type: parallax, video and 3D are saved as settings that the home screen reads; a picture is
 * downloaded and set through the wallpaper manager. 4, a tap on the picture, opens it in
 * FullScreenViewActivity, which takes its file name under the wallpapers image host.
 */
public final class DetailClickListener implements View.OnClickListener {
    /**
     * Screen whose views, flags and wallpaper item the handlers read and change.
     */
    public final WallpaperDetailActivity activity;
    public final byte kind;

    public DetailClickListener(WallpaperDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                // Exactly one of the two option views ends up selected, and apply later reads that
                // selection.
                activity.fixedOptionView.setSelected(kind == 0);
                activity.scrollOptionView.setSelected(kind == 1);
                return;
            case 2:
                activity.finish();
                return;
            case 4:
                // Only the last path segment is passed; for example, an imageUrl ending in
                // /walls/sea.jpg sends "sea.jpg".
                activity.startActivity(new Intent(activity, FullScreenViewActivity.class)
                        .putExtra("image_name", Uri.parse(activity.imageUrl).getLastPathSegment()));
                return;
            // Kind 3 lands here, as would any value not listed above.
            default:
                apply();
        }
    }

    public void apply() {
        WallpaperItem item = activity.wallpaperItem;
        // With no item, or when wallpaperApplied is already set, nothing runs and the button stays
        // as it is.
        if (item == null || activity.wallpaperApplied) {
            return;
        }
        // Disabling the button stops a second tap from starting another apply; onFailed enables it
        // again. The progress views are touched only when the overlay exists.
        activity.applyButton.setEnabled(false);
        if (activity.applyOverlay != null) {
            activity.applyOverlay.setVisibility(View.VISIBLE);
            activity.applyProgress.setVisibility(View.VISIBLE);
            activity.applyDoneIcon.setVisibility(View.GONE);
            activity.applyStatus.setText(R.string.applying_wallpaper);
        }
        // The same precedence as the preview: parallax, video, 3D, then a plain picture.
        if (activity.isParallax && item.backUrl != null) {
            LauncherUtils.saveParallaxSettings(activity, true, item.backUrl, item.middleUrl, item.topUrl,
                    item.backFactor, item.middleFactor, item.topFactor);
            onApplied();
        } else if (activity.isVideo) {
            // The video URL comes first, then the file URL, then the image URL.
            String playUrl = item.videoUrl != null ? item.videoUrl : (item.fileUrl != null ? item.fileUrl : item.imageUrl);
            LauncherUtils.saveVideoWallpaper(activity, playUrl, true);
            onApplied();
        } else if (activity.isThreeD && item.modelUrl != null) {
            LauncherUtils.saveThreeDSettings(activity, true, item.modelUrl, item.backgroundUrl, item.cameraDistance,
                    1.0f, item.useAsBackground, (int) item.maxYawOffset, (int) item.maxPitchOffset);
            onApplied();
        } else if (activity.imageUrl != null) {
            // The option is read now, so tapping fixed or scrollable while the picture downloads
            // does not change this apply.
            final boolean scrollable = activity.scrollOptionView.isSelected();
            Glide.with(activity).asBitmap().load(activity.imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A private copy, so the background thread does not work on Glide's pooled
                    // bitmap, which Glide may reuse once the target is cleared.
                    final Bitmap picture = resource.copy(resource.getConfig(), false);
                    // Scaling, setting the wallpaper and PNG compression are slow, so they run off
                    // the main thread.
                    new Thread(() -> setPicture(picture, scrollable)).start();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    onFailed();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            // No source of any kind is reported as a failure, which restores the button.
            onFailed();
        }
    }

    /**
     * Runs off the main thread. Fixed: the picture is cropped to the screen. Scrollable: it is
     * scaled to the screen height and keeps its width, so the home pages can scroll across it.
     */
    public void setPicture(Bitmap picture, boolean scrollable) {
        boolean applied;
        try {
            Bitmap wallpaper;
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            if (scrollable) {
                // Worked example: with screenHeight 1920 and a 1000x1500 picture, scale is 1.28
                // and the width becomes 1280. If the screen is 1080 wide, width stays 1280. A
                // 600x2400 picture would give 480, raised to 1080, so it is stretched sideways.
                float scale = (float) activity.screenHeight / picture.getHeight();
                int width = Math.max(activity.screenWidth, Math.round(picture.getWidth() * scale));
                wallpaper = Bitmap.createScaledBitmap(picture, width, activity.screenHeight, true);
                // Asks the system for a wallpaper as wide as the scaled bitmap, so it can scroll
                // with the home pages.
                manager.suggestDesiredDimensions(width, activity.screenHeight);
            } else {
                wallpaper = activity.centerCropBitmap(picture);
            }
            // A null crop hint uses the whole bitmap; FLAG_SYSTEM sets only the home screen, not
            // the lock screen.
            manager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
            // Each apply overwrites the same file in the app's private files directory.
            File file = new File(activity.getFilesDir(), "launcher_wallpaper.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                wallpaper.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LauncherUtils.setWallpaperPath(activity, file.getAbsolutePath());
            // A picture replaces any moving wallpaper.
            TileUtils.getSharedPrefs(activity.getApplicationContext()).edit()
                    .putBoolean("is_parallax_active", false)
                    .putBoolean("is_video_active", false)
                    .putBoolean("is_3d_active", false)
                    .apply();
            applied = true;
        } catch (Exception e) {
            ErrorLog.log("WallpaperDetailActivity", e);
            applied = false;
        }
        final boolean done = applied;
        // onApplied and onFailed touch views, so they must run on the UI thread.
        activity.runOnUiThread(() -> {
            if (done) {
                onApplied();
            } else {
                onFailed();
            }
        });
    }

    public void onApplied() {
        // Results can arrive after the user has left the screen, and then nothing is shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.reportWallpaperApplied();
        activity.showAppliedAnimation();
    }

    public void onFailed() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.applyOverlay != null) {
            activity.applyOverlay.setVisibility(View.GONE);
        }
        activity.applyButton.setEnabled(true);
        ToastUtils.makeText(activity, R.string.unable_to_set_wallpaper, Toast.LENGTH_SHORT).show();
    }
}
