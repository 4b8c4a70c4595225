package com.calroro.w10launcher.model;

import java.util.List;

/**
 * A launcher theme from the themes API, also kept as JSON in the applied-items history. The
 * colours are "#AARRGGBB" or "#RRGGBB" strings; null means the theme leaves that colour alone.
 */
public class ThemeItem {
    public String id;
    public String name;
    public boolean isPaid;
    public long downloadCount;
    /** When true, themed icons are drawn from the pack's foreground layer only. */
    public boolean useForegroundIcon;
    public IconPack iconPack;
    public List<ThemeWidget> widgets;
    /** Taskbar colour. */
    public String themeColor;
    /** Start menu colour. */
    public String menuColor;
    public String textColor;
    public String buttonColor;
    public String widgetTextColor;
    public String widgetBg1;
    public String widgetBg2;
    public String widgetEmpty;
    public String widgetFill;
    /** URL of an image drawn behind the widgets, or null. */
    public String widgetBackground;
    /** URL of the theme's wallpaper image, or null. */
    public String wallpaperUrl;

    /**
     * The icon pack a theme installs: a zip downloaded from iconPackUrl. id also names the local
     * copy (id + ".zip"), and updatedAt tells whether that copy is stale.
     */
    public static class IconPack {
        public String id;
        public String iconPackUrl;
        /** URL of the pack's appfilter.xml when it is served apart from the zip, or null. */
        public String appFilterUrl;
        /** URL of a small zip of preview icons, or null. */
        public String previewIconsZip;
        public String updatedAt;
        /** Size of the pack in bytes. */
        public long iconPackSize;
    }
}
