/*
 * Maps the data member of a driver login reply onto a Driver; getDriverLoginModel returns null if
 * the reply has no data.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.brinetec.driver.account.model.Driver;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverLoginResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private Driver driverLoginModel;

  public Driver getDriverLoginModel() {
    return driverLoginModel;
  }
}
