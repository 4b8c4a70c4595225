// Stand-in for the Google Mobile Ads mediation AbstractAdViewAdapter (not served here): the base
// of the AdMob mediation adapter. The app's code only names it as a parameter type.
package com.google.ads.mediation;

/** Base of the adapters that serve AdMob ads through mediation. */
public abstract class AbstractAdViewAdapter {
}
