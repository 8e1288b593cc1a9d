// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api.dropin;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInResult {
    public PaymentMethodNonce getPaymentMethodNonce() {
        return null;
    }
}
