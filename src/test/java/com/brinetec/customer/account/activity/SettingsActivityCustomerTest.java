/*
 * Opens the customer settings from the home menu and checks that the profile loads, saves and is
 * validated. shown waits for the stored profile to fill the fields, and each test edits one field
 * and taps Save. A valid last name reaches the server's record and the home menu. A one-letter
 * first name is refused on the screen, and the record keeps its old value.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.CustomerMenuTest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Customer settings, from the home's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * The fields are filled after the screen opens, so waiting on the last name showing "Customer"
     * shows the profile has arrived. The mobile check then shows the stored number in its
     * formatted form.
     */
    private static SettingsActivityCustomer shown() {
        CustomerMenuTest.menu("Settings");
        SettingsActivityCustomer settings = Phone.reach(SettingsActivityCustomer.class);
        EditText last = settings.findViewById(R.id.lastNameEditText);
        Phone.until("the profile is shown", () -> "Customer".equals(last.getText().toString()));
        assertEquals("(214) 555-0101", ((EditText) settings.findViewById(R.id.mobileEditText)).getText().toString());
        return settings;
    }

    @Test
    public void theProfileIsShownAndSaved() {
        SettingsActivityCustomer settings = shown();
        ((EditText) settings.findViewById(R.id.lastNameEditText)).setText("Carter");
        Phone.tap(settings, "Save");
        // The save goes through the server, so the success toast is waited for.
        Phone.until("the answer", () -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Backend.LOCK) {
            // The seeded record "cust-carol" now holds the new last name.
            assertEquals("Carter", Store.customers.get("cust-carol").get("lastName").getAsString());
        }
        // Back on the home, the menu header is expected to join first and last name, "Carol" and
        // "Carter".
        Phone.back();
        Phone.until("the menu shows the new name", () -> Phone.texts(Phone.reach(OrderActivity.class)).contains("Carol Carter"));
    }

    @Test
    public void aOneLetterFirstNameGetsTheScreensMessage() {
        SettingsActivityCustomer settings = shown();
        ((EditText) settings.findViewById(R.id.firstNameEditText)).setText("C");
        Phone.tap(settings, "Save");
        // The toast is read right after the tap without waiting, so the check happens on the
        // screen before any request is sent.
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.LOCK) {
            // The stored first name is still "Carol", so nothing was saved.
            assertEquals("Carol", Store.customers.get("cust-carol").get("firstName").getAsString());
        }
    }
}
