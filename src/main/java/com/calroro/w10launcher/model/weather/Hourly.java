/*
 * Holds one hourly forecast entry; unlike Current and Daily, rain here is a nested Rain object
 * rather than a float, so it is null when not set.
 */
package com.calroro.w10launcher.model.weather;

import java.util.ArrayList;

public class Hourly {
    public int dt;
    public float temp;
    public float feels_like;
    public int pressure;
    public int humidity;
    public float dew_point;
    public float uvi;
    public  int clouds;
    public  int visibility;
    public  float wind_speed;
    public  int wind_deg;
    public float wind_gust;
    public ArrayList<Weather> weather;
    public float pop;
    public  Rain rain;
}
