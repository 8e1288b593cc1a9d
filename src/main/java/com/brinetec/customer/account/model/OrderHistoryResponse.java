/*
 * Maps the data array of an order-history reply onto a list of OrderHistoryItem.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryResponse extends JsonObjectResponse {
  /**
   * Stays null when data is absent, so callers must check before iterating.
   */
  @SerializedName("data") @Expose private List<OrderHistoryItem> orderHistoryModelList = null;

  public List<OrderHistoryItem> getHistoryModelList() {
    return orderHistoryModelList;
  }
}
