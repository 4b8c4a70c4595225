/*
 * Wraps one list of strings under weather_keys; it implements Serializable, so it can be written
 * with Java serialization together with its ArrayList field.
 */
package com.calroro.w10launcher.model.firebase;

import java.io.Serializable;
import java.util.ArrayList;

public class Keys implements Serializable {
    private ArrayList<String> weather_keys;

    public ArrayList<String> getWeather_keys() {
        return weather_keys;
    }

    public void setWeather_keys(ArrayList<String> weather_keys) {
        this.weather_keys = weather_keys;
    }
}
