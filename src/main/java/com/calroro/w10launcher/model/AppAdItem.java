package com.calroro.w10launcher.model;

/**
 * An app promoted in the install dialog: its package, name, download count, rating and the
 * thumbnail and icon URLs.
 */
public class AppAdItem {
    public String packageName;
    public String name;
    public long downloadCount;
    public float rating;
    public String thumbnailUrl;
    public String appIconUrl;
}
