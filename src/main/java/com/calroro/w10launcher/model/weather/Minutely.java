package com.calroro.w10launcher.model.weather;

public class Minutely {
    public  int dt;
    /**
     * precipitation is the amount for that minute, often a fraction.
     */
    public  float precipitation;
}
