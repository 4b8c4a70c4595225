package com.calroro.w10launcher.model;

/**
 * An image shown by the image viewer: its path (a file path or a content:// URI string) and the
 * name shown as the title.
 */
public class ImageItem {
    public final String path;
    public final String name;

    public ImageItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
