/*
 * Pairs a payment method nonce with a customer id; the nonce argument comes first.
 */
package com.brinetec.customer.account.model;

public class PaymentNonceRequest extends CustomerRequest {
    private String paymentMethodNonce;

    public PaymentNonceRequest(String paymentMethodNonce, String customerId) {
        this.paymentMethodNonce = paymentMethodNonce;
        this.customerId = customerId;
    }
}
