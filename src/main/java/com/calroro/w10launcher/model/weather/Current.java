/*
 * Carries one current-conditions snapshot as public int and float fields with no conversion done
 * here; weather is a list of Weather entries and stays null unless assigned.
 */
package com.calroro.w10launcher.model.weather;

import java.util.ArrayList;

public class Current {
    public  int dt;
    public int sunrise;
    public  int sunset;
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
    public float rain;
    public ArrayList<Weather> weather;
}
