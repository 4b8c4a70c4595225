package com.calroro.w10launcher.model;

/**
 * The answer of the categories API; data is set when success is true.
 */
public class CategoriesResponse {
    public boolean success;
    public CategoriesData data;
}
