/*
 * Tests the customer password change reached from the home's menu. A helper fills the form and
 * submits without waiting. The success test checks the success dialog, the server record and that
 * a fresh splash start logs in again. The refusal test checks the server's toast and that the
 * screen stays open.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.customer.order.activity.CustomerMenuTest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Customer change password, from the home's menu. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * Types the new password into both the new and the confirm fields, so the screen's match check
     * passes and only the current password decides the outcome.
     */
    private static ChangePasswordCustomer changed(String current, String next) {
        CustomerMenuTest.menu("Change Password");
        ChangePasswordCustomer change = Phone.reach(ChangePasswordCustomer.class);
        ((EditText) change.findViewById(R.id.currentPasswordEditText)).setText(current);
        ((EditText) change.findViewById(R.id.newPasswordEditText)).setText(next);
        ((EditText) change.findViewById(R.id.confirmPasswordEditText)).setText(next);
        change.findViewById(R.id.buttonChangePassword).performClick();
        return change;
    }

    @Test
    public void theNewPasswordLogsInAtTheNextStart() {
        changed("Secret123", "Moving#22");
        Phone.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "Your password has been changed."
                .equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OrderActivity home = Phone.reach(OrderActivity.class);
        // Reads the server-side record under the lock to see that the backend stored the new
        // password.
        synchronized (Backend.LOCK) {
            assertEquals("Moving#22", Store.server(Store.customers.get("cust-carol")).get("password").getAsString());
        }
        // Relaunching the splash makes the app log in again; a home that is a different instance
        // from the previous one shows that this login succeeded after the change.
        Phone.launch(SplashScreen.class, null);
        Phone.until("a new home after the login", () -> Phone.front() instanceof OrderActivity && Phone.front() != home);
    }

    @Test
    public void aWrongCurrentPasswordGetsTheServersMessage() {
        // Differs from the seeded password Secret123 that the login test uses, so the server
        // refuses.
        ChangePasswordCustomer change = changed("Secret999", "Moving#22");
        Phone.until("the refusal", () -> "The current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the change screen in front instead of closing it.
        assertSame(change, Phone.front());
    }
}
