/*
 * Fetches a theme's icon pack over HTTP into a side file and moves it to themeFile. It then
 * fetches the app filter and the wallpaper, and records the pack's updatedAt in theme_prefs under
 * the pack id. Results go back to the main thread through runOnUiThread: showProgress while bytes
 * arrive, finishDownload on success, and a LaunchTask of kind 8 with the error message on any
 * exception. A missing theme or icon pack throws inside the try, so it takes that same error path.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.ThemeItem;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the theme's icon pack into themeFile off the main thread, with the button showing the
 * percentage, then the pack's appfilter.xml and the theme's wallpaper next to it. Kind 2 is the
 * theme detail screen's download.
 */
public final class ThemeDownloadTask implements Runnable {
    public final ThemeDetailActivity activity;
    public final File themeFile;
    public final boolean isUpdate;
    public final byte kind;

    public ThemeDownloadTask(ThemeDetailActivity activity, File themeFile, boolean isUpdate, byte kind) {
        this.activity = activity;
        this.themeFile = themeFile;
        this.isUpdate = isUpdate;
        this.kind = kind;
    }

    @Override
    public void run() {
        ThemeItem themeItem = activity.themeItem;
        File parentDir = themeFile.getParentFile();
        // If the folder cannot be made, opening the side file throws and the run ends in the catch
        // below.
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        // The pack is written to a side file first, so a broken download never leaves a zip
        // that updateApplyButton would take as downloaded.
        File partFile = new File(parentDir, themeFile.getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(themeItem.iconPack.iconPackUrl).openConnection();
            // Both timeouts are 15 seconds, so a stalled connect or read throws into the catch
            // instead of waiting without limit.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // Any status other than 200, 206 and 404 among them, is thrown as an IOException
                // that carries the code.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                // When the server sends no length (-1), the catalogue's pack size is used instead.
                // If that is also zero or less, the shown progress stays at 0 until the end.
                long total = connection.getContentLengthLong();
                if (total <= 0) {
                    total = themeItem.iconPack.iconPackSize;
                }
                try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                        done += bytesRead;
                        // The percent is capped at 99, so 100 appears only in finishDownload after
                        // the move. For example, 4,500,000 of 9,000,000 bytes gives 50. A UI post
                        // is made only when the whole percent changes, so there are at most 99
                        // posts.
                        int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            // The percent is copied to a final local because the lambda runs later
                            // on the UI thread.
                            final int progress = percent;
                            activity.runOnUiThread(() -> showProgress(progress));
                        }
                    }
                }
            } finally {
                // The connection is released whether the copy finishes or throws.
                connection.disconnect();
            }
            // How renameTo treats an existing target depends on the platform, so the old zip is
            // deleted first.
            if (themeFile.exists()) {
                themeFile.delete();
            }
            if (!partFile.renameTo(themeFile)) {
                throw new java.io.IOException("Could not move " + partFile.getName());
            }
            // An update replaces the pack, so the old extracted folder goes and applyTheme
            // extracts the new zip.
            if (isUpdate) {
                deleteRecursively(new File(parentDir, themeItem.iconPack.id));
            }
            // This step is skipped when there is no appfilter URL. An exception here, unlike one
            // from the wallpaper, fails the whole run even though the zip is already in place.
            if (themeItem.iconPack.appFilterUrl != null && !themeItem.iconPack.appFilterUrl.isEmpty()) {
                ThemeDetailActivity.downloadAppFilter(themeFile, themeItem.iconPack.appFilterUrl);
            }
            if (themeItem.wallpaperUrl != null && !themeItem.wallpaperUrl.isEmpty()) {
                try {
                    ThemeDetailActivity.downloadWallpaper(themeFile, themeItem.wallpaperUrl);
                } catch (Exception e) {
                    // The theme applies without its wallpaper.
                    Log.e("ThemeDownload", "Error downloading theme wallpaper", e);
                }
            }
            // This is written only after every fetch has succeeded, so a failed run keeps the
            // previous updatedAt. apply() saves in the background.
            activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit().putString(themeItem.iconPack.id, themeItem.iconPack.updatedAt).apply();
            activity.runOnUiThread(this::finishDownload);
        } catch (Exception e) {
            Log.e("ThemeDownload", "Error downloading theme pack", e);
            // Only the side file is removed; a zip already moved into place before a later step
            // threw stays on disk.
            partFile.delete();
            // String.valueOf turns a null exception message into the text "null".
            activity.runOnUiThread(new LaunchTask(activity, String.valueOf(e.getMessage()), (byte) 8));
        }
    }

    private void showProgress(int percent) {
        activity.downloadProgress = percent;
        // The update and the first download use different strings, each formatted with the
        // percent.
        activity.applyButton.setText(activity.activityContext.getString(isUpdate ? R.string.theme_updating : R.string.theme_downloading, percent));
        // Drawable levels run from 0 to 10000.
        activity.applyButton.getBackground().setLevel(percent * 100);
    }

    private void finishDownload() {
        // This runs on the UI thread after the move and the extra fetches, so a progress of 100
        // means the zip is in its final place.
        activity.isBusy = false;
        activity.downloadProgress = 100;
        activity.applyButton.setEnabled(true);
        ToastUtils.makeText(activity.activityContext, isUpdate ? R.string.theme_update_complete : R.string.theme_download_complete, 0).show();
        activity.updateApplyButton();
    }

    /**
     * Children are deleted before their folder because File.delete removes only empty directories.
     * A plain file lists as null and is deleted directly, and failed deletes are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
