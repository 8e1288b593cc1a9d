/*
 * Checks the current-order rows on the customer home. It covers the call and View buttons of an
 * accepted order, a driver assignment that Admin pushes while the home is shown, and an order in
 * TIMEOUT status. Each test places its order before opening the home, so the list is filled from
 * the start.
 */
package com.brinetec.customer.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.ezerapp.R;

import backend.Admin;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer's current orders on the home screen: details, a call to the driver, a driver assigned meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrdersTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void aCurrentOrderShowsItsDetailsAndCallsItsDriver() {
        Order order = Phone.placedOrder("ACCEPTED");
        // CALL_PHONE is granted before the home opens, so the test can then expect an ACTION_CALL
        // intent from the call icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderActivity home = Phone.customerHome();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        Phone.until("the order is listed", () -> list.getChildCount() == 1);
        assertTrue(Phone.texts(home).contains("Order #" + order.orderNumber));

        list.getChildAt(0).findViewById(R.id.ic_call).performClick();
        // The confirming dialog shows the driver's number, and the same text later appears in the
        // tel: URI checked below.
        assertEquals("(214) 555-0201", Phone.okDialog());
        // Phone.started collects the intents the app started, and the first of them is the call.
        Phone.until("the dialer is asked", () -> !Phone.started.isEmpty());
        assertEquals(Intent.ACTION_CALL, Phone.started.get(0).getAction());
        assertEquals("tel:(214) 555-0201", Phone.started.get(0).getDataString());

        list.getChildAt(0).findViewById(R.id.viewOrderButton).performClick();
        OrderHistoryDetails details = Phone.reach(OrderHistoryDetails.class);
        Phone.until("the driver is shown", () -> Phone.texts(details).contains("Dan Driver"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.callButton).getVisibility());
    }

    @Test
    public void anOrderTheAdministratorAssignsShowsItsDriverAtOnce() {
        Order order = Phone.placedOrder("OPEN");
        OrderActivity home = Phone.customerHome();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        Phone.until("the order is listed", () -> list.getChildCount() == 1);
        // This is checked before the assignment, so the accepted text appearing later can only
        // come from the assignment.
        assertFalse(Phone.texts(home).contains(home.getString(R.string.accepted)));
        Admin.assignOrder(order.orderId, "drv-dan");
        Phone.until("the driver has accepted", () -> Phone.texts(home).contains(home.getString(R.string.accepted)));
        // Once a driver is on the order, the row's call icon is expected to be visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ic_call).getVisibility());
    }

    @Test
    public void anOrderThatTimedOutSaysNoDriverIsAvailable() {
        Phone.placedOrder("TIMEOUT");
        OrderActivity home = Phone.customerHome();
        // A TIMEOUT order shows the no_driver_available text and not the accepted one.
        Phone.until("no driver is found", () -> Phone.texts(home).contains(home.getString(R.string.no_driver_available)));
        assertFalse(Phone.texts(home).contains(home.getString(R.string.accepted)));
    }
}
