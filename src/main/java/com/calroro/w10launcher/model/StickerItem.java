package com.calroro.w10launcher.model;

/**
 * A sticker from the stickers API: its id (the saved file is stickerId.png), display name and
 * image URL.
 */
public class StickerItem {
    public String stickerId;
    public String name;
    public String url;
}
