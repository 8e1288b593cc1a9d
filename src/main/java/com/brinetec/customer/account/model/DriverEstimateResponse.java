/*
 * Parses a driver estimate reply; the location is kept as a raw JsonElement, so callers must read
 * its shape themselves.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public class DriverEstimateResponse extends JsonObjectResponse {
  @SerializedName("driverLocation") @Expose private JsonElement driverLocation;
  @SerializedName("estimatedTimeVal") @Expose private String estimatedTimeVal;
  @SerializedName("estimatedTimeMsg") @Expose private String estimatedTimeMsg;
  /**
   * Only driverLocation and estimatedTimeMsg have getters; the other two time fields are filled
   * but not exposed.
   */
  @SerializedName("estimatedTime") @Expose private String estimatedTime;

  public JsonElement getDriverLocation() {
    return driverLocation;
  }

  public String getEstimatedTimeMsg() {
    return estimatedTimeMsg;
  }
}
