/*
 * Fetches fontItem.fontUrl into directory with a 15 s connect and 30 s read timeout, copying the
 * body in 8 KB chunks into a ".part" file beside the target, so file only appears once it is
 * complete. Success and failure both end with a task posted to the host activity's main thread;
 * the success task carries the adapter, the item, the file and the list position.
 */
package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.model.FontItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a font's .ttf into the fonts folder on its own thread. The file is written under a
 * temporary name and renamed when complete; then the adapter applies the font on the main thread
 * (TaskRunner2 kind 1), or a failure is shown there (RunnableDispatcher kind 21).
 */
public final class FontDownloadRunnable implements Runnable {
    public final MultiTypeAdapter2 adapter;
    public final FontItem fontItem;
    public final File directory;
    public final File file;
    public final int position;

    public FontDownloadRunnable(MultiTypeAdapter2 adapter, FontItem fontItem, File directory, File file, int position) {
        this.adapter = adapter;
        this.fontItem = fontItem;
        this.directory = directory;
        this.file = file;
        this.position = position;
    }

    @Override
    public void run() {
        // adapter.host must be an Activity; this cast sits outside the try, so any other host
        // throws before the download starts.
        Activity activity = (Activity) adapter.host;
        File partial = new File(directory, file.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            // mkdirs returns false for a folder that already exists, hence the exists check first.
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            connection = (HttpURLConnection) new URL(fontItem.fontUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any status but 200, such as 404 or 304, counts as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup below.
            if (!partial.renameTo(file)) {
                throw new IOException("Cannot rename " + partial);
            }
            activity.runOnUiThread(new TaskRunner2(adapter, fontItem, file, position, (byte) 1));
        } catch (Exception e) {
            partial.delete();
            ErrorLog.log("FontDownloadRunnable", e);
            activity.runOnUiThread(new RunnableDispatcher(adapter, e, (byte) 21));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
