package com.calroro.w10launcher.model;

/**
 * A font from the fonts API, also kept as JSON in the applied-items history. downloadCount is a
 * decimal string, as the API sends it.
 */
public class FontItem {
    public String id;
    public String title;
    public boolean isPaid;
    public String downloadCount;
    /** URL of the .ttf file. */
    public String fontUrl;
    public String thumbnailUrl;
    /** Used when there is no thumbnailUrl. */
    public String previewImage;
}
