/*
 * Checks rating the driver of a finished order. rating opens the order history, taps its first
 * row, and returns the rating screen. A four-star rating with the second tip choice must be
 * stored, show the confirmation dialog, put the tip into the total on the details, and not ask
 * again. Submitting with no stars must be refused on the screen, with the rating still required.
 */
package com.brinetec.customer.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RatingBar;

import com.brinetec.Phone;
import com.ezerapp.R;

import backend.Backend;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A finished order's details ask the customer to rate the driver and tip. */
@RunWith(RobolectricTestRunner.class)
public class DriverRatingTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * The history list fills after loading, so the row at position 0 is waited for before it is
     * tapped.
     */
    static DriverRating rating() {
        OrderHistoryActivity history = OrderHistoryActivityTest.history();
        Phone.until("the order is listed", () -> OrderHistoryActivityTest.rows(history).findViewHolderForAdapterPosition(0) != null);
        OrderHistoryActivityTest.rows(history).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Phone.reach(DriverRating.class);
    }

    @Test
    public void theDriverIsRatedAndTippedOnce() {
        Order order = Phone.placedOrder("DONE");
        DriverRating rating = rating();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        // The second tip choice is picked; the details below show it as $10.00, and the total as
        // $44.00.
        rating.findViewById(R.id.txtTip2).performClick();
        Phone.pass(100);
        rating.findViewById(R.id.submitButton).performClick();
        // Other dialogs may show first, so the wait is for the latest dialog that has a
        // confirmButton.
        Phone.until("the order is completed", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.confirmButton).performClick();
        OrderHistoryDetails details = Phone.reach(OrderHistoryDetails.class);
        Phone.until("the tip is in the total", () -> Phone.texts(details).contains("$44.00"));
        assertTrue(Phone.texts(details).contains("$10.00"));
        // After a further second the rating screen has not come back, so the customer is asked
        // only once.
        Phone.pass(1000);
        assertFalse(Phone.front() instanceof DriverRating);
        synchronized (Backend.LOCK) {
            // The stored rating is exactly 4, and the order no longer asks for a rating.
            assertEquals(4f, order.ratingByCustomer, 0);
            assertFalse(order.driverRatingRequired);
        }
    }

    @Test
    public void noStarsIsNotARating() {
        Order order = Phone.placedOrder("DONE");
        DriverRating rating = rating();
        rating.findViewById(R.id.submitButton).performClick();
        // The toast is read right after the tap, so zero stars is refused on the screen.
        assertEquals(rating.getString(R.string.rating_validation_customer), ShadowToast.getTextOfLatestToast());
        Phone.pass(500);
        // The rating screen stays in front, and the order still needs a rating.
        assertTrue(Phone.front() instanceof DriverRating);
        synchronized (Backend.LOCK) { assertTrue(order.driverRatingRequired); }
    }
}
