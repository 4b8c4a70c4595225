/*
 * Groups theme entries with a base URL and a count kept as a string; unlike Apps, Games and
 * LockObj it also has setAdsCount. setTheme keeps the caller's list reference instead of copying
 * it.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class ThemesObj {
    private String baseUrl;
    private String adsCount;
    ArrayList<FirebaseCommonParams> theme=new ArrayList<>();

    public String getAdsCount() {
        return adsCount;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ArrayList<FirebaseCommonParams> getTheme() {
        return theme;
    }

    public void setAdsCount(String adsCount) {
        this.adsCount = adsCount;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTheme(ArrayList<FirebaseCommonParams> theme) {
        this.theme = theme;
    }
}
