package com.calroro.w10launcher.model;

/**
 * One tile of a start menu section. sectionName is "lifeAtGlance" for the life tiles, the
 * localized "Apps" or "Play and explore" title for app tiles, and "Games_ads" or "" for the
 * advertised games and apps, whose picture is named by imageUrl. color is the tile colour
 * ("#AARRGGBB" or "#RRGGBB"); resIdName names a drawable for tiles without an app icon.
 */
public class StartMenuApp {
    public String sectionName;
    public String name;
    public String pkg;
    /** Launcher activity class name. */
    public String infoName;
    public String userId;
    public boolean isCurrentUser;
    public boolean isLocked;
    public String color;
    public String resIdName;
    public String imageUrl;
}
