package com.calroro.w10launcher.model;

import java.util.List;

/**
 * One page of the ringtones API: whether the call succeeded and the ringtones of the page.
 */
public class RingtonesResponse {
    public boolean success;
    public List<RingtoneItem> data;
}
