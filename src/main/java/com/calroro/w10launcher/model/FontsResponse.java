package com.calroro.w10launcher.model;

import java.util.List;

/**
 * One page of the fonts API: whether the call succeeded and the fonts of the page.
 */
public class FontsResponse {
    public boolean success;
    public List<FontItem> data;
}
