/*
 * Runs one of two jobs, picked by which constructor built it. The first job passes a ringtone
 * entry back to MainActivity with the row index plus one. The second job caches the item's audio
 * as an mp3 under the app's external files "Ringtones" folder, downloading it over HTTP when the
 * file is missing. It then adds the file to MediaStore, makes it the default sound for
 * ringtoneType, and reports the result on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.RingtoneItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Every field is final and set once by a constructor, so a task is fixed once built. In run, kind
 * 0 takes the activity branch and any other value takes the adapter branch.
 */
public final class RingtoneTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    /**
     * Compared with 1, 2 and 4 below, which match RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION
     * and TYPE_ALARM; the same value goes to setActualDefaultRingtoneUri.
     */
    public final int ringtoneType;
    public final int index;

    /**
     * Hands the entry back to MainActivity together with the next index.
     */
    public RingtoneTask(MainActivity activity, int ringtoneType, RingtoneEntry ringtone, int rowIndex) {
        kind = 0;
        target = activity;
        this.ringtoneType = ringtoneType;
        payload = ringtone;
        index = rowIndex;
    }

    /**
     * Downloads the ringtone if needed and sets it as the default sound.
     */
    public RingtoneTask(RingtoneListAdapter adapter, RingtoneItem item, int ringtoneType, int rowIndex) {
        kind = 1;
        target = adapter;
        payload = item;
        this.ringtoneType = ringtoneType;
        index = rowIndex;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                MainActivity activity = (MainActivity) target;
                RingtoneEntry ringtone = (RingtoneEntry) payload;
                boolean flag = MainActivity.isActive;
                // The index is moved on by one here, so row 3 reaches the activity as 4.
                activity.handleRingtone(ringtoneType, ringtone, index + 1);
            }
            default -> {
                RingtoneListAdapter adapter = (RingtoneListAdapter) target;
                RingtoneItem item = (RingtoneItem) payload;
                int ringtoneType = this.ringtoneType;
                Activity activity = adapter.activity;

                // If mkdirs fails, opening the FileOutputStream below throws; that is caught and
                // ends in the failure path.
                File ringtonesDir = new File(activity.getExternalFilesDir(null), "Ringtones");
                if (!ringtonesDir.exists()) {
                    ringtonesDir.mkdirs();
                }
                // The file name comes from item.id, so an existing file acts as a cache and the
                // download is skipped.
                File file = new File(ringtonesDir, MathUtils.join(new StringBuilder(), item.id, ".mp3"));

                // Download the file first if it is not stored yet
                if (!file.exists()) {
                    String url = item.audioUrl;
                    File baseDir = FileStore.rootDir;
                    boolean downloaded = false;
                    InputStream in = null;
                    OutputStream out = null;
                    HttpURLConnection conn = null;
                    try {
                        URL u = new URL(url);
                        conn = (HttpURLConnection) u.openConnection();
                        conn.connect();
                        // Only HTTP 200 starts a copy; any other status leaves downloaded false.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            in = conn.getInputStream();
                            out = new FileOutputStream(file);
                            byte[] buf = new byte[4096];
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                            // This is set only after the whole stream is copied, so an exception
                            // partway through leaves it false.
                            downloaded = true;
                        }
                    } catch (Exception e) {
                        LogUtil.error("Util", e);
                    } finally {
                        // The streams close before the downloaded check, so the delete below can
                        // remove a partial file.
                        try {
                            if (out != null) out.close();
                            if (in != null) in.close();
                        } catch (IOException e) {
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                    // The partial or empty file is deleted so a later run does not treat it as
                    // cached. The failure is posted to the UI thread with code 16, and return
                    // skips the MediaStore step.
                    if (!downloaded) {
                        file.delete();
                        activity.runOnUiThread(new ActivityUiTask2(adapter, (byte) 16));
                        return;
                    }
                }

                // Register the file with MediaStore and set it as the default sound
                String name = item.title;
                File storeDir = FileStore.rootDir;
                boolean success = false;
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.TITLE, name);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    // When the type is 1, 2 or 4, exactly one of these three flags is true; any
                    // other type leaves all three false.
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == 1);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringtoneType == 2);
                    values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == 4);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);

                    String displayName = name + ".mp3";
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        // An older row with the same display name is removed first, so repeated
                        // sets do not pile up. Items that share a title replace each other.
                        activity.getContentResolver().delete(collection, "_display_name=?", new String[]{displayName});
                        // The row stays pending while its bytes are copied in from the cached
                        // file, and is cleared to 0 afterwards so other apps can see it.
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                        uri = activity.getContentResolver().insert(collection, values);
                        if (uri != null) {
                            try (OutputStream out = activity.getContentResolver().openOutputStream(uri);
                                 InputStream in = Files.newInputStream(file.toPath())) {
                                byte[] buf = new byte[4096];
                                int len;
                                while ((len = in.read(buf)) > 0) {
                                    if (out != null) out.write(buf, 0, len);
                                }
                            }
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            activity.getContentResolver().update(uri, values, null, null);
                        }
                    } else {
                        // Before API 29, the row points at the cached file's path through DATA
                        // instead of getting a copy. An old row with that path is deleted first.
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        Uri collection = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                        if (collection != null) {
                            activity.getContentResolver().delete(collection, "_data=?", new String[]{file.getAbsolutePath()});
                            uri = activity.getContentResolver().insert(collection, values);
                        } else {
                            uri = null;
                        }
                    }

                    // The default is set only when a row URI was obtained; a null URI or any
                    // exception leaves success false.
                    if (uri != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType, uri);
                        success = true;
                    }
                } catch (Exception e) {
                    LogUtil.error("Util", e);
                }

                // The result is posted on every path that reaches the MediaStore step, thrown
                // exceptions included.
                activity.runOnUiThread(new RingtoneResultTask(adapter, success, ringtoneType, item, index));
            }
        }
    }
}
