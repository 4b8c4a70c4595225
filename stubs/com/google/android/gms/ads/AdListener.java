// Stand-in for Google Mobile Ads' AdListener (not served here): the events of a banner or
// native ad load. Callers override what they need; the default bodies do nothing.
package com.google.android.gms.ads;

/** Receives the outcome of an ad load. */
public abstract class AdListener {
    /** An ad has been received. */
    public void onAdLoaded() {
    }

    /** The load ended without an ad. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
