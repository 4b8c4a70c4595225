// Stand-in for Google Mobile Ads' RewardedAd (not served here): a full-screen ad that pays a
// reward once watched. No ads are served in this build: load() posts onAdFailedToLoad with a
// no-fill error to the main thread, so the callers take their "ad not available" path.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A loaded rewarded ad, handed over by RewardedAdLoadCallback.onAdLoaded. */
public abstract class RewardedAd {
    /**
     * Loads a rewarded ad for adUnitId. The outcome comes on the main thread after this call
     * returns: here always onAdFailedToLoad with AdRequest.ERROR_CODE_NO_FILL.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /** Where the events of showing this ad go. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over activity; listener hears of the reward once the ad is watched. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
