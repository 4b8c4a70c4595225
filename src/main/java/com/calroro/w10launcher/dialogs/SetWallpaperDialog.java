package com.calroro.w10launcher.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calroro.w10launcher.background.FullScreenViewActivity;
import com.protheme.launcher.winx2.launcher.R;

import s.ConfirmListener;

/**
 * Asks whether to make the previewed image the launcher's wallpaper, showing the image. On OK the
 * preview screen's "Applying Wallpaper" progress is shown and the callback does the applying
 * (it saves the image and dismisses that progress); Cancel only closes the dialog.
 */
public class SetWallpaperDialog {
    private final Activity activity;
    private final Bitmap bitmap;
    private final ConfirmListener callback;

    public SetWallpaperDialog(Activity activity, Bitmap bitmap, ConfirmListener callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    public void showDialog() {
        // Nothing to set before the image has loaded, and no window for a finishing activity.
        if (bitmap == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ImageView preview = new ImageView(activity);
        preview.setAdjustViewBounds(true);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        preview.setPadding(padding, padding, padding, 0);
        preview.setMaxHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        preview.setImageBitmap(bitmap);

        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle("Set Wallpaper")
                .setMessage("Use this image as the launcher wallpaper?")
                .setView(preview)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (activity instanceof FullScreenViewActivity) {
                            ((FullScreenViewActivity) activity).showProgressDialog();
                        }
                        callback.onOk();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
