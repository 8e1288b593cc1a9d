/*
 * Gson maps the response's "data" member onto one Order object, which is read back through
 * getDriverAvailableJobs.
 */
package com.brinetec.driver.jobs.model;

import com.brinetec.api.JsonObjectResponse;
import com.brinetec.driver.account.model.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableJobsResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private Order driverAvailableJobs;

    public Order getDriverAvailableJobs() {
        return driverAvailableJobs;
    }
}
