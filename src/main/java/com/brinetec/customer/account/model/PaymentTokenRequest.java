/*
 * Pairs a payment token with a customer id; the token argument comes first.
 */
package com.brinetec.customer.account.model;

public class PaymentTokenRequest extends CustomerRequest {
    private String token;

    public PaymentTokenRequest(String token, String customerId) {
        this.token = token;
        this.customerId = customerId;
    }
}
