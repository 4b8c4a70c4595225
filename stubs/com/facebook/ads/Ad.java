// Stand-in for Facebook Audience Network's Ad (not served here): the ad that an AdListener's
// events are about. The app's code only passes it through to AdListener.onError.
package com.facebook.ads;

/** An Audience Network ad (banner, interstitial, native, ...). */
public interface Ad {
}
