/*
 * Opens the driver's settings screen from the home's side menu, waits until the form is filled
 * from the seeded driver's record, changes the first name and saves. firstName() reads the stored
 * value under Backend.LOCK, so each test can compare it with what the form sent. One test first
 * gives the driver a photo URL on the backend, then sees the save reach the server and the home
 * header update. The other test leaves the driver without a photo and sees the save refused on the
 * phone.
 */
package com.brinetec.driver.account.acivity;

import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.menu;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.Phone;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** The driver's profile, from the side menu: shown from the server and saved to it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    static String firstName() {
        synchronized (Backend.LOCK) { return Store.drivers.get("drv-dan").get("firstName").getAsString(); }
    }

    static SettingsActivity settings(HomeActivityDriver home) {
        menu(home, "Settings");
        SettingsActivity settings = Phone.reach(SettingsActivity.class);
        EditText first = settings.findViewById(R.id.firstNameEditText);
        // The form is filled only once the server replies, so the test waits for the first name to
        // show Dan before editing anything.
        Phone.until("the form is filled", () -> first.getText().toString().equals("Dan"));
        assertEquals("driver@example.com", ((EditText) settings.findViewById(R.id.emailEditText)).getText().toString());
        return settings;
    }

    @Test
    public void theProfileIsShownAndSaved() {
        // The photo URL points at the test backend's own uploads path. It must be set before the
        // home opens so that the settings form loads it.
        synchronized (Backend.LOCK) { Store.drivers.get("drv-dan").addProperty("profilePic", "http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/uploads/dan.jpg"); }
        HomeActivityDriver home = Phone.driverHome();
        SettingsActivity settings = settings(home);
        ((EditText) settings.findViewById(R.id.firstNameEditText)).setText("Daniel");
        Phone.tap(settings, "Save");
        Phone.until("the profile is saved", () -> "Your profile has been updated.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Daniel", firstName());
        Phone.back();
        Phone.reach(HomeActivityDriver.class);
        // The home header joins the first and last names, so the saved Daniel shows as Daniel
        // Driver once the home is back in front.
        assertEquals("Daniel Driver", ((TextView) home.findViewById(R.id.tv_drivername)).getText().toString());
    }

    @Test
    public void aProfileWithoutAPhotoIsNotSaved() {
        SettingsActivity settings = settings(Phone.driverHome());
        ((EditText) settings.findViewById(R.id.firstNameEditText)).setText("Daniel");
        Phone.tap(settings, "Save");
        // The refusal comes from the phone before any request is sent, so the toast is checked at
        // once and the stored name stays Dan.
        assertEquals(settings.getString(R.string.upload_image), ShadowToast.getTextOfLatestToast());
        assertEquals("Dan", firstName());
    }
}
