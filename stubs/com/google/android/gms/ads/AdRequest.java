// Stand-in for Google Mobile Ads' AdRequest (not served here): the request that an ad load is
// made with. No ads are served in this build, so a request carries nothing and every load made
// with it fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

/** A request for one ad; made with AdRequest.Builder. */
public class AdRequest {
    /** Something went wrong inside the ads SDK. */
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    /** The request was invalid, e.g. a wrong ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** The request failed for lack of a network connection. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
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
