/*
 * Maps a response's data array onto VehicleType entries; getVehicleTypes returns that array, or
 * null if data is missing.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.brinetec.driver.account.model.VehicleType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypesResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private VehicleType[] vehicleTypes;

  public VehicleType[] getVehicleTypes() {
    return vehicleTypes;
  }
}
