/*
 * Four float values, one for each part of the day named by its fields.
 */
package com.calroro.w10launcher.model.weather;

public class FeelsLike {
    public  float day;
    public float night;
    public  float eve;
    public float morn;
}
