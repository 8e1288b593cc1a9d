/*
 * Keeps a reply mostly as raw Gson trees: result, routes and predictions stay JsonElement for the
 * caller to parse, while status is a plain string. Unlike the wrapped responses, it does not
 * extend JsonObjectResponse.
 */
package com.brinetec.customer.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectionsResponse {
    @SerializedName("result")
    @Expose
    private com.google.gson.JsonElement result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private com.google.gson.JsonElement routes;
    @SerializedName("predictions")
    @Expose
    private com.google.gson.JsonElement predictions;

    public String getStatus() {
        return status;
    }

    public com.google.gson.JsonElement getResult() {
        return result;
    }
}
