package com.calroro.w10launcher.model;

import java.util.List;

/**
 * One page of the wallpapers API: whether the call succeeded and the wallpapers of the page.
 */
public class WallpapersResponse {
    public boolean success;
    public List<WallpaperItem> data;
}
