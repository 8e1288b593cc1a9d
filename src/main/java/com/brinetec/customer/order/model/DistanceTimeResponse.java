/*
 * Wraps the DistanceTime that Gson reads from the JSON key data; the getter returns null when that
 * key is absent.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceTimeResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private DistanceTime distanceTime;

    public DistanceTime getDistanceTime() {
        return distanceTime;
    }
}
