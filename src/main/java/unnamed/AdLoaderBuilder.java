package unnamed;

import android.content.Context;

/** Builds the native ad loader for one ad unit. */
public final class AdLoaderBuilder {
    public final AdManager adManager;
    public final Context context;
    public final String adUnitId;
    public final AdListenerHolder listenerHolder;

    public AdLoaderBuilder(AdManager adManager, Context context, String adUnitId, AdListenerHolder listenerHolder) {
        this.adManager = adManager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.listenerHolder = listenerHolder;
    }

    /** A new loader for the ad unit, registered with the ad manager. */
    public Object build(Context context, boolean forRewarded) {
        adManager.loadersBuilt++;
        return new NativeAdLoader(adUnitId);
    }
}
