/*
 * Response whose "data" array Gson maps to Order objects; the getter returns that array as read,
 * or null if the key was absent.
 */
package com.brinetec.driver.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableJobsResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private Order[] driverAvailableJobs;

    public Order[] getDriverAvailableJobs(){
        return driverAvailableJobs;
    }
}
