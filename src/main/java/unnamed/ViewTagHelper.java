package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the icons of start menu tiles off the main thread, by a key that names everything the
 * icon depends on. A view shows a result only while it still waits for that key, so a recycled
 * tile never shows the icon of the row it showed before; loaded icons are kept in memory by key.
 */
public final class ViewTagHelper {
    private static final LruCache<String, Drawable> CACHE = new LruCache<>(200);
    /** The key each view waits for; used on the main thread only. */
    private static final WeakHashMap<ImageView, String> KEYS = new WeakHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ViewTagHelper() {
    }

    /**
     * Shows the icon for key in view: from memory at once, else made by loader on a background
     * thread and handed to onLoaded on the main thread, if view still waits for key by then.
     */
    public static void setTileTag(ImageView view, String key, Callable<Drawable> loader, ItemRefresher onLoaded) {
        KEYS.put(view, key);
        Drawable cached = CACHE.get(key);
        if (cached != null) {
            // A view gets its own copy, as one drawable can't be shown by two views.
            Drawable.ConstantState state = cached.getConstantState();
            onLoaded.onLoaded(state != null ? state.newDrawable(view.getResources()) : cached);
            return;
        }
        EXECUTOR.execute(() -> {
            Drawable icon = null;
            try {
                icon = loader.call();
            } catch (Exception e) {
                ErrorLog.log("ViewTagHelper", e);
            }
            if (icon != null) {
                CACHE.put(key, icon);
            }
            Drawable result = icon;
            MAIN_HANDLER.post(() -> {
                if (key.equals(KEYS.get(view))) {
                    onLoaded.onLoaded(result);
                }
            });
        });
    }

    /** Forgets the key view waits for and clears its image, before it shows another row. */
    public static void clearTag(ImageView view) {
        KEYS.remove(view);
        view.setImageDrawable(null);
    }
}
