/*
 * Tests the customer's forgot-password flow, reached from the role choice through the login
 * screen. A helper types an email and taps Reset Password. The success test checks the dialog
 * text, the reset token on the server record and that confirming returns to login. The other test
 * checks the server's refusal toast for an unknown email.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Customer forgot password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * Goes through the role choice and the login screen by tapping button texts, so the test
     * covers the links as well as the form.
     */
    private static ForgotPasswordActivityCustomer asked(String email) {
        Phone.tap(Phone.launch(MainActivity.class, null), "Customer Login");
        Phone.tap(Phone.reach(LoginActivityCustomer.class), "Forgot password?");
        ForgotPasswordActivityCustomer forgot = Phone.reach(ForgotPasswordActivityCustomer.class);
        ((EditText) forgot.findViewById(R.id.emailEditText)).setText(email);
        Phone.tap(forgot, "Reset Password");
        return forgot;
    }

    @Test
    public void aResetLinkIsSentAndTheScreenCloses() {
        asked("customer@example.com");
        Phone.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "A link to reset your password has been sent to customer@example.com."
                .equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Checks on the server side that the request left a reset token on the seeded customer's
        // record.
        synchronized (Backend.LOCK) {
            assertTrue(Store.server(Store.customers.get("cust-carol")).has("passwordResetToken"));
        }
        // Confirming the dialog closes the forgot screen and returns to login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.reach(LoginActivityCustomer.class);
    }

    @Test
    public void anUnknownEmailGetsTheServersMessage() {
        // No seeded account has this address.
        ForgotPasswordActivityCustomer forgot = asked("nobody@example.com");
        Phone.until("the refusal", () -> "No account is registered with this email.".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the forgot screen in front.
        assertSame(forgot, Phone.front());
    }
}
