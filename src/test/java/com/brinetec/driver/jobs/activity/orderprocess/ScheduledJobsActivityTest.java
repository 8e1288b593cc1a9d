/*
 * Tests the available-jobs and my-jobs lists that a driver opens from the home tiles, with helpers
 * that other test classes reuse. scheduled() turns a placed order into a scheduled one by writing
 * its pick-up time as a UTC string under Backend.LOCK. jobs() opens a list and then simulates a
 * GPS fix, and list contents are awaited only after that fix. The tests cover moving a job to my
 * jobs, paging and reloading on each fix, a job that another driver took meanwhile, and the
 * administrator's pause and cancel reaching a listed job.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brinetec.Phone;
import com.ezerapp.R;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Admin;
import backend.Backend;
import backend.Order;

/** The available and my-jobs lists; the administrator's pause and cancel reach them. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledJobsActivityTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    static final long HOUR = 3_600_000L;

    @Before
    public void serve() {
        Phone.serve();
    }

    /** A scheduled order of the seeded customer in this status, picked up that long from now. */
    static Order scheduled(String status, long pickupIn) {
        Order o = Phone.placedOrder(status);
        synchronized (Backend.LOCK) {
            // Cleared so the order counts as scheduled, not immediate.
            o.immediate = false;
            // Both times get the same string in the server's day-first format, computed in UTC.
            // With pickupIn = HOUR it is one hour after now, so the job is still ahead when it is
            // listed.
            o.pickupDateTime = o.scheduleDateTime = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(ZoneOffset.UTC)
                    .format(Instant.ofEpochMilli(System.currentTimeMillis() + pickupIn));
        }
        return o;
    }

    /** The job lists, opened from the driver home's tile ("Available jobs" or "My jobs"), once the device has a fix. */
    static ScheduledJobsActivity jobs(String tile) {
        Phone.tap(Phone.driverHome(), tile);
        ScheduledJobsActivity jobs = Phone.reach(ScheduledJobsActivity.class);
        fix();
        return jobs;
    }

    /** The device gets a location fix in Dallas. */
    static void fix() {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(32.7767);
        at.setLongitude(-96.7970);
        at.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) Phone.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown, when the latest one is closed, or when it has no
        // message view, so the condition can be polled before the dialog appears without throwing.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    public static String text(android.app.Activity a, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aScheduledJobIsMovedFromTheAvailableListToMyJobs() {
        Order order = scheduled("OPEN", HOUR);
        ScheduledJobsActivity jobs = jobs("Available jobs");
        Phone.until("the job is listed", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber));
        Phone.tap(jobs, "Move to My Jobs");
        // The tab counts are read as text: moving one job makes my jobs "1" and available "0".
        Phone.until("the job is mine", () -> text(jobs, R.id.job_my_jobs_no).equals("1"));
        assertEquals("0", text(jobs, R.id.job_available_no));
        synchronized (Backend.LOCK) {
            assertEquals("DRIVER_REVIEW", order.status);
            assertEquals("drv-dan", order.driverId);
        }
        Phone.tap(jobs, "My Jobs");
        Phone.until("it is among my jobs", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber) && Phone.texts(jobs).contains("View Order Detail"));
    }

    /** A pause before the first fix leaves one reload per fix, and load more after a reload asks for the second page again. */
    @Test
    public void eachFixReloadsTheFirstPageOnceAndLoadMoreGoesOnFromIt() {
        // Eleven jobs one minute apart, from one hour to one hour ten minutes ahead, fill a first
        // page of ten and leave one job for the second page.
        for (int i = 0; i < 11; i++) scheduled("OPEN", HOUR + i * 60_000L);
        Phone.tap(Phone.driverHome(), "Available jobs");
        ScheduledJobsActivity jobs = Phone.reach(ScheduledJobsActivity.class);
        RecyclerView list = jobs.findViewById(R.id.recycler_orders);
        for (int round = 0; round < 2; round++) {
            // Pausing and resuming before the fix is the sequence that must not cause a second
            // reload when the fix arrives.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(jobs);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(jobs);
            fix();
            // Gives a duplicate load time to land, so it would show up in the count below.
            Phone.pass(500);
            // The adapter can be null until the first load. In round two the count falls from 11
            // back to 10, which shows that a reload replaces the list instead of adding to it.
            Phone.until("the first page is listed once", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            jobs.findViewById(R.id.loadMoreJobs).performClick();
            // Exactly 11 shows that load more asked for the second page again after the reload.
            Phone.until("the second page is added", () -> list.getAdapter().getItemCount() == 11);
        }
    }

    @Test
    public void aJobAnotherDriverTookMeanwhileIsRefusedAndTheListReloaded() {
        Order order = scheduled("OPEN", HOUR);
        ScheduledJobsActivity jobs = jobs("Available jobs");
        Phone.until("the job is listed", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber));
        synchronized (Backend.LOCK) {
            // Changed under the lock after the job is listed, so the list still shows it while the
            // backend already has another driver on it.
            order.driverId = "drv-other";
            order.status = "DRIVER_REVIEW";
        }
        Phone.tap(jobs, "Move to My Jobs");
        Phone.until("the driver is told", () -> "This order has already been taken by another driver.".equals(ShadowToast.getTextOfLatestToast()));
        Phone.until("the job leaves the list", () -> !Phone.texts(jobs).contains("Order # " + order.orderNumber));
    }

    @Test
    public void aJobPausedByTheAdministratorOpensThePausedScreen() {
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        ScheduledJobsActivity jobs = jobs("My jobs");
        Phone.until("my job is listed", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber));
        Admin.pauseOrder(order.orderId, "Held by support.");
        Phone.reach(PausedActivity.class);
    }

    @Test
    public void aJobCancelledByTheAdministratorIsExplainedThenMyJobsReloaded() {
        Order order = scheduled("DRIVER_REVIEW", HOUR);
        ScheduledJobsActivity jobs = jobs("My jobs");
        Phone.until("my job is listed", () -> Phone.texts(jobs).contains("Order # " + order.orderNumber));
        Admin.cancelOrder(order.orderId, "The customer asked support to cancel.");
        Phone.until("the reason shows", () -> "The customer asked support to cancel.".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.until("my jobs are reloaded", () -> text(jobs, R.id.job_my_jobs_no).equals("0") && !Phone.texts(jobs).contains("Order # " + order.orderNumber));
    }
}
