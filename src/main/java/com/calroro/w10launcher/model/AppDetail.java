package com.calroro.w10launcher.model;

import unnamed.SectionItem;

/**
 * One launchable activity of an installed app, for one user profile. The app lists hold these
 * next to section headers, so isSection() is always false here. Fields stay null, false or 0
 * until assigned; userId is the per-profile key ("(none)://pkg/activity" passed through the
 * profile's serial) that also keys the user-profile maps.
 */
public class AppDetail implements SectionItem {
    /** Row id of the desktop item this detail was built from, or 0. */
    public int mID;
    public String userId;
    public String label;
    /** Label chosen by the user, or null to show label. */
    public String rename;
    public String pkg;
    public String activityInfoName;
    public String resIdName;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isCurrentUser;
    public boolean isSorted;
    public int pageNo;

    public AppDetail() {
    }

    /**
     * Used for start menu entries; resIdName names the entry's tile resource.
     */
    public AppDetail(String pkg, String label, String activityInfoName, String userId, boolean isCurrentUser, boolean isLocked, String resIdName) {
        this.pkg = pkg;
        this.label = label;
        this.activityInfoName = activityInfoName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.isLocked = isLocked;
        this.resIdName = resIdName;
    }

    /**
     * Used for desktop items; mID and pageNo locate the item's row.
     */
    public AppDetail(int mID, String userId, String label, String pkg, String activityInfoName, boolean isHidden, boolean isLocked, boolean isCurrentUser, int pageNo) {
        this.mID = mID;
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
