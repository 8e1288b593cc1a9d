/*
 * Tests customer login from the role choice. A helper opens the login screen and types the
 * credentials without submitting, so each test chooses what to tap next. The tests cover a
 * successful login and what it stores, the server's refusals for a wrong password and a disabled
 * account, the screen's own check of a mistyped email and the terms link.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.TermsPrivacy;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Customer login and the terms, from the role choice. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * Types into the fields but leaves the tapping to the caller.
     */
    private static LoginActivityCustomer typed(String email, String password) {
        Phone.tap(Phone.launch(MainActivity.class, null), "Customer Login");
        LoginActivityCustomer login = Phone.reach(LoginActivityCustomer.class);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        return login;
    }

    @Test
    public void theCustomerLogsInToTheHome() {
        Phone.tap(typed("customer@example.com", "Secret123"), "Login");
        Phone.reach(OrderActivity.class);
        // A successful login keeps the customer id and the password as typed in the private
        // EzerPreferences store.
        assertEquals("cust-carol", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("customerId", ""));
        assertEquals("Secret123", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("password", ""));
    }

    @Test
    public void aWrongPasswordOrADisabledAccountGetsTheServersMessage() {
        // Both refusals use the same screen: the second case only retypes the fields, which shows
        // that a refusal leaves the form usable.
        LoginActivityCustomer login = typed("customer@example.com", "Wrong1234");
        Phone.tap(login, "Login");
        // A toast with the server's own text, polled because it follows the request.
        Phone.until("the refusal", () -> "The password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.emailEditText)).setText("disabled@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("Secret123");
        Phone.tap(login, "Login");
        Phone.until("the refusal", () -> "Your account has been disabled. Please contact support.".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(login, Phone.front());
    }

    @Test
    public void aMistypedEmailGetsTheScreensMessage() {
        // The address has no domain ending, and the refusal shows as text on the screen rather
        // than as a server toast.
        LoginActivityCustomer login = typed("customer@example", "Secret123");
        Phone.tap(login, "Login");
        Phone.until("the message", () -> Phone.texts(login).contains("Please enter a valid e-mail"));
    }

    @Test
    public void theTermsOpenFromTheLoginScreen() {
        // The fields stay empty, which shows the terms link needs no input.
        Phone.tap(typed("", ""), "Terms of Service");
        TermsPrivacy terms = Phone.reach(TermsPrivacy.class);
        // Only checks that the web view loaded some URL, not which one.
        assertNotNull(shadowOf((WebView) terms.findViewById(R.id.webview_terms_privacy)).getLastLoadedUrl());
        Phone.back();
        Phone.reach(LoginActivityCustomer.class);
    }
}
