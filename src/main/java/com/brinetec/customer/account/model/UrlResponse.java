/*
 * Reads a single URL string from a response's data member; null when data is absent.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private String url;

  public String getUrl() {
    return url;
  }
}
