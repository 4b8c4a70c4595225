// Stand-in for Google Mobile Ads' RewardItem (not served here): what a watched rewarded ad pays.
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad. */
public interface RewardItem {
    /** How much the reward is worth, in the ad unit's reward type (here coins). */
    int getAmount();
}
