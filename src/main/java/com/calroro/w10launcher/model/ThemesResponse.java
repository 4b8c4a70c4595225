package com.calroro.w10launcher.model;

import java.util.List;

/**
 * One page of the themes API: whether the call succeeded and the themes of the page.
 */
public class ThemesResponse {
    public boolean success;
    public List<ThemeItem> data;
}
