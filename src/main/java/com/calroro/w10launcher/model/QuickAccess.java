package com.calroro.w10launcher.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the settings sidebar: a section's name and icon. The row index is the section index.
 */
public class QuickAccess {
    public String name;
    public Drawable image;

    public QuickAccess(String name, Drawable image) {
        this.name = name;
        this.image = image;
    }
}
