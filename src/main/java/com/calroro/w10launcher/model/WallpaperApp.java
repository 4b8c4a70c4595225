package com.calroro.w10launcher.model;

/**
 * One entry of the wallpaper apps list that WallpaperAppsObj holds.
 */
public class WallpaperApp {
}
