/*
 * Wrapper holding one AdsCount in a field named the same as its type.
 */
package com.calroro.w10launcher.model.firebase;

public class AdsCountObj {

    /**
     * Null until setAdsCount is called; the getter never creates one.
     */
    private AdsCount AdsCount;

    public AdsCount getAdsCount() {
        return AdsCount;
    }

    public void setAdsCount(AdsCount AdsCount) {
        this.AdsCount = AdsCount;
    }
}
