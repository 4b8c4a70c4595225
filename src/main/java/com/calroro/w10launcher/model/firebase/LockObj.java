/*
 * Groups lock entries with a base URL and a count kept as a string. The lock list starts empty,
 * and setLock stores the passed list reference instead of copying it, so both sides see the same
 * entries.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class LockObj {
    private String adsCount;
    private String baseUrl;
    ArrayList<FirebaseCommonParams> lock=new ArrayList<>();

    public String getAdsCount() {
        return adsCount;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ArrayList<FirebaseCommonParams> getLock() {
        return lock;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setLock(ArrayList<FirebaseCommonParams> lock) {
        this.lock = lock;
    }
}
