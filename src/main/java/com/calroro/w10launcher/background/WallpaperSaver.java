package com.calroro.w10launcher.background;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves wallpapers to the shared Pictures folder, in a sub-folder named after the app, where the
 * gallery finds them.
 */
public class WallpaperSaver {
    private final Activity activity;

    public WallpaperSaver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes the bitmap as a JPEG named after the wallpaper ("sky.png" is saved as "sky.jpg") and
     * reports the outcome in a toast. Runs on the calling thread, so call it off the main thread;
     * the toast is posted to the main thread. A null bitmap (not loaded yet) saves nothing.
     */
    public void saveImageToSDCard(String name, Bitmap bitmap, Activity activity) {
        Activity host = activity != null ? activity : this.activity;
        boolean saved = false;
        if (bitmap != null) {
            String fileName = fileName(name);
            String folder = host.getString(R.string.app_name);
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    saved = saveToMediaStore(host, bitmap, fileName, folder);
                } else {
                    saved = saveToFile(host, bitmap, fileName, folder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }
        final String message = saved ? "Wallpaper saved to Pictures" : "Failed to save wallpaper";
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!host.isFinishing()) {
                    Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static String fileName(String name) {
        String base = name == null || name.isEmpty() ? "wallpaper_" + System.currentTimeMillis() : name;
        // Only the last path part, without its extension.
        base = base.substring(base.lastIndexOf('/') + 1);
        int dot = base.lastIndexOf('.');
        if (dot > 0) {
            base = base.substring(0, dot);
        }
        return base + ".jpg";
    }

    /** API 29+: a pending MediaStore entry under Pictures/folder, published once written. */
    private static boolean saveToMediaStore(Activity host, Bitmap bitmap, String fileName, String folder)
            throws Exception {
        ContentResolver resolver = host.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        boolean written;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            written = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (!written) {
            resolver.delete(uri, null, null);
            return false;
        }
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return true;
    }

    /** Below API 29: a file in the public Pictures/folder, then a media scan so galleries list it. */
    private static boolean saveToFile(Activity host, Bitmap bitmap, String fileName, String folder)
            throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (written) {
            MediaScannerConnection.scanFile(host, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        return written;
    }
}
