// Stand-in for Facebook Audience Network's AdError (not served here): the code and message of a
// failed Audience Network ad.
package com.facebook.ads;

/** Why an Audience Network ad failed. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
