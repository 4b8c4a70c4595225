/*
 * Holds header entries and a base URL; unlike the other holders, setHeader copies the given
 * entries into its own list, so later edits to the argument do not show here.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.ArrayList;

public class HeaderObj {
    private String baseUrl;
    ArrayList<FirebaseCommonParams> header=new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public ArrayList<FirebaseCommonParams> getHeader() {
        return header;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHeader(ArrayList<FirebaseCommonParams> header) {
        // Clearing first means a null argument, which makes addAll throw NullPointerException,
        // leaves the header list empty.
        this.header.clear();
        this.header.addAll(header);
    }
}
