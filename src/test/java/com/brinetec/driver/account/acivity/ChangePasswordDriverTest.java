/*
 * Changes the driver's password from the side menu of the driver home and checks the saved
 * password in both outcomes. When accepted, the new password replaces Secret123 and a fresh start
 * from SplashScreen logs in again; when refused, the old password stays. change fills all three
 * fields, typing the new password twice, and taps the button, leaving the result to the caller.
 */
package com.brinetec.driver.account.acivity;

import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The driver changes the password from the side menu; the next start logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDriverTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    static ChangePasswordDriver change(HomeActivityDriver home, String current, String password) {
        // menu comes from HomeActivityDriverTest and opens the side-menu entry with this title.
        menu(home, "Change Password");
        ChangePasswordDriver change = Phone.reach(ChangePasswordDriver.class);
        ((EditText) change.findViewById(R.id.currentPasswordEditText)).setText(current);
        ((EditText) change.findViewById(R.id.newPasswordEditText)).setText(password);
        ((EditText) change.findViewById(R.id.confirmPasswordEditText)).setText(password);
        change.findViewById(R.id.buttonChangePassword).performClick();
        return change;
    }

    @Test
    public void theNewPasswordLogsTheDriverInOnTheNextStart() {
        HomeActivityDriver home = Phone.driverHome();
        ChangePasswordDriver change = change(home, "Secret123", "Better456!");
        Phone.until("the change is confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your password has been changed.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The positive button closes the dialog, and the app returns to the driver home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.reach(HomeActivityDriver.class);
        // The stored password is read from the app's user defaults under the key password.
        assertEquals("Better456!", AppUtils.getInstance().getStringFromUserDefaults(Phone.app(), "password"));
        Phone.launch(SplashScreen.class, null);
        // The second condition requires a new HomeActivityDriver instance, so the old home still
        // in front does not satisfy the wait.
        Phone.until("logged in again", () -> Phone.front() instanceof HomeActivityDriver && Phone.front() != home);
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        ChangePasswordDriver change = change(Phone.driverHome(), "Wrong999", "Better456!");
        Phone.until("the driver is told", () -> "The current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ChangePasswordDriver.class, Phone.front().getClass());
        // A wrong current password leaves the stored value as Secret123, the password the driver
        // home starts with.
        assertEquals("Secret123", AppUtils.getInstance().getStringFromUserDefaults(Phone.app(), "password"));
    }
}
