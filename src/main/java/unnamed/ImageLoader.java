package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the images of ImageRequests off the main thread: "app-icon" and "recent-res" URIs through
 * the first of its fetchers that can handle them, http and https URIs from the network. Results
 * are handed back to the request on the main thread.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    public final List<Fetcher> fetchers;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Fetcher... fetchers) {
        this.fetchers = new ArrayList<>(Arrays.asList(fetchers));
    }

    /** The shared loader for images named by URL (without app icon fetchers). */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** A request for the image at url; nothing loads until it is given a view (into). */
    public ImageRequest load(String url) {
        return new ImageRequest(this, url == null ? null : Uri.parse(url));
    }

    /** Starts loading the request's image; called by ImageRequest.into. */
    public void submit(ImageRequest request) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try {
                bitmap = fetch(request.uri);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap result = bitmap;
            Exception error = failure != null ? failure : new IllegalStateException("No image for " + request.uri);
            mainHandler.post(() -> {
                if (result != null) {
                    request.onLoaded(result);
                } else {
                    request.onLoadFailed(error, Log.WARN);
                }
            });
        });
    }

    /** Drops the load that view is waiting for, so its result is not shown. Main thread only. */
    public void cancel(ImageView view) {
        ImageRequest.pending.remove(view);
    }

    private Bitmap fetch(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        IconRequest request = new IconRequest((byte) 0, null, null, uri, false);
        for (Fetcher fetcher : fetchers) {
            if (fetcher.canHandle(request)) {
                IconResult result = fetcher.fetch(request, 0);
                return result != null ? result.bitmap : null;
            }
        }
        return null;
    }
}
