/*
 * Describes one listed item with text, color and icon strings plus flags and counters; the
 * constructor sets only name, so every other field keeps its Java default of null, false or 0.
 */
package com.calroro.w10launcher.model.firebase;

public class FirebaseCommonParams {
    public String pkg;
    public String name;
    public String image;
    public String txtColor;
    public String bgColor;
    public String icon;
    public String downloads;
    public String rating;
    public String isHot;
    public boolean isNew;
    public int id;
    public int coins;
    public FirebaseCommonParams(String name){
        this.name=name;
    }
}
