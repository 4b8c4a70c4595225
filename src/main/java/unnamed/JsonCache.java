/*
 * Keeps JSON strings keyed by name in a process-wide map, backed by one AtomicFile per key under
 * the cache directory, with SharedPreferences as a fallback. load tries the map, then the file,
 * then preferences, and caches the result; store updates the map at once and posts a
 * DeferredAction to Dispatcher2; saveToFile performs the atomic write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AtomicFile;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class JsonCache {
    /**
     * Raw key-to-string map shared by all threads; every access in this class locks on the map
     * itself.
     */
    public static final HashMap memoryCache = new HashMap();

    public static File getCacheFile(Context context, String key) {
        // The key "tiles" maps to <cacheDir>/json_cache/tiles.json.
        return new File(new File(context.getCacheDir(), "json_cache"), key.concat(".json"));
    }

    public static String load(Context context, String key) {
        String result;
        String v = null;
        synchronized (memoryCache) {
            String cached = (String) memoryCache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        // A memory miss without a context returns an empty string and caches nothing.
        if (context == null) {
            return "";
        }
        Context applicationContext = context.getApplicationContext();
        AtomicFile atomicFile = new AtomicFile(getCacheFile(applicationContext, key));
        if (atomicFile.getBaseFile().exists()) {
            try {
                FileInputStream openRead = atomicFile.openRead();
                String text;
                try {
                    // The buffer is sized from the file length; a short read stops the loop, and
                    // only the bytes actually received are decoded.
                    int fileLength = (int) atomicFile.getBaseFile().length();
                    byte[] data = new byte[fileLength];
                    int read = 0;
                    while (read < fileLength) {
                        int n = openRead.read(data, read, fileLength - read);
                        if (n <= 0) {
                            break;
                        }
                        read += n;
                    }
                    text = new String(data, 0, read, StandardCharsets.UTF_8);
                } catch (Throwable th2) {
                    if (openRead != null) {
                        try {
                            openRead.close();
                        } catch (Throwable th3) {
                            th2.addSuppressed(th3);
                        }
                    }
                    throw th2;
                }
                if (openRead != null) {
                    openRead.close();
                }
                v = text;
            } catch (IOException | RuntimeException e) {
                Log.w("JsonCache", "Could not read ".concat(key), e);
            }
        }
        if (v == null) {
            SharedPreferences prefs = Balancer.getPreferences(applicationContext);
            String str = prefs.getString(key, "");
            if (str != null) {
                v = str;
            } else {
                v = "";
            }
            // The preferences value is handed to a UiTaskRunner posted on Dispatcher2 instead of
            // being written here.
            Dispatcher2.post(new UiTaskRunner(applicationContext, key, v, prefs, (byte) 5));
        }
        // The map is re-checked under the lock, and a value another thread cached in the meantime
        // wins over v.
        synchronized (memoryCache) {
            String existing = (String) memoryCache.get(key);
            if (existing == null) {
                memoryCache.put(key, v);
                result = v;
            } else {
                result = existing;
            }
        }
        return result;
    }

    public static void store(MainActivity activity, String key, String value) {
        // Null is cached as an empty string.
        if (value == null) {
            value = "";
        }
        synchronized (memoryCache) {
            memoryCache.put(key, value);
        }
        // Without an activity the value stays in memory only.
        if (activity == null) {
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        Dispatcher2.post(new DeferredAction(applicationContext, key, value, (byte) 14));
    }

    public static void saveToFile(Context context, String key, String value) {
        File cacheFile = JsonCache.getCacheFile(context, key);
        File parentFile = cacheFile.getParentFile();
        // Writes only when the cache directory exists or can be created; otherwise nothing
        // happens.
        if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
            AtomicFile atomicFile = new AtomicFile(cacheFile);
            FileOutputStream stream = null;
            try {
                stream = atomicFile.startWrite();
                stream.write(value.getBytes(StandardCharsets.UTF_8));
                atomicFile.finishWrite(stream);
            } catch (IOException | RuntimeException ex) {
                Log.w("JsonCache", "Could not write ".concat(key), ex);
                if (stream != null) {
                    // failWrite drops the partial temporary file and leaves the previous contents
                    // in place.
                    atomicFile.failWrite(stream);
                }
            }
        }
    }
}
