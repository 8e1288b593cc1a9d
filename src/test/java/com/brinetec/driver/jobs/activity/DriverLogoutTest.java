/*
 * Signs the seeded driver in from a stored profile, logs out from the home's side menu, and checks
 * that the session ends on both sides. After logout the server no longer holds the token and the
 * profileType preference is empty. Starting the splash screen again and waiting 3.5 seconds lands
 * on the role choice, so the phone no longer signs in on start.
 */
package com.brinetec.driver.jobs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;



import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Driver logout from the driver home's drawer: the server drops the session, the phone forgets the profile. */
@RunWith(RobolectricTestRunner.class)
public class DriverLogoutTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void theDriverLogsOutFromTheDrawerToTheRoleChoice() {
        Phone.storedProfile("driver");
        Phone.launch(SplashScreen.class, null);
        HomeActivityDriver home = Phone.reach(HomeActivityDriver.class);
        // The token is read before logout so the server check afterwards knows which token to look
        // for.
        String token = Phone.app().getSharedPreferences("EzerPreferences", 0).getString("authToken", "");
        HomeActivityDriverTest.menu(home, "Logout");
        Phone.reach(MainActivity.class);
        assertEquals("", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("profileType", ""));
        synchronized (Backend.LOCK) { assertFalse(Store.tokens.containsKey(token)); }
        Phone.launch(SplashScreen.class, null);
        // The 3.5-second pass gives the splash screen time to move on before the role choice is
        // expected in front.
        Phone.pass(3500);
        Phone.reach(MainActivity.class);
    }
}
