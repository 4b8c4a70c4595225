// Stand-in for Google Mobile Ads' AdError (not served here): the code, message and domain of an
// ad failure, as the ad callbacks hand it over.
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** One of the AdRequest.ERROR_CODE_* values. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
