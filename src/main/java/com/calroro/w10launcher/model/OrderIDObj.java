/*
 * Wrapper holding a list of OrderID entries in a public field named ID, which is null until
 * assigned.
 */
package com.calroro.w10launcher.model;

import java.util.ArrayList;

public class OrderIDObj {
    public ArrayList<OrderID> ID;
}
