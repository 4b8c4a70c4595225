// Stand-in for Facebook Audience Network's AdListener (not served here): told of an ad's
// events; the app's code reports failures through onError.
package com.facebook.ads;

/** Receives the events of an Audience Network ad. */
public interface AdListener {
    /** The ad failed to load or show. */
    void onError(Ad ad, AdError adError);
}
