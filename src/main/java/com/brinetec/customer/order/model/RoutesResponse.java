/*
 * Holds a status string and a Route array that Gson reads from the keys status and routes.
 * getRoutes returns null when routes is absent and otherwise hands out the array itself, so a
 * caller's changes show in this object.
 */
package com.brinetec.customer.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutesResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private Route[] routes;

    public String getStatus() {
        return status;
    }

    public Route[] getRoutes() {
        return routes;
    }
}
