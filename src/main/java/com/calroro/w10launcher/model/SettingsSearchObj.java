package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The settings search index and its entries. The top-level object fills settingsSearch from the
 * key "settings_search"; each entry fills name (the label that is searched) and pos (the index of
 * the settings section that holds it, as a string).
 */
public class SettingsSearchObj {
    @SerializedName("settings_search")
    public ArrayList<SettingsSearchObj> settingsSearch;
    public String name;
    public String pos;
}
