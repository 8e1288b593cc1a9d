package com.brinetec.driver.account.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Admin;
import backend.Backend;
import backend.Store;

/** The verification hub, reached as the start of a stored driver not yet verified leads there (new.driver@example.com: personal info sent). */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** The app starts with the unverified driver's stored profile; the hub opens with its socket connected. */
    static VerificationActivityDriver hub() {
        // Preferences are given as key/value pairs. The DRIVER profile type and the credentials
        // let the splash screen sign in without showing a form.
        Phone.prefs("profileType", "DRIVER", "email", "new.driver@example.com", "password", "Secret123", "deviceToken", "device-token-of-this-phone");
        Phone.launch(SplashScreen.class, null);
        VerificationActivityDriver hub = Phone.reach(VerificationActivityDriver.class);
        Phone.until("the driver's socket is open", () -> { synchronized (Backend.LOCK) { return Store.sockets.containsKey("drv-nora"); } });
        return hub;
    }

    @Test
    public void aStoredUnverifiedDriverStartsOnTheHubWithWhatIsStillToDo() {
        VerificationActivityDriver hub = hub();
        assertTrue(Phone.texts(hub).contains("Personal information submitted"));
        assertTrue(Phone.texts(hub).contains("Vehicle information"));
        assertFalse(Phone.texts(hub).contains("Vehicle information submitted"));
    }

    @Test
    public void theAdministratorsVerificationTakesTheDriverHome() {
        hub();
        // Admin.verifyDriver changes the driver only on the server. The phone reaching the home
        // and storing personalInfoVerified as true shows that the change reached it without any
        // tap.
        Admin.verifyDriver("drv-nora");
        Phone.reach(HomeActivityDriver.class);
        assertTrue(Phone.app().getSharedPreferences("EzerPreferences", 0).getBoolean("personalInfoVerified", false));
    }

    @Test
    public void backInTheForegroundAnUnverifiedDriverStaysOnTheHubWithTheNewState() {
        VerificationActivityDriver hub = hub();
        synchronized (Backend.LOCK) {
            // The record is changed directly in the store without telling the phone, so only the
            // refresh that the foreground broadcast triggers can show the change.
            Store.drivers.get("drv-nora").addProperty("isVehicleInfoSubmitted", true);
            Store.drivers.get("drv-nora").addProperty("backgroundCheck", "REJECTED");
        }
        // This action string must match the one the hub listens for, or no refresh happens.
        LocalBroadcastManager.getInstance(hub).sendBroadcast(new Intent("ApplicationDidEnterForeGround"));
        Phone.until("the rejection shows", () -> Phone.texts(hub).contains(hub.getString(R.string.backgroundCheckRejected)));
        assertTrue(Phone.texts(hub).contains("Vehicle information submitted"));
        assertSame(hub, Phone.front());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOnThePhone() {
        VerificationActivityDriver hub = hub();
        // The token is read before logout; afterwards the preference is empty and the server no
        // longer holds the token.
        String token = Phone.app().getSharedPreferences("EzerPreferences", 0).getString("authToken", "");
        Phone.tap(hub, "Logout");
        Phone.reach(MainActivity.class);
        assertEquals("", Phone.app().getSharedPreferences("EzerPreferences", 0).getString("authToken", ""));
        synchronized (Backend.LOCK) { assertFalse(Store.tokens.containsKey(token)); }
    }
}
