/*
 * Signs up a new driver through the app's screens, from the role choice through the slider to the
 * registration form, against the in-process backend. typed() fills only the text fields. filled()
 * adds a gallery photo, which passes through the crop screen and is uploaded, and a hear-about
 * answer picked on a separate options screen. Each test then taps Register and checks one outcome:
 * the created driver record, the server's refusal of a known email shown as a toast, or a
 * too-short password rejected on the phone before any account exists.
 */
package com.brinetec.driver.account.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.account.activity.RegisterOptionsActivity;
import com.brinetec.driver.SliderActivity;
import com.brinetec.helper.ImageCropActivity;
import com.ezerapp.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Driver sign-up: the slider, the form with a cropped and uploaded photo and the hear-about choice, then the hub. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
        // The photo path needs write access to external storage; granting it here keeps the pick
        // from stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RegisterActivityDriver typed(String email, String password) {
        Phone.tap(Phone.launch(MainActivity.class, null), "Driver Register");
        Phone.tap(Phone.reach(SliderActivity.class), "Become a driver");
        RegisterActivityDriver register = Phone.reach(RegisterActivityDriver.class);
        // The password and its confirmation get the same value, so only its length decides the
        // short-password test.
        String[] values = {"Rita", "Road", email, password, password};
        int[] ids = {R.id.firstNameEditText, R.id.lastNameEditText, R.id.emailEditText, R.id.passwordEditText, R.id.confirmPasswordEditText};
        for (int i = 0; i < ids.length; i++) ((EditText) register.findViewById(ids[i])).setText(values[i]);
        return register;
    }

    /** The form filled, a gallery photo cropped and uploaded, and "Friend or family" chosen. */
    private static RegisterActivityDriver filled(String email) {
        RegisterActivityDriver register = typed(email, "Secret123");
        // Tapping the image area opens a dialog whose gallery button starts the pick that
        // Phone.pickPhoto answers.
        register.findViewById(R.id.imageLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.galleryButton).performClick();
        Phone.pickPhoto(register);
        Phone.tap(Phone.reach(ImageCropActivity.class), "Done");
        // Back on the form after the crop. The upload runs in the background, hence the wait for
        // exactly one stored upload before going on.
        Phone.reach(RegisterActivityDriver.class);
        Phone.until("the photo is uploaded", () -> { synchronized (Backend.LOCK) { return Store.uploads.size() == 1; } });
        Phone.tap(register, "How did you hear about us?");
        Phone.tap(Phone.reach(RegisterOptionsActivity.class), "Friend or family");
        // Both conditions are needed: the form must be in front again, and its text must show the
        // chosen answer.
        Phone.until("the choice shows", () -> Phone.front() == register && Phone.texts(register).contains("Friend or family"));
        return register;
    }

    @Test
    public void aNewDriverSignsUpAndLandsOnTheVerificationHub() {
        Phone.tap(filled("rita.road@example.com"), "Register");
        Phone.reach(VerificationActivityDriver.class);
        // The new driver's id is read from the app's preferences, where sign-up stored it. The
        // empty default would match no driver in the store.
        String id = Phone.app().getSharedPreferences("EzerPreferences", 0).getString("Id", "");
        synchronized (Backend.LOCK) {
            JsonObject driver = Store.drivers.get(id);
            String photo = driver.get("profilePic").getAsString();
            // The profile picture URL ends in the upload's key, so the part after the last slash
            // must be a key of Store.uploads; for .../uploads/abc.jpg that key is abc.jpg.
            assertTrue(Store.uploads.containsKey(photo.substring(photo.lastIndexOf('/') + 1)));
            assertEquals("Friend or family", Store.server(driver).get("ezerQA").getAsString());
            // The device token sent with the sign-up must equal the one the messaging library
            // reports on this phone.
            assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), Store.server(driver).get("deviceToken").getAsString());
            assertEquals(false, driver.get("personalInfoVerified").getAsBoolean());
        }
    }

    @Test
    public void anEmailAlreadyRegisteredGetsTheServersMessage() {
        RegisterActivityDriver register = filled("driver@example.com");
        Phone.tap(register, "Register");
        Phone.until("the refusal", () -> "An account with this email is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(register, Phone.front());
    }

    @Test
    public void aShortPasswordIsRefusedBeforeAnythingIsSent() {
        // Sec12 has five characters. The length is checked on the phone, so the toast is read at
        // once, without any wait.
        RegisterActivityDriver register = typed("rita.road@example.com", "Sec12");
        Phone.tap(register, "Register");
        assertEquals(register.getString(R.string.password_length_error), ShadowToast.getTextOfLatestToast());
        // Afterwards no driver with this email exists, which shows that nothing reached the
        // server.
        synchronized (Backend.LOCK) { assertEquals(null, Store.byEmail(Store.drivers, "rita.road@example.com")); }
    }
}
