/*
 * Six float temperature values: day, min, max, night, eve and morn.
 */
package com.calroro.w10launcher.model.weather;

public class Temp {
    public  float day;
    public float min;
    public float max;
    public float night;
    public  float eve;
    public float morn;
}
