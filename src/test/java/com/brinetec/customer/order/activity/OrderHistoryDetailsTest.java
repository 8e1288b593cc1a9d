/*
 * Opens one current order's details from the customer home and checks the customer's own cancel
 * plus three administrator actions: an added charge, a cancel and a rescheduling. Each
 * administrator action is announced by a dialog whose text Phone.okDialog returns. details needs
 * exactly one current order placed beforehand, and it returns only once blankView is gone, which
 * the tests take as the order being loaded.
 */
package com.brinetec.customer.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.ezerapp.R;

import backend.Admin;
import backend.Backend;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order's details: cancel, and what an administrator does to the order while they are shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryDetailsTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** The details of the one current order, opened with "View" on the customer home. */
    public static OrderHistoryDetails details() {
        OrderActivity home = Phone.customerHome();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        // The child count must be exactly 1, so a test that placed two orders would never meet
        // this condition.
        Phone.until("the order is listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.viewOrderButton).performClick();
        OrderHistoryDetails details = Phone.reach(OrderHistoryDetails.class);
        Phone.until("the order is shown", () -> details.findViewById(R.id.blankView).getVisibility() == View.GONE);
        return details;
    }

    @Test
    public void anOpenOrderIsCancelledWithAReason() {
        Order order = Phone.placedOrder("OPEN");
        OrderHistoryDetails details = details();
        assertTrue(Phone.texts(details).contains("You will be notified when a driver accepts your order."));
        details.findViewById(R.id.cancelOrderButton).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edCancelReason)).setText("Booked by mistake");
        reason.findViewById(R.id.yesButton).performClick();
        Phone.reach(OrderActivity.class);
        // The status is read under Backend.LOCK so that the read is ordered with changes made
        // under the same lock.
        synchronized (Backend.LOCK) { assertEquals("CANCELLED", order.status); }
    }

    @Test
    public void anAdditionalChargeIsAnnouncedAndListed() {
        Order order = Phone.placedOrder("ACCEPTED");
        OrderHistoryDetails details = details();
        // The charges list starts hidden, so content appearing in it later shows that the charge
        // arrived while the details were open.
        assertEquals(View.GONE, details.findViewById(R.id.additionalChargesAmountList).getVisibility());
        Admin.addCharge(order.orderId, 25, "Stairs to the second floor");
        // #1001 is the number of the only order placed in this test.
        assertEquals("An additional charge of $25.00 was added to order #1001: Stairs to the second floor", Phone.okDialog());
        Phone.until("the charge is listed", () -> Phone.texts(details).contains("Stairs to the second floor"));
        assertTrue(Phone.texts(details).contains("$25.00"));
    }

    @Test
    public void anOrderTheAdministratorCancelsClosesItsDetails() {
        Order order = Phone.placedOrder("ACCEPTED");
        details();
        Admin.cancelOrder(order.orderId, "Your order was cancelled by support.");
        assertEquals("Your order was cancelled by support.", Phone.okDialog());
        // Only the type of the front activity is checked, so the test passes wherever the app goes
        // once the details close.
        Phone.until("the details close", () -> !(Phone.front() instanceof OrderHistoryDetails));
    }

    @Test
    public void anImmediateOrderTheAdministratorSchedulesIsShownWithItsNewTime() {
        Order order = Phone.placedOrder("OPEN");
        OrderHistoryDetails details = details();
        TextView time = details.findViewById(R.id.pickUpTimeValue);
        // This is the pick-up time shown before the change; the test only needs the new time to
        // differ from it.
        String now = time.getText().toString();
        // 3 * 3600_000 ms is three hours after now.
        Admin.scheduleImmediateOrder(order.orderId, System.currentTimeMillis() + 3 * 3600_000L);
        assertTrue(Phone.okDialog().startsWith("No driver was free for order #1001"));
        Phone.until("the new pick-up time is shown", () -> !time.getText().toString().equals(now));
        synchronized (Backend.LOCK) { assertFalse(order.immediate); }
    }
}
