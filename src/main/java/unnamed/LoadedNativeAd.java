/*
 * Holds a native ad's headline, call to action and star rating, which the getters return as
 * stored; destroy marks the ad destroyed and drops its icon, leaving the text fields set.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad with its text assets and icon. */
public final class LoadedNativeAd extends NativeAd {
    public String headline;
    public String callToAction;
    public Double starRating;
    public AdImage icon;
    public boolean destroyed;

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public void destroy() {
        destroyed = true;
        icon = null;
    }
}
