package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

/**
 * Hears the interstitial load of a detail screen; kind 1 keeps the ad that ThemeDetailActivity
 * shows while it installs a theme. Other kinds act as AdLoadCallback does.
 */
public final class InterstitialCallback extends AdLoadCallback {

    public InterstitialCallback(Activity activity, byte kind) {
        super(activity, kind);
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (kind != 1) {
            super.onAdLoaded(ad);
            return;
        }
        ThemeDetailActivity themeDetail = (ThemeDetailActivity) activity;
        LoadedInterstitial interstitial = (LoadedInterstitial) ad;
        themeDetail.pendingInstaller = interstitial;
        // Closing or failing to show drops the ad, and finishes the screen once the theme is applied.
        interstitial.setContentCallback(new AdCallbackTask(new ActivityHolder(themeDetail), (byte) 3));
        Log.d("ThemeDetailActivity", "Interstitial ad loaded");
    }

    @Override
    public void onAdFailedToLoad(ApiErrorDetails error) {
        if (kind != 1) {
            super.onAdFailedToLoad(error);
            return;
        }
        ((ThemeDetailActivity) activity).pendingInstaller = null;
        Log.d("ThemeDetailActivity", "Interstitial ad failed to load: " + error.message);
    }
}
