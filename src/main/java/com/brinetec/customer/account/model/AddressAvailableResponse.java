/*
 * Reads the server's addressAvailable flag from a JSON response.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressAvailableResponse extends JsonObjectResponse {
  /**
   * Primitive, so a missing key reads as false.
   */
  @SerializedName("addressAvailable") @Expose private boolean addressAvailable;

  public boolean isAddressAvailable() {
    return addressAvailable;
  }
}
