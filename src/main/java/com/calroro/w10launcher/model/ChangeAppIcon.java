package com.calroro.w10launcher.model;

/**
 * One icon offered by the change-icon picker: a local theme icon, named by themResIdName, or an
 * icon pack drawable, with its resource id in the pack (0 for theme icons).
 */
public class ChangeAppIcon {
    public String themResIdName;
    public int resId;

    public ChangeAppIcon(String themResIdName, int resId) {
        this.themResIdName = themResIdName;
        this.resId = resId;
    }
}
