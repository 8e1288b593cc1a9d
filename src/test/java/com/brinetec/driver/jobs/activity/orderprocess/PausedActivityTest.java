/*
 * Drives one order through a pause and a resume sent by the backend's admin helper, and checks the
 * driver side from the job screen to the paused screen and back. The order starts IN_TRANSIT and
 * is opened at the MapProgressPickUp step, so the paused screen has a job to return to. The pause
 * message must appear on the paused screen, and a back press must leave that screen in front. The
 * resume message arrives as an alert dialog, and the job screen is expected again only after its
 * positive button is pressed, with the order's status unchanged.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.click;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.open;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.status;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinetec.Phone;
import com.brinetec.driver.jobs.fragment.MapProgressPickUp;

import backend.Admin;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The administrator pauses a job under way; the driver waits on the paused screen until it is resumed. */
@RunWith(RobolectricTestRunner.class)
public class PausedActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void aPausedJobWaitsUntilTheAdministratorResumesIt() {
        Order order = Phone.placedOrder("IN_TRANSIT");
        step(open(order), MapProgressPickUp.class);
        Admin.pauseOrder(order.orderId, "The drop-off is closed until 3 pm. Please wait.");
        PausedActivity paused = Phone.reach(PausedActivity.class);
        assertTrue(Phone.texts(paused).contains("The drop-off is closed until 3 pm. Please wait."));
        Phone.back();
        assertEquals(paused, Phone.front());

        Admin.resumeOrder(order.orderId, "The drop-off is open again.");
        // Both checks are needed, because the latest dialog may be of another kind or may already
        // be dismissed.
        Phone.until("the driver is told", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The drop-off is open again.", ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        click(told.getButton(DialogInterface.BUTTON_POSITIVE));
        // The pause and resume leave the backend status as it was before the pause.
        assertEquals("IN_TRANSIT", status(order));
        step(Phone.reach(OrderProcessViewController.class), MapProgressPickUp.class);
    }
}
