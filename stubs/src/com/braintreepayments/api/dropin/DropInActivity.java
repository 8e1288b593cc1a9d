// Stand-in for Braintree (PayPal and drop-in): a payment service, not to be reached here. It answers unpaid: no payment
// method nonce is ever made.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

/** The drop-in screen: it takes no payment and closes at once, as if the user had backed out. */
public class DropInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
