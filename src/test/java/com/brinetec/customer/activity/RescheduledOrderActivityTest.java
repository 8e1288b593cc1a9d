/*
 * Checks rescheduling of an immediate order that timed out with no driver. reschedule lists the
 * placed order on the customer home, then sends the timeout as the server would. It opens the
 * order's "View" and waits for the price and item details. One test cancels the date picker once,
 * then picks tomorrow at 10:30 and expects the order reopened as a scheduled order at that time.
 * The other submits with no time chosen and expects a refusal, with the order left as TIMEOUT.
 */
package com.brinetec.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import backend.Backend;
import backend.Order;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An immediate order no driver took is rescheduled from the customer home, or left as it is. */
@RunWith(RobolectricTestRunner.class)
public class RescheduledOrderActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** The order times out while the customer home shows it; its "View" opens the reschedule screen. */
    static RescheduledOrderActivity reschedule(Order order) {
        OrderActivity home = Phone.customerHome();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        // Exactly one row must be bound before the timeout is sent, so row 0 is the order given.
        Phone.until("the order is listed", () -> list.getChildCount() == 1);
        JsonObject timeOut = new JsonObject();
        timeOut.addProperty("orderId", order.orderId);
        timeOut.addProperty("customerId", "cust-carol");
        // The status change and the orderTimeOut event happen together in one hold of
        // Backend.LOCK.
        synchronized (Backend.LOCK) { order.status = "TIMEOUT"; Backend.notify("cust-carol", "orderTimeOut", timeOut); }
        // The home's text switching to no_driver_available shows the event was handled, and only
        // then is "View" tapped.
        Phone.until("no driver is found", () -> Phone.texts(home).contains(home.getString(R.string.no_driver_available)));
        list.getChildAt(0).findViewById(R.id.viewOrderButton).performClick();
        RescheduledOrderActivity reschedule = Phone.reach(RescheduledOrderActivity.class);
        // The price range is loaded after the screen opens, so it is waited for.
        Phone.until("the order is shown", () -> Phone.texts(reschedule).contains("$27.20 - $40.80"));
        // startsWith is used because the weight line carries more text after the dimensions.
        assertTrue(Phone.texts(reschedule).stream().anyMatch(t -> t.startsWith("Weight: 60lb  30in. (H)  x 30in. (L)  x 30in. (W)")));
        return reschedule;
    }

    @Test
    public void aTimedOutOrderIsScheduledForTheTimeChosen() {
        Order order = Phone.placedOrder("OPEN");
        RescheduledOrderActivity reschedule = reschedule(order);
        reschedule.findViewById(R.id.dateTimeLayout).performClick();
        ShadowDialog.getLatestDialog().cancel(); // backed out of the picker: the date row can be tapped again
        Phone.pass(100);
        // After a cancelled picker the date row must still be enabled, or a second tap would do
        // nothing.
        assertTrue(reschedule.findViewById(R.id.dateTimeLayout).isEnabled());
        reschedule.findViewById(R.id.dateTimeLayout).performClick();
        // The target is tomorrow at 10:30:00 local time. Milliseconds are not cleared, but the
        // stored format has none, so they don't affect the comparison.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // setHour and setMinute go on the TimePicker found inside the picker dialog's window.
        find(picker, TimePicker.class).setHour(10);
        find(picker, TimePicker.class).setMinute(30);
        OrderSteps.doneInPicker();
        reschedule.findViewById(R.id.reviewOrderButton).performClick();
        // The screen leaves only after the server accepts the new time.
        Phone.until("the order is rescheduled", () -> !(Phone.front() instanceof RescheduledOrderActivity));
        assertEquals(reschedule.getString(R.string.order_rescheduled), ShadowToast.getTextOfLatestToast());
        synchronized (Backend.LOCK) {
            // The order is OPEN again and no longer immediate.
            assertEquals("OPEN", order.status);
            assertFalse(order.immediate);
            // The pick-up time is stored in UTC as "dd-MM-yyyy HH:mm:ss". For example, with a
            // local zone of UTC-5, 10:30 tomorrow becomes 15:30:00 of that day.
            assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(ZoneOffset.UTC)
                    .format(Instant.ofEpochMilli(tomorrow.getTimeInMillis())), order.pickupDateTime);
        }
    }

    @Test
    public void withNoTimeChosenNothingIsSent() {
        Order order = Phone.placedOrder("OPEN");
        RescheduledOrderActivity reschedule = reschedule(order);
        // With no time picked, review is refused as a past date instead of being sent.
        reschedule.findViewById(R.id.reviewOrderButton).performClick();
        Phone.until("the past is refused", () -> Phone.texts(reschedule).contains("Order cannot be scheduled in past date"));
        assertTrue(Phone.front() instanceof RescheduledOrderActivity);
        // The order is still TIMEOUT, so nothing reached the server.
        synchronized (Backend.LOCK) { assertEquals("TIMEOUT", order.status); }
        // Cancel drops the reschedule and returns to the customer home.
        reschedule.findViewById(R.id.cancelButton).performClick();
        Phone.until("the screen is left", () -> Phone.front() instanceof OrderActivity);
    }

    /** The first view of that type on the screen. */
    private static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first: a view that matches is returned before its children are
        // searched, and children are searched in index order.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        // Null means neither v nor any of its descendants is of that type.
        return null;
    }
}
