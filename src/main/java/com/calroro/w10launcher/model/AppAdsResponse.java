package com.calroro.w10launcher.model;

import com.calroro.w10launcher.model.firebase.AppAds;

/**
 * The app-ads API's answer: the ads and the base URL of their images.
 */
public class AppAdsResponse {
    public AppAds data;
}
