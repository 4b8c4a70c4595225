/*
 * Top-level weather result: coordinates, timezone, one Current snapshot, lists of Minutely, Hourly
 * and Daily entries, and a location string.
 */
package com.calroro.w10launcher.model.weather;

import java.util.ArrayList;

public class WeatherData {
    public float lat;
    public float lon;
    public String timezone;
    public int timezone_offset;
    public Current current;
    public ArrayList<Minutely> minutely;
    public ArrayList<Hourly> hourly;
    public ArrayList<Daily> daily;
    public String location;
}
