/*
 * Starts an ad load through an AdLoaderApi. loadAd either hands the work to a ResultRunnable on
 * the shared executor or builds an AdRequestCompat from the stored context and the request content
 * and calls the loader directly. A RemoteException from the loader is logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoaderRunner {
    public final AdLoaderApi loader;
    public final Context context;


    public AdLoaderRunner(Context context, AdLoaderApi loader) {
        this.context = context;
        this.loader = loader;
    }

    public final void loadAd(ResourceWrapper request) {
        ContextHolder contextHolder = request.content;
        Context context = this.context;
        // Flags must be initialised before either flag is read below.
        FeatureFlags.ensureInitialized(context);
        boolean debugFeature = ((Boolean) ConfigHolder.flag.get()).booleanValue();
        // Only when both flags are on does the load move off the calling thread, and this call
        // returns at once.
        if (debugFeature && ((Boolean) FeatureFlagHolder.instance.reader.read(FeatureFlags.BACKGROUND_AD_LOAD)).booleanValue()) {
            ThreadPools.executor.execute(new ResultRunnable(
							(byte) 10, this, contextHolder, false));
            return;
        }
        try {
            AdRequestCompat adRequestCompat = AdRequestFactory.create(this.context, contextHolder);
            this.loader.loadAd(adRequestCompat);
        } catch (RemoteException  th) {
            Logger3.error("Failed to load ad.", th);
        }
    }
}
