// Stand-in for Google Mobile Ads' AdRequest (not served here): the request that an ad load is
// made with. No ads are served in this build, so a request carries nothing and every load made
// with it fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

/** A request for one ad; made with AdRequest.Builder. */
public class AdRequest {
    /** The request went through, but no ad was there to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
