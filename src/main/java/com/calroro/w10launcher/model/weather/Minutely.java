/*
 * One minute-level entry holding a dt integer and an integer precipitation value.
 */
package com.calroro.w10launcher.model.weather;

public class Minutely {
    public  int dt;
    public  int precipitation;
}
