/*
 * Covers the customer's side menu, and gives the other menu tests the helpers menu and entry. menu
 * starts the stored customer on the home, and entry opens the drawer and taps an item by its text.
 * Help's popup starts a mail intent to support, and Live Support opens the messaging chat. Logout
 * clears the customer id kept on the phone and the server's token for that customer.
 */
package com.brinetec.customer.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;
import zendesk.messaging.MessagingActivity;

/** The customer's menu: help and live support, logout; menu() leads the other menu entries' tests in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMenuTest {
    /** The stored customer, started from the launcher, taps this entry of the home's menu. */
    public static OrderActivity menu(String item) {
        // Each call starts a new customer home, so it fits the start of a test, not the middle.
        return entry(Phone.customerHome(), item);
    }

    /** Opens the home's menu and taps this entry. */
    public static OrderActivity entry(OrderActivity home, String item) {
        // The drawer opens with no animation, so its entries can be read after a short pass.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        Phone.pass(100);
        // If the item is not among the texts showing, the list scrolls to its last entry, which
        // reaches items near the end only.
        if (!Phone.texts(home).contains(item)) {
            RecyclerView entries = home.findViewById(R.id.navigationRecyclerView);
            entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
            Phone.pass(100);
        }
        Phone.tap(home, item);
        return home;
    }

    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void helpWritesToSupportAndLiveSupportOpensTheChat() {
        menu("Help");
        // Closing the help popup is what starts the mail intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_popup).performClick();
        Phone.pass(100);
        // The last started intent wraps the mail in EXTRA_INTENT.
        Intent mail = Phone.started.get(Phone.started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the address.
        assertEquals("help@company.example", mail.getData().getSchemeSpecificPart());
        // The home is still in front after the mail intent, so its menu is opened again.
        entry((OrderActivity) Phone.front(), "Live Support");
        assertEquals("Chat", Phone.reach(MessagingActivity.class).getTitle().toString());
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() {
        menu("Logout");
        Phone.reach(MainActivity.class);
        // The customer id key is gone from the app's preferences.
        assertFalse(Phone.app().getSharedPreferences("EzerPreferences", 0).contains("customerId"));
        synchronized (Backend.LOCK) {
            // No server token still maps to the seeded customer's record.
            assertFalse(Store.tokens.containsValue(Store.customers.get("cust-carol")));
        }
    }
}
