/*
 * Pairs one AppDetail with its list of ShortcutInfo entries; the constructor stores both
 * references as given, and because the fields are public, callers can read or replace them without
 * using the getters.
 */
package com.calroro.w10launcher.model.firebase;

import android.content.pm.ShortcutInfo;

import com.calroro.w10launcher.model.AppDetail;

import java.util.List;

public class AppShortcutsObj {
    public AppDetail appDetail;
    public List<ShortcutInfo> shortcutInfoList;
    public AppShortcutsObj(AppDetail appDetail, List<ShortcutInfo> shortcutInfoList) {
        this.appDetail=appDetail;
        this.shortcutInfoList=shortcutInfoList;
    }

    public AppDetail getAppDetail() {
        return appDetail;
    }

    public List<ShortcutInfo> getShortcutInfoList() {
        return shortcutInfoList;
    }
}
