/*
 * Plain holder of one contact's name, id, mobile number and photo URI.
 */
package com.calroro.w10launcher.model;

import android.net.Uri;

public class ContactModel {
    public String name;
    public String id;
    public  String mobile_number;
    public Uri photoURI;
}
