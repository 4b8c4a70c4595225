package com.calroro.w10launcher.model;

/**
 * A ringtone from the ringtones API, also kept as JSON in the applied-items history. The audio is
 * an mp3 cached as id + ".mp3".
 */
public class RingtoneItem {
    public String id;
    public String title;
    public String audioUrl;
    public boolean isPaid;
}
