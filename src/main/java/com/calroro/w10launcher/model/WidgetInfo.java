package com.calroro.w10launcher.model;

/**
 * A widget as a theme describes it: its id and type ("Clock", "Analog Clock", ...), and for the
 * clocks the image URLs of the dial and hands and whether the date shows.
 */
public class WidgetInfo {
    public String id;
    public String type;
    public String backgroundImage;
    public String hourHandImage;
    public String minuteHandImage;
    public String secondHandImage;
    public boolean showDate;
}
