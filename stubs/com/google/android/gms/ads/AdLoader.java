// Stand-in for Google Mobile Ads' AdLoader (not served here): loads native ads in batches. No
// ads are served in this build, so each requested ad ends in onAdFailedToLoad (no fill) on the
// AdListener, posted to the main thread; isLoading() turns false when the last one has ended.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads for one ad unit; made with AdLoader.Builder. */
public class AdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    // Requests made but not yet ended.
    private int pending;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /** Whether some ad of the last batch has not ended yet (checked from inside the callbacks). */
    public boolean isLoading() {
        return pending > 0;
    }

    /** Requests count ads; each ends on the main thread, after this call returns. */
    public void loadAds(AdRequest request, int count) {
        if (count <= 0) {
            return;
        }
        pending += count;
        for (int i = 0; i < count; i++) {
            mainHandler.post(() -> {
                pending--;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
            });
        }
    }

    /** Collects the ad unit and listeners of an AdLoader. */
    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Where loaded native ads go. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /** Where failures go. */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
