/*
 * Mutable record of an advert id, an order id and an active value, all kept as strings.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class OrderID {
    /**
     * Gson reads and writes this field under the JSON key id, not advertID.
     */
    @SerializedName("id")
    public String advertID;
    public String order_id;
    public String active;
}
