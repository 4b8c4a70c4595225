package com.calroro.w10launcher.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A posted status bar notification as the action center shows it, filled from the extras that
 * NotificationService broadcasts. A group summary keeps its children in keyMap, keyed by their
 * notification key, in the order they were added.
 */
public class Notification {
    /** StatusBarNotification key, used to cancel it. */
    public String key;
    /** Package of the posting app. */
    public String pack;
    public String app_name;
    public CharSequence tv_title;
    public CharSequence tv_text;
    public CharSequence bigText = "";
    /** Style short name, e.g. "MediaStyle", or "". */
    public String template = "";
    public long postTime;
    public boolean isClearable;
    public PendingIntent pendingIntent;
    /** Null when the notification has no actions. */
    public ArrayList<ActionParsable> actions;
    public Bitmap picture;
    public Bitmap senderIcon;
    public final LinkedHashMap<String, Notification> keyMap = new LinkedHashMap<>();
}
