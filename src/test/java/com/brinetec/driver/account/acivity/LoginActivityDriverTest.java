/*
 * Starts from MainActivity's Driver Login and checks where a login lands. A verified driver
 * reaches the driver home, an unverified one reaches the verification hub, and a wrong or empty
 * password keeps the login screen itself. typed only fills the fields, and each test taps Login
 * itself.
 */
package com.brinetec.driver.account.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Driver login from the role choice: verified to the driver home, unverified to the verification hub. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
        // ACCESS_FINE_LOCATION is granted before each test, ahead of any screen opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static LoginActivityDriver typed(String email, String password) {
        Phone.tap(Phone.launch(MainActivity.class, null), "Driver Login");
        LoginActivityDriver login = Phone.reach(LoginActivityDriver.class);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        return login;
    }

    @Test
    public void theVerifiedDriverLogsInToTheDriverHome() {
        Phone.tap(typed("Driver@Example.com", "Secret123"), "Login");
        Phone.reach(HomeActivityDriver.class);
        // The driver id saved under Id in EzerPreferences marks a completed login; mode 0 is
        // MODE_PRIVATE.
        assertEquals("drv-dan", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("Id", ""));
    }

    @Test
    public void aDriverNotYetVerifiedLandsOnTheVerificationHub() {
        Phone.tap(typed("new.driver@example.com", "Secret123"), "Login");
        Phone.reach(VerificationActivityDriver.class);
    }

    @Test
    public void aWrongPasswordGetsTheServersMessage() {
        LoginActivityDriver login = typed("driver@example.com", "Wrong1234");
        Phone.tap(login, "Login");
        Phone.until("the refusal", () -> "The password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(login, Phone.front());
    }

    @Test
    public void anEmptyPasswordIsMarkedAndNothingIsSent() {
        LoginActivityDriver login = typed("driver@example.com", "");
        EditText password = login.findViewById(R.id.passwordEditText);
        Phone.tap(login, "Login");
        Phone.pass(500);
        // Comparing the constant states checks that the password field now has the error
        // background drawable.
        assertSame(password.getBackground().getConstantState(), login.getDrawable(R.drawable.drawable_edit_text_error_background).getConstantState());
        assertSame(login, Phone.front());
        // An empty Id shows that no login was saved.
        assertEquals("", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("Id", ""));
    }
}
