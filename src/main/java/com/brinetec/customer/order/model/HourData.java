/*
 * Holds one hours value, kept as the raw string Gson reads from the key hours.
 */
package com.brinetec.customer.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourData {

    @SerializedName("hours")
    @Expose
    private String hours;

    public String getHours() {
        return hours;
    }
}
