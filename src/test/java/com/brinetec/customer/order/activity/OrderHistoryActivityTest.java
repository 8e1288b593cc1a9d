/*
 * Reaches the order history from the customer home's drawer and checks paging, opening one order,
 * and updates pushed with Backend.notify while the list is shown or after the screen was paused.
 * history goes from the home to the drawer's second entry and returns the activity that
 * Phone.reach yields. rows gives the list from which the tests read counts and rows.
 */
package com.brinetec.customer.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.ezerapp.R;
import com.google.gson.JsonObject;

import backend.Backend;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order history, paged, opens an order's details and follows its status. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** From the customer home's drawer to the history. */
    static OrderHistoryActivity history() {
        OrderActivity home = Phone.customerHome();
        RecyclerView drawer = home.findViewById(R.id.navigationRecyclerView);
        // Position 1 is the drawer entry that leads to the history; waiting for its view holder
        // avoids clicking before the drawer's adapter has bound it.
        Phone.until("the drawer is filled", () -> drawer.findViewHolderForAdapterPosition(1) != null);
        drawer.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootLayout).performClick();
        return Phone.reach(OrderHistoryActivity.class);
    }

    static RecyclerView rows(OrderHistoryActivity history) {
        return history.findViewById(R.id.orderHistoryRecyclerView);
    }

    @Test
    public void theHistoryPagesThroughOrdersAndOpensOne() {
        // Twelve orders are placed, and every third one (i = 2, 5, 8, 11) is cancelled while the
        // rest are done, so the last order placed is a cancelled one.
        for (int i = 0; i < 12; i++) Phone.placedOrder(i % 3 == 2 ? "CANCELLED" : "DONE").driverRatingRequired = false;
        OrderHistoryActivity history = history();
        // The first page holds 10 of the 12 orders; Load more then brings the count to 12.
        Phone.until("the first page", () -> rows(history).getAdapter() != null && rows(history).getAdapter().getItemCount() == 10);
        history.findViewById(R.id.loadMore).performClick();
        Phone.until("the second page", () -> rows(history).getAdapter().getItemCount() == 12);

        Phone.until("the newest order is first", () -> rows(history).findViewHolderForAdapterPosition(0) != null);
        TextView number = rows(history).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.orderValue);
        // The order numbers these tests expect start at 1001, so the twelfth order is 1012 and is
        // listed first; the leading space is part of the shown text.
        assertEquals(" #1012", number.getText().toString());
        rows(history).findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderHistoryDetails details = Phone.reach(OrderHistoryDetails.class);
        Phone.until("the order's cost is shown", () -> Phone.texts(details).contains("$34.00"));
        assertTrue(Phone.texts(details).contains("Dan Driver"));
        // The opened order is the one placed with i = 11, which is cancelled, so its details show
        // the cancel message.
        assertTrue(Phone.texts(details).contains(details.getString(R.string.order_cancel_message)));
    }

    @Test
    public void aFirstOrderMadeOnTheWebReachesAnEmptyHistory() {
        OrderHistoryActivity history = history();
        // The toast for an empty history is awaited before the order exists, so the later listing
        // can only come from the notification.
        Phone.until("no orders yet", () -> "You have not placed any orders yet.".equals(ShadowToast.getTextOfLatestToast()));
        Order order = Phone.placedOrder("DONE");
        order.driverRatingRequired = false;
        JsonObject made = new JsonObject();
        made.addProperty("orderId", order.orderId);
        // The notification is sent while holding Backend.LOCK, as the tests do for their other
        // direct changes to backend state.
        synchronized (Backend.LOCK) { Backend.notify("cust-carol", "newOrderForCustomer", made); }
        Phone.until("the order is listed", () -> Phone.texts(history).contains(" #" + order.orderNumber));
    }

    @Test
    public void aStatusChangeReachesTheListAfterTheScreenWasPaused() {
        Order order = Phone.placedOrder("ACCEPTED");
        OrderHistoryActivity history = history();
        Phone.until("the order is listed", () -> rows(history).findViewHolderForAdapterPosition(0) != null);
        RecyclerView.Adapter<?> before = rows(history).getAdapter();
        rows(history).findViewHolderForAdapterPosition(0).itemView.performClick();
        Phone.reach(OrderHistoryDetails.class);
        Phone.back();
        Phone.reach(OrderHistoryActivity.class);
        // The adapter is compared by identity: a new adapter after returning shows that the list
        // was rebuilt, not just resumed.
        Phone.until("the list is reloaded", () -> rows(history).getAdapter() != before);

        JsonObject moving = new JsonObject();
        moving.addProperty("orderId", order.orderId);
        moving.addProperty("customerId", "cust-carol");
        moving.addProperty("status", "ON_THE_WAY");
        // The stored status changes and the customer is notified inside one locked block, so a
        // list that reloads on the notice reads the new status.
        synchronized (Backend.LOCK) { order.status = "ON_THE_WAY"; Backend.notify("cust-carol", "driverNotifyToCustomer", moving); }
        Phone.until("the new status is shown", () -> Phone.texts(history).contains("ON_THE_WAY"));
    }
}
