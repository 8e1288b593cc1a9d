/*
 * Response whose "data" object Gson maps to DriverStatistics, returned unchanged by the single
 * getter.
 */
package com.brinetec.driver.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.brinetec.driver.model.DriverStatistics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverJobResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private DriverStatistics driverJobModel;

    public DriverStatistics getDriverJobModel() {
        return driverJobModel;
    }
}
