/*
 * Wraps a single float rain value so Hourly can hold it as an object.
 */
package com.calroro.w10launcher.model.weather;

public class Rain {
    public  float rain;
}
