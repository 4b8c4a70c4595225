package com.calroro.w10launcher.model;

import java.util.List;

/**
 * The category names of each store section, as the categories API sends them.
 */
public class CategoriesData {
    public List<String> themes;
    public List<String> wallpapers;
    public List<String> ringtones;
    public List<String> fonts;
    public List<String> stockWallpapers;
}
