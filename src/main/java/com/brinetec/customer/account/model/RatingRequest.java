/*
 * Carries an order's rating and tip for a driver; tip and rating travel as strings, not numbers.
 */
package com.brinetec.customer.account.model;

public class RatingRequest {
  private String orderId;
  private String driverId;

  public RatingRequest(String orderId, String driverId, String tipAmount, String rating) {
    this.orderId = orderId;
    this.driverId = driverId;
    this.tipAmount = tipAmount;
    this.rating = rating;
  }

  private String tipAmount;
  private String rating;
}
