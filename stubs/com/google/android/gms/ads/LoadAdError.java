// Stand-in for Google Mobile Ads' LoadAdError (not served here): the error a failed ad load
// reports. Every load in this build ends in a no-fill error (see noFill()).
package com.google.android.gms.ads;

/** An error from loading an ad. */
public class LoadAdError extends AdError {
    /** The domain of the errors that the ads SDK raises. */
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every load here: the ad server had no ad to give. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", SDK_DOMAIN);
    }
}
