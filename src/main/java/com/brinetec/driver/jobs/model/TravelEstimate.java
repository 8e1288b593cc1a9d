/*
 * Travel time string and distance in miles on a JsonObjectResponse; with no setters, both stay
 * null unless something outside this class fills the fields.
 */
package com.brinetec.driver.jobs.model;

import com.brinetec.api.JsonObjectResponse;

/**
 * Represents a travel distance and time
 */

public class TravelEstimate extends JsonObjectResponse {

    private String timeInHours;

    private Double distanceInMiles;

    public String getTimeInHours() {
        return timeInHours;
    }

    public Double getDistanceInMiles() {
        return distanceInMiles;
    }
}
