/*
 * Gson maps the JSON "data" member onto a TravelEstimate holding travel time and distance,
 * returned by getLocationAway.
 */
package com.brinetec.driver.jobs.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Estimated time and distance away
 */

public class LocationAwayResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private TravelEstimate locationAway;

    public TravelEstimate getLocationAway() {
        return locationAway;
    }
}
