/*
 * Fills the vehicle form from the verification hub: four text fields, a vehicle type chosen in a
 * number-picker dialog, and six photos, each picked from the gallery and uploaded. addPhoto()
 * counts Store.uploads before each pick and waits for exactly one more, so the photos are added
 * one at a time in PHOTOS order. The tests check three cases: the saved vehicle and the hub's new
 * state; a deleted photo that removes its upload and blocks Done until it is added again; and a
 * future year refused on the phone with nothing saved.
 */
package com.brinetec.driver.account.acivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Vehicle information from the hub: the chosen vehicle type, six photos uploaded (and one deleted), back to the hub. */
@RunWith(RobolectricTestRunner.class)
public class VehicleVerificationActivityDriverTest {
    /**
     * Row labels that addPhoto taps, in the order filled() adds them. The deletion test adds
     * PHOTOS[0] again as the first row.
     */
    static final String[] PHOTOS = {"Photo of Insurance", "Photo of Registration", "Vehicle Front", "Vehicle Right-Side", "Vehicle Left-Side", "Vehicle back"};

    @Before
    public void serve() {
        Phone.serve();
        // Read access is granted so the gallery pick is not stopped by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static int uploads() {
        synchronized (Backend.LOCK) { return Store.uploads.size(); }
    }

    /** The vehicle form with make, model, this year and a plate, the type at this place in the list, and every photo. */
    private static VehicleVerificationActivityDriver filled(String year, int type) {
        Phone.tap(VerificationActivityDriverTest.hub(), "Vehicle information");
        VehicleVerificationActivityDriver form = Phone.reach(VehicleVerificationActivityDriver.class);
        String[] values = {"Ford", "Transit", year, "TXK1234"};
        int[] ids = {R.id.makeEditText, R.id.modelEditText, R.id.yearEditText, R.id.licenseEditText};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        Phone.tap(form, "Vehicle type");
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.vehicle_picker);
        // NumberPicker.setValue does not call the change listener. The test therefore calls the
        // listener the shadow holds, with old value 0 and the new index; index 1 is expected to
        // show as Cargo van.
        picker.setValue(type);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, type);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        for (String photo : PHOTOS) addPhoto(form, photo);
        return form;
    }

    private static void addPhoto(VehicleVerificationActivityDriver form, String row) {
        int before = uploads();
        Phone.tap(form, row);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.galleryButton).performClick();
        Phone.pickPhoto(form);
        // The upload count must be exactly one above its value before the tap. The extra 200 ms
        // lets the screen settle before the next row is tapped.
        Phone.until(row + " uploaded", () -> uploads() == before + 1);
        Phone.pass(200);
    }

    @Test
    public void theVehicleIsSavedWithTheChosenTypeAndTheHubShowsItSubmitted() {
        // With type index 1, the form must show Cargo van and the server must store vt-cargo-van.
        VehicleVerificationActivityDriver form = filled("2019", 1);
        assertTrue(Phone.texts(form).contains("Cargo van"));
        Phone.tap(form, "Done");
        VerificationActivityDriver hub = Phone.reach(VerificationActivityDriver.class);
        assertTrue(Phone.texts(hub).contains("Vehicle information submitted"));
        assertTrue(Phone.texts(hub).contains(hub.getString(R.string.backgroundCheck)));
        synchronized (Backend.LOCK) {
            JsonObject driver = Store.drivers.get("drv-nora");
            assertEquals("vt-cargo-van", Store.server(driver).get("vehicleTypeId").getAsString());
            // The year typed as the text 2019 is stored on the server as the number 2019.
            assertEquals(2019, Store.server(driver).getAsJsonObject("vehicle").get("year").getAsInt());
            assertTrue(driver.get("isVehicleInfoSubmitted").getAsBoolean());
        }
    }

    @Test
    public void aDeletedPhotoIsGoneFromTheServerAndMustBeAddedAgain() {
        VehicleVerificationActivityDriver form = filled("2019", 0);
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        // The first row's delete removes its upload, so the count falls from six to five.
        rows.getChildAt(0).findViewById(R.id.deleteImage).performClick();
        Phone.until("the photo is deleted", () -> uploads() == 5);
        Phone.pass(200);
        // The emptied row hides its image container. Done then leaves the form in front after half
        // a second, because a photo is missing.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.imageViewParent).getVisibility());
        Phone.tap(form, "Done");
        Phone.pass(500);
        assertSame(form, Phone.front());
        addPhoto(form, PHOTOS[0]);
        Phone.tap(form, "Done");
        Phone.reach(VerificationActivityDriver.class);
    }

    @Test
    public void aYearInTheFutureIsRefusedOnTheScreen() {
        VehicleVerificationActivityDriver form = filled("2999", 0);
        // 2999 lies past the current year, so the refusal toast is there right after Done, without
        // any wait.
        Phone.tap(form, "Done");
        assertEquals("Year should less than or equals to current year!!", ShadowToast.getTextOfLatestToast());
        Phone.pass(500);
        assertSame(form, Phone.front());
        synchronized (Backend.LOCK) { assertFalse(Store.drivers.get("drv-nora").get("isVehicleInfoSubmitted").getAsBoolean()); }
    }
}
