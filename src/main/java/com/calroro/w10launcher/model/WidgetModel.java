package com.calroro.w10launcher.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An installed app that offers widgets, as the widget picker lists it: the app's name and icon
 * and its widget providers (AppWidgetProviderInfo), one picker page each.
 */
public class WidgetModel {
    public String packageName;
    public String appName;
    public Drawable icon;
    public ArrayList widgetItems = new ArrayList();
}
