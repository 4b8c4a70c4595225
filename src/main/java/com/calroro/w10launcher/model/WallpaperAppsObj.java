/*
 * Holds a list of WallpaperApp entries, reached through a getter and setter whose names differ
 * from the field name.
 */
package com.calroro.w10launcher.model;

import java.util.ArrayList;

public class WallpaperAppsObj {
    /**
     * Starts as an empty list, so the getter returns a list rather than null before any set call.
     */
    ArrayList<WallpaperApp> ANewWallpaper = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made by a caller also change this object.
     */
    public ArrayList<WallpaperApp> getWallpaperList() {
        return ANewWallpaper;
    }

    public void setWallpaperList(ArrayList<WallpaperApp> wallpaperList) {
        this.ANewWallpaper = wallpaperList;
    }
}
