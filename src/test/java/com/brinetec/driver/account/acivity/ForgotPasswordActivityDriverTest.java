/*
 * Reaches the driver's reset screen from the driver login with empty fields and submits an email.
 * It checks both outcomes: a sent link announced in a dialog followed by a return to the login, or
 * the server's refusal as a toast with the reset screen still in front.
 */
package com.brinetec.driver.account.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.EditText;

import com.brinetec.Phone;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Driver forgot password, from the driver login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    private static ForgotPasswordActivityDriver typed(String email) {
        // The login fields are left empty because only the Forgot password? link is used.
        Phone.tap(LoginActivityDriverTest.typed("", ""), "Forgot password?");
        ForgotPasswordActivityDriver forgot = Phone.reach(ForgotPasswordActivityDriver.class);
        ((EditText) forgot.findViewById(R.id.emailEditText)).setText(email);
        Phone.tap(forgot, "Reset Password");
        return forgot;
    }

    @Test
    public void aRegisteredDriverIsToldTheLinkIsSentAndGoesBack() {
        typed("driver@example.com");
        assertEquals("A link to reset your password has been sent to driver@example.com.", Phone.okDialog());
        Phone.reach(LoginActivityDriver.class);
    }

    @Test
    public void anUnknownEmailGetsTheServersMessage() {
        ForgotPasswordActivityDriver forgot = typed("nobody@example.com");
        Phone.until("the refusal", () -> "No account is registered with this email.".equals(ShadowToast.getTextOfLatestToast()));
        // assertSame checks that the very same screen instance is still in front.
        assertSame(forgot, Phone.front());
    }
}
