/*
 * One condition entry with a numeric id plus main, description and icon strings.
 */
package com.calroro.w10launcher.model.weather;

public class Weather {
    public  int id;
    public  String main;
    public  String description;
    public String icon;
}
