/*
 * Groups app entries with a base URL and a count kept as a string. The apps list starts empty, and
 * setApps stores the passed list itself rather than copying its entries, so later changes to that
 * list show through getApps.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class Apps {
    private String adsCount;
    private String baseUrl;
    ArrayList<FirebaseCommonParams> apps=new ArrayList<>();

    public String getAdsCount() {
        return adsCount;
    }

    public ArrayList<FirebaseCommonParams> getApps() {
        return apps;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setApps(ArrayList<FirebaseCommonParams> apps) {
        this.apps = apps;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
