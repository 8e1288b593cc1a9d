/*
 * Adds a payment method type to a customer request; the type argument comes before customerId.
 */
package com.brinetec.customer.account.model;

public class PaymentMethodRequest extends CustomerRequest {
  private String paymentMethodType;

  public PaymentMethodRequest(String paymentMethodType, String customerId) {
    this.paymentMethodType = paymentMethodType;
    this.customerId = customerId;
  }
}
