/*
 * Collects the customer, truck type, start location and weight for a quote, set one at a time
 * through setters.
 */
package com.brinetec.customer.account.model;

import com.brinetec.driver.account.model.GeoLocation;

public class QuoteRequest {
  String customerId;
  String truckType;
  private GeoLocation startLocation;
  /**
   * Boxed, so an unset weight is null rather than 0.
   */
  private Integer weight;

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setTruckType(String truckType) {
    this.truckType = truckType;
  }

  public void setStartLocation(GeoLocation startLocation) {
    this.startLocation = startLocation;
  }

  public void setWeight(Integer weight) {
    this.weight = weight;
  }
}
