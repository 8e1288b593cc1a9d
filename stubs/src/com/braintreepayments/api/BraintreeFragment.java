// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api;

import android.app.Activity;

public class BraintreeFragment {
    final Activity activity;

    BraintreeFragment(Activity activity) {
        this.activity = activity;
    }

    public static BraintreeFragment newInstance(Activity activity, String authorization) {
        return new BraintreeFragment(activity);
    }
}
