// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served here): the outcome of
// RewardedAd.load. Callers override both methods.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Receives a loaded rewarded ad or the reason there is none. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
