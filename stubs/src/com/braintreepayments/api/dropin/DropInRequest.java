// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {
    String clientToken;
    boolean payPalDisabled;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest disablePayPal() {
        payPalDisabled = true;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class);
    }
}
