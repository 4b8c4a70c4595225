// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): the events of a
// full-screen (rewarded) ad while it is shown. Callers override what they need.
package com.google.android.gms.ads;

/** Receives what happens to a full-screen ad on screen. */
public abstract class FullScreenContentCallback {
    /** The ad has opened over the app. */
    public void onAdShowedFullScreenContent() {
    }

    /** The ad could not be shown. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The user closed the ad. */
    public void onAdDismissedFullScreenContent() {
    }
}
