// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {
    public DropInRequest clientToken(String clientToken) {
        return this;
    }

    public DropInRequest disablePayPal() {
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class);
    }
}
