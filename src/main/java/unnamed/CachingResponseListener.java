package unnamed;

import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * Takes a wallpapers page from the server: stores it under its cache key, then shows it.
 */
public final class CachingResponseListener implements ApiRequest.Listener {
    public final WallpapersActivity activity;
    public final String cacheKey;
    public final boolean isPagination;

    public CachingResponseListener(WallpapersActivity activity, String cacheKey, boolean isPagination) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.isPagination = isPagination;
    }

    @Override
    public void onResponse(String response) {
        activity.cacheResponse(cacheKey, response);
        activity.parseResponse(response, isPagination);
    }
}
