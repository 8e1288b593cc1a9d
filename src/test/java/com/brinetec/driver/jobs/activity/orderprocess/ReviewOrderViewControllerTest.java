/*
 * Covers the driver's review of an immediate offer taken from the home screen, reached through
 * review() and then declined or accepted. A decline picks a reason from the dialog and sends the
 * driver home with a toast. The backend then records the driver as having passed and, with no
 * other driver to offer the order to, times it out. Accepting turns the Go button into Continue.
 * Continue is refused with the timeIsDelayed message both when the pick-up has been moved more
 * than a day ahead and when it has already passed, and the order and screen stay where they were.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.HOUR;
import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.brinetec.Phone;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Admin;
import backend.Backend;
import backend.Order;

/** Reviewing an offered order: decline, and the pick-up time rules of Continue. */
@RunWith(RobolectricTestRunner.class)
public class ReviewOrderViewControllerTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** The available driver's review of an immediate order offered on the home screen; the administrator may first schedule it (pick-up that far ahead). */
    static ReviewOrderViewController review(Order order, Long scheduledIn) {
        HomeActivityDriver home = Phone.driverHome();
        Phone.tap(home, "OFF");
        // The rescheduling waits for this, so the offer already on screen is the one whose pick-up
        // time changes before Accept opens the review.
        Phone.until("the offer shows", () -> home.findViewById(R.id.immediateJobView).getVisibility() == View.VISIBLE);
        // Null leaves the order immediate. A value sets the pick-up to now plus that many
        // milliseconds; for example 0L means now, which has passed by the time Continue is tapped.
        if (scheduledIn != null) Admin.scheduleImmediateOrder(order.orderId, System.currentTimeMillis() + scheduledIn);
        Phone.tap(home, "Accept");
        ReviewOrderViewController review = Phone.reach(ReviewOrderViewController.class);
        // The header is awaited with this order's number, since the screen can be in front before
        // the order has loaded into it.
        Phone.until("the order shows", () -> text(review, R.id.headerText).equals("Review Order " + order.orderNumber));
        return review;
    }

    @Test
    public void anOfferIsDeclinedWithAReasonAndTimesOutWhenNoDriverIsLeft() {
        Order order = Phone.placedOrder("OPEN");
        ReviewOrderViewController review = review(order, null);
        review.findViewById(R.id.buttonDecline).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.declineOptions3).performClick();
        reasons.findViewById(R.id.yesButton).performClick();
        Phone.reach(HomeActivityDriver.class);
        assertEquals("You declined order #" + order.orderNumber + ".", ShadowToast.getTextOfLatestToast());
        // Order fields are read under Backend.LOCK, the lock that every direct change to an order
        // in these tests holds.
        synchronized (Backend.LOCK) {
            assertTrue(order.passedBy.contains("drv-dan"));
            assertEquals("TIMEOUT", order.status);
        }
    }

    @Test
    public void aJobRescheduledADayAheadCannotBeContinuedYet() {
        Order order = Phone.placedOrder("OPEN");
        // 25 hours is 90,000,000 ms ahead, past a full day.
        ReviewOrderViewController review = review(order, 25 * HOUR);
        Phone.tap(review, "Accept");
        Phone.until("the order is taken", () -> text(review, R.id.buttonGo).equals("Continue"));
        Phone.tap(review, "Continue");
        assertEquals(review.getString(R.string.timeIsDelayed), ShadowToast.getTextOfLatestToast());
        synchronized (Backend.LOCK) { assertEquals("DRIVER_REVIEW", order.status); }
    }

    @Test
    public void aJobWhosePickUpTimeHasPassedIsRefusedOnContinue() {
        Order order = Phone.placedOrder("OPEN");
        ReviewOrderViewController review = review(order, 0L);
        Phone.tap(review, "Accept");
        Phone.until("the order is taken", () -> text(review, R.id.buttonGo).equals("Continue"));
        Phone.tap(review, "Continue");
        assertEquals(review.getString(R.string.timeIsDelayed), ShadowToast.getTextOfLatestToast());
        assertEquals(ReviewOrderViewController.class, Phone.front().getClass());
    }
}
