/*
 * Drives the customer home through OrderSteps and Phone while Admin flips the server's
 * immediate-order switch. It checks that the Now option follows the switch, both while the home is
 * open and when the switch is off from the start. OFF is the dialog message both tests wait for.
 */
package com.brinetec.customer.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.RadioButton;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.ezerapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Admin;

/** The customer home follows the immediate-order switch; its drawer names the customer (entries: CustomerMenuTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Compared by exact text against what OrderSteps.dialogTexts collects, so any change to the
     * app's wording must be copied here.
     */
    private static final String OFF = "Immediate orders are not available right now. Please schedule your order for later.";

    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void immediateOrdersFollowTheServerAndTheDrawerNamesTheCustomer() {
        OrderActivity home = OrderSteps.home();
        RadioButton now = home.findViewById(R.id.nowRB), later = home.findViewById(R.id.laterRB);
        // Now must be enabled first, so that disabling it later is a real change rather than the
        // starting state.
        Phone.until("Now is offered", now::isEnabled);

        Admin.setImmediateOrders(false);
        Phone.until("the home is told", () -> OrderSteps.dialogTexts().contains(OFF));
        assertFalse(now.isEnabled());
        assertTrue(later.isChecked());
        // The dialog is confirmed before the switch goes back on, so the re-enabling is seen with
        // no dialog still pending.
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.confirmButton);
        Admin.setImmediateOrders(true);
        Phone.until("Now is offered again", now::isEnabled);

        // The false argument opens the drawer without animation; the initials and the full
        // customer name are then expected among the drawer's texts, next to the menu entries.
        home.drawerLayout.openDrawer(Gravity.START, false);
        Phone.pass(300);
        assertTrue(Phone.texts(home).containsAll(List.of("CC", "Carol Customer", "Payment", "Order History", "Settings", "Change Password")));
    }

    @Test
    public void withImmediateOrdersOffTheHomeOffersOnlyLater() {
        Admin.setImmediateOrders(false);
        OrderActivity home = OrderSteps.home();
        Phone.until("the home says so", () -> OrderSteps.dialogTexts().contains(OFF));
        assertFalse(((RadioButton) home.findViewById(R.id.nowRB)).isEnabled());
        // 2 is the same value that choosing Later leaves in SelectLocationFragmentTest; it is read
        // from the static field as the home left it.
        assertEquals(2, com.brinetec.customer.order.fragment.OrderTypeFragment.orderTypeSelected);
    }
}
