package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One image load: a URI ("app-icon", "recent-res" or http) that an ImageLoader turns into a
 * bitmap off the main thread, and the ImageView it is shown in. An ImageView shows only the
 * result of the last request made for it; a result that arrives for an older request is dropped.
 */
public final class ImageRequest {
    /** The request each ImageView is currently waiting for. Main thread only. */
    public static final Map<ImageView, ImageRequest> pending = new WeakHashMap<>();

    public final ImageLoader loader;
    public final Uri uri;
    /** Drawable shown while loading and after a failure; 0 clears the view instead. */
    public int placeholderRes;
    public ImageView target;
    public IconLoadCallback callback;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    /** Held while the request's result is delivered. */
    public final Object requestLock = new Object();

    public ImageRequest(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /**
     * Shows the placeholder, then loads the image into target. callback may be null; it hears
     * onSuccess or onError once, on the main thread. A null uri only shows the placeholder.
     */
    public void into(ImageView target, IconLoadCallback callback) {
        this.target = target;
        this.callback = callback;
        showPlaceholder();
        if (uri == null) {
            pending.remove(target);
            return;
        }
        pending.put(target, this);
        loader.submit(this);
    }

    /** Same as into. */
    public void loadInto(ImageView target, IconLoadCallback callback) {
        into(target, callback);
    }

    /** Called by the loader on the main thread with the loaded bitmap. */
    public void onLoaded(Bitmap bitmap) {
        stateVerifier.throwIfRecycled();
        synchronized (requestLock) {
            if (target == null || pending.get(target) != this) {
                return;
            }
            pending.remove(target);
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Called on the main thread when no bitmap could be loaded. The placeholder stays; logLevel
     * is the android.util.Log priority the failure is logged at.
     */
    public void onLoadFailed(Exception e, int logLevel) {
        synchronized (requestLock) {
            if (target == null || pending.get(target) != this) {
                return;
            }
            pending.remove(target);
            android.util.Log.println(logLevel, "ImageRequest", "Failed to load " + uri + ": " + e);
            showPlaceholder();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    private void showPlaceholder() {
        if (target == null) {
            return;
        }
        if (placeholderRes != 0) {
            target.setImageResource(placeholderRes);
        } else {
            target.setImageDrawable(null);
        }
    }
}
