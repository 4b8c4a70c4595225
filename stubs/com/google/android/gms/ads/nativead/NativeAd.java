// Stand-in for Google Mobile Ads' NativeAd (not served here): a loaded native ad's assets. No
// ads are served in this build, so none is ever loaded; the type is what ad lists hold and what
// NativeAdView shows.
package com.google.android.gms.ads.nativead;

/** A native ad: its text assets, shown in a NativeAdView. */
public abstract class NativeAd {
    /** The ad's title. */
    public abstract String getHeadline();

    /** The button text, or null. */
    public abstract String getCallToAction();

    /** The app's rating (0 to 5), or null. */
    public abstract Double getStarRating();

    /** Frees the ad; it is not shown again. */
    public abstract void destroy();

    /** Receives each native ad that an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
