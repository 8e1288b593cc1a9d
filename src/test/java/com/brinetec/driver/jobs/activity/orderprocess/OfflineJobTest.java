package com.brinetec.driver.jobs.activity.orderprocess;

import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.open;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.photo;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.status;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brinetec.EzerApplication;
import com.brinetec.Phone;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.brinetec.driver.jobs.fragment.MapProgressPickUp;
import com.brinetec.driver.offlinedatabase.databaseclient.DatabaseClient;
import com.brinetec.driver.offlinedatabase.workstatus.OfflineWorkOrderStatus;
import com.brinetec.services.UpdateOrderStatusOffline;
import com.ezerapp.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Order;
import backend.Store;

/** A driver's steps and photos made offline wait on the phone and reach the server when the network returns (NetworkChangeReceiver starts and stops that sync). */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {
    @Before
    public void serve() {
        Phone.serve();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The phone's network goes off or on, and the system tells the app. */
    static void network(boolean on) {
        Phone.network(on);
        Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.pass(100);
    }

    @Test
    public void stepsAndPhotosTakenOfflineAreSentWhenTheNetworkReturns() {
        Order order = Phone.placedOrder("START_LOADING");
        OrderProcessViewController job = open(order);
        DriverPicUploadController before = step(job, DriverPicUploadController.class);
        network(false);
        photo(job, before.getView().findViewById(R.id.itemImage));
        photo(job, before.getView().findViewById(R.id.iconAddMore));
        before.getView().findViewById(R.id.doneButton).performClick();
        Phone.until("the after-loading photos are asked", () -> job.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != before);
        DriverPicUploadController after = step(job, DriverPicUploadController.class);
        photo(job, after.getView().findViewById(R.id.itemImage));
        after.getView().findViewById(R.id.doneButton).performClick();
        step(job, MapProgressPickUp.class);
        assertEquals("START_LOADING", status(order));

        network(true);
        assertTrue(Phone.services(UpdateOrderStatusOffline.class) != null);
        Phone.until("the server has the offline steps", () -> "LOADED".equals(status(order)));
        Phone.until("the phone's queue is emptied", () -> queued() == 0);
        synchronized (Backend.LOCK) {
            assertEquals(2, order.photos.getAsJsonArray("START_LOADING@0").size());
            assertEquals(1, order.photos.getAsJsonArray("LOADED@0").size());
            assertEquals(3, Store.uploads.size());
        }
    }

    @Test
    public void losingTheNetworkStopsTheSyncAndClosesItsProgress() throws Exception {
        Order order = Phone.placedOrder("ACCEPTED");
        OfflineWorkOrderStatus step = new OfflineWorkOrderStatus();
        step.setOrderId(order.orderId);
        step.setOrderStatus("ON_THE_WAY");
        step.setDriverId("drv-dan");
        step.setStopPoint("0");
        step.setStartTime(String.valueOf(System.currentTimeMillis()));
        step.setImagesList(new ArrayList<>());
        step.setPodImagesList(new ArrayList<>());
        Thread saving = new Thread(() -> DatabaseClient.getInstance(Phone.app()).getAppDatabase().workOrderStatus().insert(step));
        saving.start();
        saving.join();
        Phone.asDriver(HomeActivityDriver.class, null);
        EzerApplication app = (EzerApplication) Phone.app();
        synchronized (Backend.LOCK) { // the server holds the sync's request while the network goes
            network(true);
            assertTrue(Phone.services(UpdateOrderStatusOffline.class) != null);
            Phone.until("the sync shows its progress", () -> app.orderBackGroundProcessDialog != null && app.orderBackGroundProcessDialog.isShowing());
            network(false);
            assertNull(Phone.services(UpdateOrderStatusOffline.class));
            assertFalse(app.orderBackGroundProcessDialog.isShowing());
        }
        Phone.until("the request sent before lands and the queue is emptied", () -> queued() == 0);
        assertEquals("ON_THE_WAY", status(order));
    }

    /** The steps waiting on the phone (Room may not be read on the main thread). */
    static int queued() {
        java.util.concurrent.FutureTask<Integer> count = new java.util.concurrent.FutureTask<>(
                () -> DatabaseClient.getInstance(Phone.app()).getAppDatabase().workOrderStatus().getOrderData().size());
        new Thread(count).start();
        try {
            return count.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
