/*
 * Checks live tracking of an order that is on the way. The driver's location is seeded in the
 * store before the home opens. Tapping the order's track button must put a marker at that spot and
 * show the time to pick-up. A DONE notice sent as the server would must then close the tracking
 * screen.
 */
package com.brinetec.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import backend.Backend;
import backend.Order;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer follows the driver on the map until the order is done. */
@RunWith(RobolectricTestRunner.class)
public class TrackDriverByCustomerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void theDriverIsShownOnTheWayUntilTheOrderIsDone() {
        Order order = Phone.placedOrder("ON_THE_WAY");
        // Locations are stored as {longitude, latitude}, so index 1 holds the latitude 32.8471
        // that the marker is expected to show.
        synchronized (Backend.LOCK) { Store.locations.put("drv-dan", new double[]{-96.8518, 32.8471}); }
        OrderActivity home = Phone.customerHome();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        Phone.until("the order is listed", () -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.trackOrderButton).performClick();
        TrackDriverByCustomer track = Phone.reach(TrackDriverByCustomer.class);
        // The marker field stays null until the driver's location has arrived.
        Phone.until("the driver is on the map", () -> track.driverLocation != null);
        // The 1e-6 tolerance allows for rounding in the map's position.
        assertEquals(32.8471, track.driverLocation.getPosition().latitude, 1e-6);
        assertEquals(-96.8518, track.driverLocation.getPosition().longitude, 1e-6);
        assertTrue(Phone.texts(track).contains("Your driver is about 12 min from the pick-up."));

        JsonObject done = new JsonObject();
        done.addProperty("orderId", order.orderId);
        done.addProperty("customerId", "cust-carol");
        done.addProperty("status", "DONE");
        done.addProperty("driverName", "Dan Driver");
        done.addProperty("driverId", "drv-dan");
        // The status change and the driverNotifyToCustomer event happen together under
        // Backend.LOCK. The event's status is DONE, matching the order.
        synchronized (Backend.LOCK) { order.status = "DONE"; Backend.notify("cust-carol", "driverNotifyToCustomer", done); }
        // Any screen in front other than the tracking one passes this check.
        Phone.until("the tracking closes", () -> !(Phone.front() instanceof TrackDriverByCustomer));
    }
}
