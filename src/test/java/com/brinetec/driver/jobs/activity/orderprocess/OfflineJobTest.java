/*
 * Tests offline job steps. A step or photo taken without network is stored in the app's Room table
 * of OfflineWorkOrderStatus rows, and when the network returns, UpdateOrderStatusOffline sends
 * them to the test server. Tests either make steps on the job screen while offline or insert rows
 * directly with queue. They toggle the network with the network helper, then wait for queued to
 * reach zero and for the server's order to change. Holding Backend.LOCK stalls the server's
 * answers, which lets two tests catch the sync mid-request: losing the network, and an upload that
 * times out.
 */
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
import java.util.List;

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

    /** The phone's network goes off or on, and the system tells the app and runs the services it starts or stops. */
    static void network(boolean on) {
        Phone.network(on);
        // The connectivity broadcast is what lets the app react to the change; the short pass lets
        // its receiver run.
        Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.pass(100);
        // Called to run the services the receiver started or stopped; the tests use its result,
        // null when none runs, to check the sync.
        Phone.services(UpdateOrderStatusOffline.class);
    }

    @Test
    public void stepsAndPhotosTakenOfflineAreSentWhenTheNetworkReturns() {
        Order order = Phone.placedOrder("START_LOADING");
        OrderProcessViewController job = open(order);
        DriverPicUploadController before = step(job, DriverPicUploadController.class);
        // Offline from here on: the before-loading photos and both done taps are kept on the
        // phone.
        network(false);
        photo(job, before.getView().findViewById(R.id.itemImage));
        photo(job, before.getView().findViewById(R.id.iconAddMore));
        before.getView().findViewById(R.id.doneButton).performClick();
        Phone.until("the after-loading photos are asked", () -> job.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != before);
        DriverPicUploadController after = step(job, DriverPicUploadController.class);
        photo(job, after.getView().findViewById(R.id.itemImage));
        after.getView().findViewById(R.id.doneButton).performClick();
        step(job, MapProgressPickUp.class);
        // The server has not moved, since nothing was sent.
        assertEquals("START_LOADING", status(order));

        network(true);
        // Regaining the network starts the sync service.
        assertTrue(Phone.services(UpdateOrderStatusOffline.class) != null);
        Phone.until("the server has the offline steps", () -> "LOADED".equals(status(order)));
        Phone.until("the phone's queue is emptied", () -> queued() == 0);
        synchronized (Backend.LOCK) {
            assertEquals(2, order.photos.getAsJsonArray("START_LOADING@0").size());
            assertEquals(1, order.photos.getAsJsonArray("LOADED@0").size());
            // Two before-loading photos plus one after-loading photo make the three uploads, filed
            // under status@stop keys.
            assertEquals(3, Store.uploads.size());
        }
    }

    @Test
    public void losingTheNetworkStopsTheSyncAndClosesItsProgress() throws Exception {
        Order order = Phone.placedOrder("ACCEPTED");
        // One ON_THE_WAY step is waiting before the home screen opens, so the sync has something
        // to send.
        queue(order, "ON_THE_WAY", "0", List.of(), List.of());
        Phone.asDriver(HomeActivityDriver.class, null);
        EzerApplication app = (EzerApplication) Phone.app();
        synchronized (Backend.LOCK) { // the server holds the sync's request while the network goes
            network(true);
            assertTrue(Phone.services(UpdateOrderStatusOffline.class) != null);
            Phone.until("the sync shows its progress", () -> app.orderBackGroundProcessDialog != null && app.orderBackGroundProcessDialog.isShowing());
            // Going offline while the request is held stops the service and hides the sync's
            // progress dialog.
            network(false);
            assertNull(Phone.services(UpdateOrderStatusOffline.class));
            assertFalse(app.orderBackGroundProcessDialog.isShowing());
        }
        // Once the lock is released, the request already sent is answered, so the step still
        // reaches the server and leaves the queue.
        Phone.until("the request sent before lands and the queue is emptied", () -> queued() == 0);
        assertEquals("ON_THE_WAY", status(order));
    }

    /** Photos the server has already are kept, a step's photos go up beside its proof of delivery, and a proof of delivery sent before needs no upload. */
    @Test
    public void photosAlreadyOnTheServerAndProofsOfDeliveryAllReachIt() throws Exception {
        Order order = Phone.placedOrder("ACCEPTED");
        String earlier = "https://photos.example.com/earlier.jpg", earlierProof = "https://photos.example.com/proof.jpg";
        // Each queued row lists images and proofs; local file paths are uploaded, while the URLs
        // are kept as they are.
        queue(order, "START_LOADING", "0", List.of(earlier, picture("before.jpg")), List.of());
        queue(order, "UNLOADED", "0", List.of(picture("after.jpg")), List.of(picture("proof.jpg")));
        queue(order, "UNLOADED", "1", List.of(), List.of(earlierProof));
        Phone.asDriver(HomeActivityDriver.class, null);
        network(true);
        Phone.until("the phone's queue is emptied", () -> queued() == 0);
        synchronized (Backend.LOCK) {
            // Three uploads: before.jpg, after.jpg and proof.jpg; neither URL is uploaded.
            assertEquals(3, Store.uploads.size());
            assertEquals(2, order.photos.getAsJsonArray("START_LOADING@0").size());
            // The kept URL stays first, in the order it was queued.
            assertEquals(earlier, order.photos.getAsJsonArray("START_LOADING@0").get(0).getAsString());
            assertEquals(1, order.photos.getAsJsonArray("POD@0").size());
            // POD@1's proof is the earlier URL queued for stop 1.
            assertEquals(earlierProof, order.photos.getAsJsonArray("POD@1").get(0).getAsString());
        }
    }

    /** A photo upload that times out ends the sync: its progress closes, and the step waits for the next connection. */
    @Test
    public void aPhotoUploadThatTimesOutClosesTheProgressAndKeepsTheStep() throws Exception {
        Order order = Phone.placedOrder("ACCEPTED");
        queue(order, "START_LOADING", "0", List.of(picture("before.jpg")), List.of());
        Phone.asDriver(HomeActivityDriver.class, null);
        EzerApplication app = (EzerApplication) Phone.app();
        synchronized (Backend.LOCK) { // the server does not answer until the phone gives up (ten seconds)
            network(true);
            // A wall-clock loop of up to 30 s, passing 100 ms each round, waits until the progress
            // dialog exists and has closed; the lock holds back the server's answer the whole
            // time.
            long end = System.currentTimeMillis() + 30_000;
            while (!(app.orderBackGroundProcessDialog != null && !app.orderBackGroundProcessDialog.isShowing())) {
                if (System.currentTimeMillis() > end) throw new AssertionError("never happened: the sync's progress closes");
                Phone.pass(100);
            }
        }
        // The timed-out step stays queued, and the server status is unchanged.
        assertEquals(1, queued());
        assertEquals("ACCEPTED", status(order));
        network(false);
        // Off then on makes a new connection, which starts a new sync now that the server answers.
        network(true);
        Phone.until("the step is sent at the next connection", () -> queued() == 0);
        assertEquals("START_LOADING", status(order));
    }

    /** A step stored offline for this order, with these photos and proofs of delivery. */
    static void queue(Order order, String status, String stop, List<String> images, List<String> proofs) throws InterruptedException {
        // Builds one offline row for the driver id used across these tests, with the given status
        // and stop point and the current time in milliseconds as its start.
        OfflineWorkOrderStatus step = new OfflineWorkOrderStatus();
        step.setOrderId(order.orderId);
        step.setOrderStatus(status);
        step.setDriverId("drv-dan");
        step.setStopPoint(stop);
        step.setStartTime(String.valueOf(System.currentTimeMillis()));
        // The lists are copied into ArrayLists, since List.of lists cannot be changed.
        step.setImagesList(new ArrayList<>(images));
        step.setPodImagesList(new ArrayList<>(proofs));
        // Room is written on another thread, as it is read in queued, and the thread is joined so
        // the row exists before the test goes on.
        Thread saving = new Thread(() -> DatabaseClient.getInstance(Phone.app()).getAppDatabase().workOrderStatus().insert(step));
        saving.start();
        saving.join();
    }

    /** A picture file on the phone; its path. */
    static String picture(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(Phone.app().getFilesDir(), name);
        // Writes four fixed bytes to the file, so a local file exists at the path that queue
        // stores.
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file.getPath();
    }

    /** The steps waiting on the phone (Room may not be read on the main thread). */
    static int queued() {
        java.util.concurrent.FutureTask<Integer> count = new java.util.concurrent.FutureTask<>(
                () -> DatabaseClient.getInstance(Phone.app()).getAppDatabase().workOrderStatus().getOrderData().size());
        // The count runs on its own thread; get blocks until it is done and wraps any failure,
        // which is rethrown as an AssertionError.
        new Thread(count).start();
        try {
            return count.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
