/*
 * Runs customer sign-up through the app's screens against the backend that Phone.serve starts
 * before each test. filled goes from the role choice to the form, types the six fields, picks an
 * answer on the options screen, and returns the form once the answer is shown on it. One test
 * signs up a new address and then reads the stored record. The other signs up an address that is
 * already stored and expects the server's refusal while the form stays in front.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Customer sign-up with the hear-about picker, from the role choice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * Needs a fresh launch of MainActivity. The form it returns still holds the chosen answer, so
     * callers only tap Register.
     */
    private static RegisterActivityCustomer filled(String email) {
        Phone.tap(Phone.launch(MainActivity.class, null), "Customer Register");
        RegisterActivityCustomer form = Phone.reach(RegisterActivityCustomer.class);
        // ids and values are parallel arrays: entry i of values goes into the field at ids[i].
        // Both must keep the same order and length, and the two password entries must stay equal.
        int[] ids = {R.id.firstNameEditText, R.id.lastNameEditText, R.id.emailEditText, R.id.phoneEditText,
                R.id.passwordEditText, R.id.confirmPasswordEditText};
        String[] values = {"Nina", "Newman", email, "2145550199", "Moving#1", "Moving#1"};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        Phone.tap(form, "How did you hear about us?");
        // Tapping an option closes the options screen. The next reach waits until the same form
        // instance is back in front.
        Phone.tap(Phone.reach(RegisterOptionsActivity.class), "Friend or family");
        Phone.reach(RegisterActivityCustomer.class);
        // The answer picked on the other screen is copied into this label, which shows it came
        // back to the form.
        assertEquals("Friend or family", ((TextView) form.findViewById(R.id.hearAboutEzer)).getText().toString());
        return form;
    }

    @Test
    public void aNewCustomerSignsUpAndIsAskedForACard() {
        Phone.tap(filled("nina@example.com"), "Register");
        Phone.reach(PaymentActivity.class);
        // The store is read while holding Backend.LOCK.
        synchronized (Backend.LOCK) {
            JsonObject nina = Store.byEmail(Store.customers, "nina@example.com");
            // The hear-about answer is stored under "ezerQA" in the server-side part of the
            // record.
            assertEquals("Friend or family", Store.server(nina).get("ezerQA").getAsString());
            // The phone was typed as ten bare digits, "2145550199", and is stored formatted as
            // "(214) 555-0199".
            assertEquals("(214) 555-0199", nina.get("cellPhone").getAsString());
            // No card customer id exists yet, because the flow has only reached PaymentActivity.
            assertNull(nina.get("btCustomerId"));
        }
    }

    @Test
    public void anEmailAlreadyRegisteredGetsTheServersMessage() {
        RegisterActivityCustomer form = filled("customer@example.com");
        Phone.tap(form, "Register");
        // The message comes from the server, so the test polls the latest toast instead of reading
        // it once.
        Phone.until("the refusal", () -> "An account with this email is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused form is still the very activity in front; nothing else was opened.
        assertSame(form, Phone.front());
    }
}
