/*
 * Base request holding a customer id that subclasses assign directly.
 */
package com.brinetec.customer.account.model;

public class CustomerRequest {
  public String customerId;

  public CustomerRequest() {
  }

  public CustomerRequest(String customerId) {
    this.customerId = customerId;
  }
}
