/*
 * Holds one order-history row parsed from JSON, exposing ids, status, addresses and date strings
 * through getters. Status is the only field with a setter, so a caller can change a row's status
 * after parsing.
 */
package com.brinetec.customer.account.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryItem {
  @SerializedName("destinationAddress") @Expose private String destinationAddress;
  @SerializedName("status") @Expose private String status;
  @SerializedName("dateTime") @Expose private String dateTime;
  /**
   * dateSort and time are parsed but have no getters.
   */
  @SerializedName("dateSort") @Expose private String dateSort;
  /**
   * Boxed, so getOrderNumber returns null when the key is missing, and unboxing it then throws.
   */
  @SerializedName("orderNumber") @Expose private Integer orderNumber;
  @SerializedName("orderId") @Expose private String orderId;
  @SerializedName("date") @Expose private String date;
  @SerializedName("time") @Expose private String time;
  @SerializedName("startAddress") @Expose private String startAddress;

  public String getOrderId() {
    return orderId;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStartAddress() {
    return startAddress;
  }

  public String getDestinationAddress() {
    return destinationAddress;
  }

  public Integer getOrderNumber() {
    return orderNumber;
  }

  public String getDate() {
    return date;
  }

  public String getDateTime() {
    return dateTime;
  }
}
