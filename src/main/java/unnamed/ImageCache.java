package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads images to files and keeps the decoded bitmaps in memory by url (UiTaskRunner kind 4).
 * The urls being downloaded are in inFlight; failureTimes records when a url last failed.
 */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();
    public static final ConcurrentHashMap.KeySetView inFlight = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap failureTimes = new ConcurrentHashMap();
    /** The file that failureTimes is saved to, set with the memory cache. */
    public static File stateFile;

    private LruCache memory;

    /** The memory cache, an eighth of the app's heap at most. */
    public synchronized LruCache memoryCache(Context context) {
        if (memory == null) {
            stateFile = new File(context.getApplicationContext().getCacheDir(), "image_cache_failures");
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            memory = new LruCache<String, Bitmap>(maxKb) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }
        return memory;
    }

    /** Writes the url's content to out. */
    public void download(File out, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            }
        }
        finally {
            connection.disconnect();
        }
    }

    /** The bitmap in the file, or null when it is not an image. */
    public static Bitmap decode(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Saves the failure times, one "url time" line each. */
    public static synchronized void persist() {
        if (stateFile == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Object key : failureTimes.keySet()) {
            builder.append(key).append(' ').append(failureTimes.get(key)).append('\n');
        }
        try (OutputStream os = new FileOutputStream(stateFile)) {
            os.write(builder.toString().getBytes("UTF-8"));
        }
        catch (Exception e) {
            ErrorLog.log("ImageCache", e);
        }
    }
}
