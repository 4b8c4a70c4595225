/*
 * Records the result of one ad load on the owning manager. A success stores the ad and its load
 * time, and either outcome clears the manager's loading flag.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

public final class AppOpenAdCallback extends AdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenAdCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }


    @Override
    public final void onAdLoaded(Object ad) {
        owner.ad = (LoadedAd) ad;
        owner.isLoading = false;
        // Uses elapsed realtime because it is monotonic and keeps counting through deep sleep, so
        // wall-clock changes don't shift the stored time.
        owner.loadTime = SystemClock.elapsedRealtime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(ApiErrorDetails error) {
        owner.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.message);
    }
}
