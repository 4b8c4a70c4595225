/*
 * Groups game entries with a base URL and a count kept as a string. The games list starts empty,
 * and setGames keeps the caller's list reference, so the caller and this object share one list
 * afterwards.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class Games {
    private String adsCount;
    private String baseUrl;
    ArrayList<FirebaseCommonParams> games =new ArrayList<>();

    public String getAdsCount() {
        return adsCount;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ArrayList<FirebaseCommonParams> getGames() {
        return games;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setGames(ArrayList<FirebaseCommonParams> games) {
        this.games = games;
    }
}
