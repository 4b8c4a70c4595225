/*
 * Holds a base URL string and a list of ad entries; the list starts empty, so getAds returns a
 * non-null list unless setAds was given null.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class AppAds {
    private String baseUrl;
    private ArrayList<FirebaseCommonParams> ads=new ArrayList<>();

    public ArrayList<FirebaseCommonParams> getAds() {
        return ads;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAds(ArrayList<FirebaseCommonParams> ads) {
        this.ads = ads;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
