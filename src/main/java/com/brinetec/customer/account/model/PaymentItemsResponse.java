/*
 * Maps a response's data array onto PaymentCard entries; getPaymentItem returns null when data is
 * absent.
 */
package com.brinetec.customer.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentItemsResponse extends JsonObjectResponse {
  @SerializedName("data") @Expose private PaymentCard[] paymentItem;

  public PaymentCard[] getPaymentItem() {
    return paymentItem;
  }
}
