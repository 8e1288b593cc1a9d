/*
 * Checks the screen for places outside the served area, both from the order flow and launched on
 * its own. A valid zip and address are stored by the backend in Store.interested, and the app goes
 * back to MainActivity. An empty zip, then a wrong address, each mark their field with the error
 * background, and nothing is stored.
 */
package com.brinetec.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** A pick-up outside the served area leads to the not-active-area screen, which keeps the zip and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class NotActiveAreaTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void aPickUpOutsideTheAreaLeadsToLeavingAZipAndEmail() {
        // The phone's location is set in Dallas. Confirming a "Houston" pick-up is the case that
        // leads to the not-active-area screen.
        OrderActivity home = OrderSteps.home();
        OrderSteps.suggest(home, 0, "Houston");
        OrderSteps.confirm(home);
        NotActiveArea screen = Phone.reach(NotActiveArea.class);
        ((EditText) screen.findViewById(R.id.zip_code_edit_text)).setText("77002");
        ((EditText) screen.findViewById(R.id.email_id_edit_text)).setText("customer@example.com");
        screen.findViewById(R.id.submitButton).performClick();
        // Submitting leaves for MainActivity, and reaching it is the sign the submit finished.
        Phone.reach(MainActivity.class);
        // Only one interest record is expected, so index 0 is the one just sent.
        assertEquals("77002", Store.interested.get(0).get("zipCode").getAsString());
        assertEquals("customer@example.com", Store.interested.get(0).get("email").getAsString());
    }

    @Test
    public void anEmptyZipOrAWrongEmailIsMarkedAndNothingIsSent() {
        // Launched directly with no intent, because validation doesn't depend on how the screen
        // was reached.
        NotActiveArea screen = Phone.launch(NotActiveArea.class, null);
        EditText zip = screen.findViewById(R.id.zip_code_edit_text), email = screen.findViewById(R.id.email_id_edit_text);
        screen.findViewById(R.id.submitButton).performClick();
        Phone.pass(200);
        // The check compares the resource id the field's background was created from, which shows
        // the error drawable was swapped in.
        assertEquals(R.drawable.drawable_edit_text_error_background, shadowOf(zip.getBackground()).getCreatedFromResId());
        zip.setText("77002");
        // The zip is now valid, so any error on this submit comes only from the address
        // "customer@example".
        email.setText("customer@example");
        screen.findViewById(R.id.submitButton).performClick();
        Phone.pass(500);
        assertEquals(R.drawable.drawable_edit_text_error_background, shadowOf(email.getBackground()).getCreatedFromResId());
        // The address error also shows the valid_email text in a snackbar.
        assertEquals(Phone.app().getString(R.string.valid_email), OrderSteps.snackbar(screen));
        // Neither refused submit reached the store.
        assertTrue(Store.interested.isEmpty());
    }
}
