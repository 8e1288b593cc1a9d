/*
 * Drives the personal-information form of the app, run under Robolectric, against an in-process
 * backend store, starting from the verification hub. The setup marks the seeded driver drv-nora as
 * having sent no personal information. filled() then opens the form from the hub and sets every
 * field, both state pickers and the birth date. Each test taps Complete and checks the screen that
 * follows and the stored driver record, read under Backend.LOCK. One test checks the saved and
 * formatted details; the other checks that a four-digit zip keeps the form in front and leaves the
 * record unchanged.
 */
package com.brinetec.driver.account.acivity;

import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brinetec.Phone;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** Personal information, from the hub of a driver who has sent none yet; the vehicle form follows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalVerificationActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
        // The record is changed after Phone.serve() and under Backend.LOCK, the same lock every
        // store read in these tests holds.
        synchronized (Backend.LOCK) {
            // Clearing the submitted flag and the background check makes the hub offer the
            // personal form as still to do. The success test expects backgroundCheck to go from
            // this empty value to SENT.
            Store.drivers.get("drv-nora").addProperty("isPersonalInfoSubmitted", false);
            Store.drivers.get("drv-nora").addProperty("backgroundCheck", "");
        }
    }

    /** The form filled with this zip code: Alabama for both states, born 15 Jan 1990. */
    private static PersonalVerificationActivityDriver filled(String zip) {
        Phone.tap(VerificationActivityDriverTest.hub(), "Start");
        PersonalVerificationActivityDriver form = Phone.reach(PersonalVerificationActivityDriver.class);
        String[] values = {"1500 Marilla St", "Dallas", zip, "TX12345678", "123-45-6789", "2145550299"};
        int[] ids = {R.id.addressEditText, R.id.cityEditText, R.id.zipcode, R.id.licenseEditText, R.id.social_security_no, R.id.phoneEditText};
        // values and ids are parallel arrays: entry i of values goes into the field at entry i of
        // ids, so both must keep six entries in the same order.
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        // Each state picker is accepted with OK without choosing anything, so the entry it shows
        // first is saved; the success test expects that to be Alabama.
        for (int picker : new int[]{R.id.spinnedClicked, R.id.spinnedClickedIssuingState}) {
            click(form.findViewById(picker));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        }
        click(form.findViewById(R.id.dateOfBirthPicker));
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is January and the saved dob is expected
        // as 15-Jan-1990.
        dob.updateDate(1990, 0, 15);
        click(dob.getButton(DialogInterface.BUTTON_POSITIVE));
        return form;
    }

    @Test
    public void theDetailsAreSavedAndTheVehicleFormFollows() {
        Phone.tap(filled("75201"), "Complete");
        Phone.reach(VehicleVerificationActivityDriver.class);
        synchronized (Backend.LOCK) {
            JsonObject driver = Store.drivers.get("drv-nora"), info = Store.server(driver).getAsJsonObject("personalInfo");
            // The digits typed as 2145550299 are stored formatted as (214) 555-0299.
            assertEquals("(214) 555-0299", driver.get("phoneNumber").getAsString());
            assertEquals("SENT", driver.get("backgroundCheck").getAsString());
            assertEquals("Alabama", info.get("state").getAsString());
            assertEquals("15-Jan-1990", info.get("dob").getAsString());
        }
    }

    @Test
    public void aShortZipCodeIsMarkedAndNothingIsSent() {
        PersonalVerificationActivityDriver form = filled("7520");
        Phone.tap(form, "Complete");
        // The half-second pass gives any screen change time to happen, so finding the same form
        // still in front means the tap was refused.
        Phone.pass(500);
        assertSame(form, Phone.front());
        EditText zip = form.findViewById(R.id.zipcode);
        // Drawables are compared by their constant state, because two loads of the same resource
        // give separate objects that share that state.
        assertSame(zip.getBackground().getConstantState(), form.getDrawable(R.drawable.drawable_edit_text_error_background).getConstantState());
        synchronized (Backend.LOCK) { assertFalse(Store.drivers.get("drv-nora").get("isPersonalInfoSubmitted").getAsBoolean()); }
    }
}
