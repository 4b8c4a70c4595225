package com.calroro.w10launcher.model;

/**
 * One entry of a theme's widget list: the widget the theme styles, or null when the entry names
 * none.
 */
public class ThemeWidget {
    public WidgetInfo widget;
}
