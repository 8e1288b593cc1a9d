// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import com.braintreepayments.api.interfaces.BraintreeErrorListener;

public final class PayPal {
    private PayPal() {
    }

    /** PayPal cannot be reached: the fragment's error listener hears so, on the main thread. */
    public static void authorizeAccount(BraintreeFragment fragment) {
        if (fragment.activity instanceof BraintreeErrorListener) {
            new Handler(Looper.getMainLooper()).post(() -> ((BraintreeErrorListener) fragment.activity)
                    .onError(new Exception("PayPal is not available")));
        }
    }
}
