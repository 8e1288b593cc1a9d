/*
 * Maps a response's data array onto RegisterOption entries; the getter hands back that array, or
 * null when data is missing.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HearAboutEzerResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private RegisterOption[] hearAboutEzerModels;

  public RegisterOption[] getHearAboutEzerModels() {
    return hearAboutEzerModels;
  }
}
