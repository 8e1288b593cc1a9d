/*
 * Tests the details screen of a job the driver has taken, reached from the My jobs list that
 * ScheduledJobsActivityTest's helpers open. Each test schedules a job in DRIVER_REVIEW and opens
 * its details with the details helper. It then checks the server-side order under Backend.LOCK, or
 * the screen that follows. The cases are: starting within two hours, refusal when the job is
 * later, declining with a reason, an administrator pause, and calling the customer.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.HOUR;
import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.dialogMessage;
import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.scheduled;
import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brinetec.Phone;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Order;
import backend.Store;

/** A taken job's details, opened from my jobs: Go, Decline, call. */
@RunWith(RobolectricTestRunner.class)
public class AcceptedJobDetailsActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * Waits until the order is on My jobs, taps its View Order Detail link, and checks that the
     * header names the order, so every test starts on the right job's details.
     */
    static AcceptedJobDetailsActivity details(Order order) {
        ScheduledJobsActivity jobs = ScheduledJobsActivityTest.jobs("My jobs");
        Phone.until("my job is listed", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber));
        Phone.tap(jobs, "View Order Detail");
        AcceptedJobDetailsActivity details = Phone.reach(AcceptedJobDetailsActivity.class);
        assertEquals("Order " + order.orderNumber, text(details, R.id.headerText));
        return details;
    }

    @Test
    public void goStartsATakenJobDueWithinTwoHours() {
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        Phone.tap(details(order), "Continue");
        Phone.reach(OrderProcessViewController.class);
        // Order fields are read under Backend.LOCK, the lock these tests hold around the test
        // server's state.
        synchronized (Backend.LOCK) { assertEquals("ACCEPTED", order.status); }
    }

    @Test
    public void aJobDueInMoreThanTwoHoursCannotStartYet() {
        // Three hours ahead is past the two-hour window, so Continue only shows the timeIsDelayed
        // toast and the server status stays DRIVER_REVIEW.
        Order order = scheduled("DRIVER_REVIEW", 3 * HOUR);
        AcceptedJobDetailsActivity details = details(order);
        Phone.tap(details, "Continue");
        assertEquals(details.getString(R.string.timeIsDelayed), ShadowToast.getTextOfLatestToast());
        synchronized (Backend.LOCK) { assertEquals("DRIVER_REVIEW", order.status); }
    }

    @Test
    public void declineGivesTheJobBackWithAReason() {
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        AcceptedJobDetailsActivity details = details(order);
        details.findViewById(R.id.buttonDecline).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.declineOptions1).performClick();
        reasons.findViewById(R.id.yesButton).performClick();
        ScheduledJobsActivity jobs = Phone.reach(ScheduledJobsActivity.class);
        // The job count falling to 0 shows the list was reloaded after the decline.
        Phone.until("my jobs are reloaded", () -> text(jobs, R.id.job_my_jobs_no).equals("0"));
        synchronized (Backend.LOCK) {
            assertEquals("OPEN", order.status);
            assertNull(order.driverId);
            // A decline frees the order for other drivers and adds one to the driver's
            // cancelledJobs count on the server.
            assertEquals(1, Store.server(Store.drivers.get("drv-dan")).get("cancelledJobs").getAsInt());
        }
    }

    @Test
    public void aJobTheAdministratorPausesWaitsOnThePausedScreen() {
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        details(order);
        backend.Admin.pauseOrder(order.orderId, "Held at the depot");
        PausedActivity paused = Phone.reach(PausedActivity.class);
        // The paused screen gets the order id as its DriverJobId extra.
        assertEquals(order.orderId, paused.getIntent().getStringExtra("DriverJobId"));
    }

    @Test
    public void theCustomerIsCalledFromTheJob() {
        // Granted here so that confirming the call can start the ACTION_CALL intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        AcceptedJobDetailsActivity details = details(order);
        details.findViewById(R.id.callImageView).performClick();
        Phone.until("the number shows", () -> "(214) 555-0101".equals(dialogMessage()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.pass(100);
        // After a short pass, the call is the last intent the phone started; its data is the tel:
        // URI of the number shown in the dialog.
        Intent call = Phone.started.get(Phone.started.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(214) 555-0101", call.getData().toString());
    }
}
