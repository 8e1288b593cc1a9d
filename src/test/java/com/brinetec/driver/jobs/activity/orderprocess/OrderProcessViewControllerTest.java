/*
 * Tests the job screen OrderProcessViewController as a driver carries an accepted order through
 * its steps, each shown as a fragment in frameLayout. The steps are driving to the pick-up, photos
 * before and after loading, proof of delivery, and rating the customer. Tests open the screen with
 * open, wait for each step with step, move the phone with at, take photos with photo and tap with
 * click. They then check the server's order, read under Backend.LOCK. Two more tests cover a step
 * refused for a paused order and a job ended by reassignment. The helpers are shared by the other
 * orderprocess tests.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brinetec.Phone;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.brinetec.driver.jobs.fragment.MapProgressPickUp;
import com.brinetec.driver.jobs.fragment.ProofOfDocumentRequiredFragment;
import com.brinetec.driver.jobs.fragment.UserRating;
import com.brinetec.helper.PhotoHelper;
import com.ezerapp.R;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Admin;
import backend.Backend;
import backend.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A driver carries an accepted job from the drive to the pick-up to the rating of the customer. */
@RunWith(RobolectricTestRunner.class)
public class OrderProcessViewControllerTest {
    @Before
    public void serve() {
        Phone.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void anAcceptedJobDrivesToThePickUpAndSaysImHereOnlyThere() {
        Order order = Phone.placedOrder("ACCEPTED");
        // Collects messages sent on the customer channel; the end of the test checks it for the
        // driverNotifyToCustomer message with AT_SOURCE.
        List<String> customer = Phone.listening("customer");
        OrderProcessViewController job = open(order);
        MapProgressPickUp drive = step(job, MapProgressPickUp.class);
        at(32.7863, -96.7969);
        // The drawn route, read by reflection from the fragment's map, shows the first fix has
        // been handled.
        Phone.until("the route is drawn", () -> !((List<?>) field(field(drive, "googleMapGlobal"), "polylines")).isEmpty());
        View done = drive.getView().findViewById(R.id.doneButton);
        // On an ACCEPTED job, the done tap sets the driver on the way.
        click(done);
        Phone.until("the driver is on the way", () -> "ON_THE_WAY".equals(status(order)));
        at(32.7864, -96.7969);
        // A fixed pass rather than until, since the check is that the button stays disabled.
        Phone.pass(200);
        assertFalse("a kilometre away the driver is not there yet", done.isEnabled());
        at(32.7765, -96.7968);
        Phone.until("I'm here is offered", done::isEnabled);
        click(done);
        step(job, DriverPicUploadController.class);
        assertEquals("AT_SOURCE", status(order));
        assertTrue(Phone.texts(job).contains(job.getString(R.string.beforeLoading)));
        Phone.until("the customer's phone follows", () -> customer.stream().anyMatch(m -> m.contains("driverNotifyToCustomer") && m.contains("\"status\":\"AT_SOURCE\"")));
    }

    @Test
    public void theLoadIsPhotographedBeforeAndAfterLoadingThenCarried() {
        Order order = Phone.placedOrder("START_LOADING");
        OrderProcessViewController job = open(order);
        DriverPicUploadController before = step(job, DriverPicUploadController.class);
        click(before.getView().findViewById(R.id.doneButton));
        // Done with no photo is refused with the uploadImageError toast.
        assertEquals(job.getString(R.string.uploadImageError), ShadowToast.getTextOfLatestToast());
        photo(job, before.getView().findViewById(R.id.itemImage));
        click(before.getView().findViewById(R.id.doneButton));
        Phone.until("the after-loading photos are asked", () -> job.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != before);
        DriverPicUploadController after = step(job, DriverPicUploadController.class);
        // The before-loading photos alone do not change the server status; done on the
        // after-loading step sets LOADED.
        assertEquals("START_LOADING", status(order));
        photo(job, after.getView().findViewById(R.id.itemImage));
        click(after.getView().findViewById(R.id.doneButton));
        step(job, MapProgressPickUp.class);
        assertEquals("LOADED", status(order));
        assertEquals(1, order.photos.getAsJsonArray("START_LOADING@0").size());
        // Photos are filed under status@stop keys, here stop 0.
        assertEquals(1, order.photos.getAsJsonArray("LOADED@0").size());
    }

    @Test
    public void aJobThatNeedsProofOfDeliveryAsksForItsPhotoBeforeTheFinish() {
        Order order = Phone.placedOrder("UNLOADED");
        // Set before the screen opens, so the job asks for proof of delivery after unloading.
        order.podRequired = true;
        OrderProcessViewController job = open(order);
        DriverPicUploadController unloaded = step(job, DriverPicUploadController.class);
        photo(job, unloaded.getView().findViewById(R.id.itemImage));
        click(unloaded.getView().findViewById(R.id.doneButton));
        ProofOfDocumentRequiredFragment proof = step(job, ProofOfDocumentRequiredFragment.class);
        click(proof.getView().findViewById(R.id.doneButton));
        assertEquals(job.getString(R.string.uploadImageError), ShadowToast.getTextOfLatestToast());
        photo(job, proof.getView().findViewById(R.id.itemImage));
        click(proof.getView().findViewById(R.id.doneButton));
        step(job, UserRating.class);
        Phone.until("the job is finished", () -> "FINISHED".equals(status(order)));
        // The proof photo is filed under POD@0.
        assertEquals(1, order.photos.getAsJsonArray("POD@0").size());
    }

    @Test
    public void aFinishedJobShowsItsPriceAndTheDriverRatesTheCustomer() {
        Order order = Phone.placedOrder("UNLOADED");
        // With cost 0, the shown price comes from the trip; the check's label gives 2.19 miles and
        // 60 lb for $29.28.
        order.cost = 0f;
        OrderProcessViewController job = open(order);
        DriverPicUploadController unloaded = step(job, DriverPicUploadController.class);
        photo(job, unloaded.getView().findViewById(R.id.itemImage));
        click(unloaded.getView().findViewById(R.id.doneButton));
        UserRating rating = step(job, UserRating.class);
        Phone.until("the price of 2.19 miles and 60 lb shows", () -> Phone.texts(job).contains("$29.28"));
        assertEquals("FINISHED", status(order));
        click(rating.getView().findViewById(R.id.submitButton));
        // Submitting without a rating is refused with the rating_validation toast.
        assertEquals(job.getString(R.string.rating_validation), ShadowToast.getTextOfLatestToast());
        ((RatingBar) rating.getView().findViewById(R.id.ratingBar)).setRating(4);
        click(rating.getView().findViewById(R.id.submitButton));
        Phone.reach(HomeActivityDriver.class);
        assertEquals(Integer.valueOf(4), order.ratingByDriver);
        // The driver's earning is 0.8 of the price: 29.28 × 0.8 = 23.424.
        assertEquals(29.28 * 0.8, order.totalEarningAmount, 0.001);
    }

    @Test
    public void aStepOfAJobPausedMeanwhileIsRefusedAndTheDriverGoesHomeToIt() {
        Order order = Phone.placedOrder("ON_THE_WAY");
        OrderProcessViewController job = open(order);
        MapProgressPickUp drive = step(job, MapProgressPickUp.class);
        // The server pauses the order without the screen being told, so only the next step request
        // finds out.
        synchronized (Backend.LOCK) { order.status = "PAUSED"; }
        click(drive.getView().findViewById(R.id.doneButton));
        Phone.until("the pause is told", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Phone.reach(PausedActivity.class);
        // Confirming the pause dialog opens PausedActivity and closes the job screen.
        assertTrue(job.isFinishing());
    }

    @Test
    public void aLoadedJobGivenToAnotherDriverEndsForThisOne() {
        Order order = Phone.placedOrder("IN_TRANSIT");
        OrderProcessViewController job = open(order);
        step(job, MapProgressPickUp.class);
        // Reassigning an IN_TRANSIT order reaches this driver's open screen as a dialog with
        // orderText and confirmButton.
        Admin.reassignOrder(order.orderId, "drv-eve", "Take the load over from Dan at the gas station.", 32.78, -96.78);
        Phone.until("the driver is told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.orderText) != null);
        assertEquals("This job has been re-assigned to another driver.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.orderText)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        Phone.pass(200);
        assertTrue(job.isFinishing());
        assertEquals("drv-eve", order.driverId);
        // The order now has the new driver and is marked reassigned.
        assertTrue(order.isReAssigned);
    }

    /** The driver's screen for this order, opened as the offer review opens it once the driver has accepted the order. */
    public static OrderProcessViewController open(Order order) {
        Intent intent = new Intent(Phone.app(), OrderProcessViewController.class);
        // The server's order is turned into the app's Order model by a JSON round trip, out
        // through Backend.GSON and in through a plain Gson, and passed as the DriverJob extra.
        intent.putExtra("DriverJob", new Gson().fromJson(Backend.GSON.toJson(order), com.brinetec.driver.account.model.Order.class));
        return Phone.asDriver(OrderProcessViewController.class, intent);
    }

    /** The step of the job on screen once it is one of this type. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F step(OrderProcessViewController job, Class<F> type) {
        // Waits for both the fragment type and its view, because callers read views from the
        // returned step at once; the cast holds by the isInstance check.
        Phone.until(type.getSimpleName() + " on screen", () -> type.isInstance(job.getSupportFragmentManager().findFragmentById(R.id.frameLayout))
                && job.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView() != null);
        return (F) job.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The phone is here now (GPS), the next fix 10 s after the last, as the job's map asks for them. */
    static void at(double lat, double lng) {
        // The 10 s pass comes first, so each fix is 10 s after the one before.
        Phone.pass(10_000);
        LocationManager manager = (LocationManager) Phone.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Both the wall time and the elapsed-realtime stamp are set to now, so the fix is current.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // GPS is enabled before the fix is simulated; the 100 ms pass lets listeners take it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        Phone.pass(100);
    }

    /** Takes a photo with the camera app from this add-photo button, and waits until its upload shows in the step. */
    public static void photo(Activity screen, View add) {
        // The count before the tap marks where the camera intent will land in Phone.started.
        int taken = Phone.started.size();
        ((java.util.Map<?, ?>) field(null, androidx.core.content.FileProvider.class, "sCache")).clear();
        click(add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cameraButton));
        Phone.until("the camera is asked", () -> Phone.started.size() > taken);
        Intent camera = Phone.started.get(taken);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try {
            // Writes a 64 × 48 JPEG at PhotoHelper.mCurrentPhotoPath before the camera result is
            // returned, so the app finds a picture there.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(PhotoHelper.mCurrentPhotoPath));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Delivers RESULT_OK for the camera intent, with no data.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload is over when the progress view is hidden and cameraLayoutTop shows again.
        Phone.until("the photo is uploaded", () -> screen.findViewById(R.id.progress).getVisibility() != View.VISIBLE
                && screen.findViewById(R.id.cameraLayoutTop).getVisibility() == View.VISIBLE);
    }

    /** A tap, and a moment for what it starts (a second tap in the same moment would be ignored, as on a phone). */
    public static void click(View view) {
        view.performClick();
        Phone.pass(100);
    }

    static String status(Order order) {
        // Reads the status under Backend.LOCK, like every server read in these tests.
        synchronized (Backend.LOCK) { return order.status; }
    }

    static Object field(Object owner, String name) {
        // Looks the field up on the owner's runtime class only; getDeclaredField finds no
        // inherited field.
        return field(owner, owner.getClass(), name);
    }

    /**
     * owner is null for a static field, as with FileProvider's sCache; any reflection failure
     * becomes an AssertionError.
     */
    static Object field(Object owner, Class<?> type, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
