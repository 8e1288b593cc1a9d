/*
 * Maps a JSON response's data member onto one Order object, not a list; the getter returns null
 * when data is absent.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.brinetec.driver.account.model.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverAvailableJobsResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private Order driverAvailableJobs;

  public Order getDriverAvailableJobs() {
    return driverAvailableJobs;
  }
}
