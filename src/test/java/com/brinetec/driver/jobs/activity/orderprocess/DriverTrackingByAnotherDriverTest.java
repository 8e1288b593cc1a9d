package com.brinetec.driver.jobs.activity.orderprocess;

import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.at;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.click;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinetec.Phone;
import com.ezerapp.R;

import java.util.List;

import backend.Admin;
import backend.Backend;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A loaded job re-assigned to this driver: meet the previous driver, say "I'm here", carry on once resumed. */
@RunWith(RobolectricTestRunner.class)
public class DriverTrackingByAnotherDriverTest {
    @Before
    public void serve() {
        Phone.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @Test
    public void theNewDriverMeetsThePreviousOneAndCarriesOnOnceResumed() {
        Order order = Phone.placedOrder("IN_TRANSIT");
        // Gives the order a previous driver before the reassignment, so the screen has someone to
        // lead to.
        synchronized (Backend.LOCK) { order.driverId = "drv-eve"; order.driverName = "Eve Earlier"; }
        // reassignOrder also makes the given driver the order's driverId, which meet then puts in
        // its intent.
        Admin.reassignOrder(order.orderId, "drv-dan", "Eve's van broke down. Take the load over from her.", 32.7800, -96.7800);
        DriverTrackingByAnotherDriver meet = meet(order);
        Phone.until("the note shows", () -> Phone.texts(meet).contains("Eve's van broke down. Take the load over from her."));
        assertTrue(Phone.texts(meet).contains("The driver who had this job can be reached at (214) 555-0203"));

        Button done = meet.findViewById(R.id.doneButton);
        // 0.01 degrees of latitude from the meeting point is about 1.1 km, so the done button
        // stays disabled.
        at(32.7900, -96.7800);
        // The route's polylines, read by reflection from the screen's map, show that the fix has
        // been handled before the button is checked.
        Phone.until("the route is drawn", () -> !((List<?>) field(field(meet, "googleMap"), "polylines")).isEmpty());
        assertFalse("a kilometre away the driver is not there yet", done.isEnabled());
        at(32.7801, -96.7801);
        Phone.until("I'm here is offered", done::isEnabled);
        click(done);
        Phone.until("the administrator is told", () -> meet.getString(R.string.resume_order).equals(done.getText().toString()));
        assertTrue(order.iAmHere);

        click(done);
        // The second tap asks to resume, which waits on the administrator; the dialog's message is
        // resume_order_from_admin.
        Phone.until("resuming waits for the administrator", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(meet.getString(R.string.resume_order_from_admin), ((TextView) wait.findViewById(android.R.id.message)).getText().toString());
        click(wait.getButton(DialogInterface.BUTTON_POSITIVE));

        Admin.resumeReassignedOrder(order.orderId, "You have the load. Carry on to the drop-off.");
        // Waits for a dialog other than the one just dismissed, carrying the administrator's
        // resume message.
        Phone.until("the driver is told", () -> ShadowDialog.getLatestDialog() != wait && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog resumed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have the load. Carry on to the drop-off.", ((TextView) resumed.findViewById(android.R.id.message)).getText().toString());
        click(resumed.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(meet.isFinishing());
        // Confirming that dialog closes the screen, and the resume has cleared isReAssigned.
        assertFalse(order.isReAssigned);
    }

    @Test
    public void locationAllowedOnlyWhileTheAppIsInUseIsEnough() {
        // Background location is denied after the grant in serve, which leaves only in-use
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Order order = Phone.placedOrder("IN_TRANSIT");
        synchronized (Backend.LOCK) { order.driverId = "drv-eve"; }
        Admin.reassignOrder(order.orderId, "drv-dan", "Take the load over.", 32.7800, -96.7800);
        DriverTrackingByAnotherDriver meet = meet(order);
        at(32.7801, -96.7801);
        Phone.until("the route is drawn", () -> !((List<?>) field(field(meet, "googleMap"), "polylines")).isEmpty());
        assertTrue("I'm here is offered", meet.findViewById(R.id.doneButton).isEnabled());
    }

    /** The screen that leads the new driver to the one who had the job. */
    static DriverTrackingByAnotherDriver meet(Order order) {
        Intent intent = new Intent(Phone.app(), DriverTrackingByAnotherDriver.class);
        intent.putExtra("orderId", order.orderId);
        intent.putExtra("driverId", order.driverId);
        // The order number is put as an int extra.
        intent.putExtra("orderNumber", (int) order.orderNumber);
        return Phone.asDriver(DriverTrackingByAnotherDriver.class, intent);
    }
}
