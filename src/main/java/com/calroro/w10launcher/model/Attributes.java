package com.calroro.w10launcher.model;

/**
 * What is opened, pinned or added to the desktop: an app, a system entry, a contact or an app
 * advertised by the launcher. type names the kind ("AppIcon", "SystemIcon", "ContactIcon",
 * "AppAdIcon"). For a contact, pkg holds the phone number. time is null unless the caller sets
 * it.
 */
public class Attributes {
    public String userId;
    public String name;
    public String type;
    public String pkg;
    public String infoName;
    public String url;
    public String time;
    public int iconRes;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isCurrentUser;

    /**
     * An installed app's activity.
     */
    public Attributes(String userId, String name, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * A launcher entry drawn from a bundled drawable; pkg is the entry's key.
     */
    public Attributes(String name, String type, int iconRes, String pkg) {
        this.name = name;
        this.type = type;
        this.iconRes = iconRes;
        this.pkg = pkg;
        this.isCurrentUser = true;
    }

    /**
     * An entry identified by name and pkg alone, such as a contact (pkg is the number).
     */
    public Attributes(String name, String type, String pkg, String infoName) {
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isCurrentUser = true;
    }

    /**
     * An advertised app: url is where it is installed from and time when it was added.
     */
    public Attributes(String userId, String name, String type, String pkg, String url, String time, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.isCurrentUser = isCurrentUser;
    }
}
