/*
 * Maps the data member of a response onto a User; getUserModel returns null when it is absent.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private User userModel;

  public User getUserModel() {
    return userModel;
  }
}
