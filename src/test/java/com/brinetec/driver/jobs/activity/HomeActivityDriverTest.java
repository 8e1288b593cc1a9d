/*
 * Tests the driver home against the in-process backend: its job counts and weekly pay, the
 * availability switch, the location service that the switch starts, and the immediate-order offer.
 * menu() and finished() are shared helpers that other tests import. post() and
 * customerPlacesAnOrderNow() act as the customer's app over HTTP, so an order can appear while the
 * driver's home is open. Store reads are made under Backend.LOCK, and the offer tests turn the
 * switch on before waiting for an offer.
 */
package com.brinetec.driver.jobs.activity;

import static com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.ReviewOrderViewController;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.ezerapp.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import backend.Backend;
import backend.Order;
import backend.Store;

/** The driver home, the on-demand offer and the location service. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityDriverTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** Opens the side menu with the toolbar's menu button (Robolectric draws no frames of its slide) and taps the item. */
    public static void menu(HomeActivityDriver home, String item) {
        // Every image button in the toolbar is clicked; the menu button is one of them.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) home.toolbar.getChildAt(i).performClick();
        }
        // The drawer is then opened directly, so the menu is open whatever the button click did.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        Phone.pass(200);
        // If the label is not among the shown texts, the list is scrolled to position 5 so that
        // lower items come into view before the tap.
        if (!Phone.texts(home).contains(item)) ((RecyclerView) home.findViewById(R.id.navigationRecyclerView)).scrollToPosition(5);
        Phone.pass(200);
        Phone.tap(home, item);
    }

    /** A job of the seeded driver finished that long ago, with its earning. */
    public static Order finished(long ago, double earning) {
        Order o = Phone.placedOrder("FINISHED");
        synchronized (Backend.LOCK) {
            // finishedAt lies ago milliseconds in the past. With ago 0 the job has just finished
            // and counts toward this week's pay.
            o.finishedAt = System.currentTimeMillis() - ago;
            // The earning of 27.2 used in the first test shows as $27 in the weekly payment.
            o.totalEarningAmount = earning;
            o.dateTime = o.pickupDateTime;
        }
        return o;
    }

    static JsonObject post(String path, String token, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // With a null token no Authorization header is sent, as for the login call.
        if (token != null) c.setRequestProperty("Authorization", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // The reply is read from the input stream. For an error status that read throws instead of
        // returning a body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seeded customer's app logs in and places an immediate order, as ReviewConfirmOrder sends it. */
    static void customerPlacesAnOrderNow() throws Exception {
        JsonObject login = JsonParser.parseString("{\"email\":\"customer@example.com\",\"password\":\"Secret123\"}").getAsJsonObject();
        // The login reply's data.authToken is sent as the Authorization header with the order.
        String token = post("client/login", null, login).getAsJsonObject("data").get("authToken").getAsString();
        JsonObject order = JsonParser.parseString("{\"customerId\":\"cust-carol\",\"status\":\"OPEN\",\"immediate\":true,\"truckType\":\"SMALL\","
                + "\"startLocation\":{\"type\":\"Point\",\"coordinates\":[-96.7969,32.7763]},\"startAddress\":\"1500 Marilla St, Dallas, TX 75201, USA\","
                + "\"destinationLocation\":{\"type\":\"Point\",\"coordinates\":[-96.7594,32.7792]},\"destinationAddress\":\"3809 Grand Ave, Dallas, TX 75210, USA\","
                + "\"shippingItems\":{\"weight\":60,\"length\":30,\"width\":30,\"height\":30,\"images\":[]},\"contentDescription\":\"An oak desk\"}").getAsJsonObject();
        // dateTime is set to the current moment as an ISO-8601 UTC instant, which makes the
        // immediate order due now.
        order.addProperty("dateTime", Instant.ofEpochMilli(System.currentTimeMillis()).toString());
        // The test requires the reply's status to equal 1.
        assertEquals(1, post("client/submitOrder", token, order).get("status").getAsInt());
    }

    static String driverStatus() {
        synchronized (Backend.LOCK) { return Store.drivers.get("drv-dan").get("status").getAsString(); }
    }

    @Test
    public void theHomeShowsTheDriversNumbersAndTheSwitchSetsTheAvailability() {
        // This order is made not immediate, so it counts as an available job. Together with the
        // one finished job, the home shows 1 and 1.
        Phone.placedOrder("OPEN").immediate = false;
        finished(0, 27.2);
        HomeActivityDriver home = Phone.driverHome();
        Phone.until("the numbers show", () -> text(home, R.id.availableJobsValue).equals("1") && text(home, R.id.totalJobsValue).equals("1"));
        assertEquals("$27", text(home, R.id.paymentWeekValue));
        // The switch starts at OFF. Tapping the label turns it ON and sets the driver AVAILABLE on
        // the server; tapping again sets UNAVAILABLE.
        assertEquals("OFF", text(home, R.id.onOff));
        Phone.tap(home, "OFF");
        Phone.until("the switch is on", () -> text(home, R.id.onOff).equals("ON"));
        assertEquals("AVAILABLE", driverStatus());
        Phone.tap(home, "ON");
        Phone.until("the switch is off", () -> text(home, R.id.onOff).equals("OFF"));
        assertEquals("UNAVAILABLE", driverStatus());
    }

    @Test
    public void aLocationGivenToTheDeviceReachesTheServerWhileTheDriverIsAvailable() {
        HomeActivityDriver home = Phone.driverHome();
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Phone.tap(home, "OFF");
        Phone.until("the switch is on", () -> text(home, R.id.onOff).equals("ON"));
        // Turning the switch on records a start of the location service. The test builds and
        // starts that service itself with the recorded intent.
        Intent service = app.getNextStartedService();
        assertEquals(UpdateDriverCurrentLocation.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateDriverCurrentLocation.class, service).create().startCommand(0, 1);
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(32.7877);
        moved.setLongitude(-96.8010);
        moved.setTime(System.currentTimeMillis());
        // A fix simulated on the location manager goes to the running service, which sends it to
        // the server.
        shadowOf((LocationManager) Phone.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        Phone.until("the server knows the new place", () -> {
            synchronized (Backend.LOCK) {
                double[] at = Store.locations.get("drv-dan");
                // Store.locations holds longitude then latitude, so index 1 is compared with
                // 32.7877.
                return at != null && at[1] == 32.7877;
            }
        });
        synchronized (Backend.LOCK) { assertArrayEquals(new double[]{-96.8010, 32.7877}, Store.locations.get("drv-dan"), 1e-9); }
        // Drains any service stops already recorded, so the next one recorded is the stop caused
        // by switching off.
        while (app.getNextStoppedService() != null) { }
        Phone.tap(home, "ON");
        Phone.until("the switch is off", () -> text(home, R.id.onOff).equals("OFF"));
        assertEquals(UpdateDriverCurrentLocation.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anImmediateOrderIsOfferedToTheAvailableDriverWhoAcceptsItAndStartsTheJob() {
        Order order = Phone.placedOrder("OPEN");
        HomeActivityDriver home = Phone.driverHome();
        Phone.tap(home, "OFF");
        View offer = home.findViewById(R.id.immediateJobView);
        // The offer view must be visible and its distance filled, ending in miles, before the
        // countdown text is checked.
        Phone.until("the offer shows", () -> offer.getVisibility() == View.VISIBLE && text(home, R.id.miles).endsWith("miles"));
        assertTrue(text(home, R.id.time_pending), text(home, R.id.time_pending).endsWith("sec left"));
        Phone.tap(home, "Accept");
        ReviewOrderViewController review = Phone.reach(ReviewOrderViewController.class);
        Phone.until("the order shows", () -> text(review, R.id.headerText).equals("Review Order " + order.orderNumber));
        Phone.tap(review, "Accept");
        // The button reads Continue once the server has given the order to this driver with status
        // DRIVER_REVIEW; Continue then moves the order to ACCEPTED.
        Phone.until("the order is taken", () -> text(review, R.id.buttonGo).equals("Continue"));
        synchronized (Backend.LOCK) {
            assertEquals("drv-dan", order.driverId);
            assertEquals("DRIVER_REVIEW", order.status);
        }
        Phone.tap(review, "Continue");
        Phone.reach(OrderProcessViewController.class);
        synchronized (Backend.LOCK) { assertEquals("ACCEPTED", order.status); }
    }

    @Test
    public void anOrderACustomerPlacesIsOfferedAtOnceToTheAvailableDriver() throws Exception {
        HomeActivityDriver home = Phone.driverHome();
        Phone.tap(home, "OFF");
        Phone.until("the switch is on", () -> text(home, R.id.onOff).equals("ON"));
        // A second passes with the switch on and no offer showing, so any offer seen later comes
        // from the order placed after it.
        Phone.pass(1000);
        View offer = home.findViewById(R.id.immediateJobView);
        assertEquals(View.GONE, offer.getVisibility());
        customerPlacesAnOrderNow();
        Phone.until("the offer shows", () -> offer.getVisibility() == View.VISIBLE && text(home, R.id.miles).endsWith("miles"));
    }

    @Test
    public void anOfferLeftUnansweredTimesOutAfterItsCountdown() {
        Order order = Phone.placedOrder("OPEN");
        HomeActivityDriver home = Phone.driverHome();
        Phone.tap(home, "OFF");
        View offer = home.findViewById(R.id.immediateJobView);
        Phone.until("the offer shows", () -> offer.getVisibility() == View.VISIBLE);
        // A 90-second real-time limit, well above the 40-second countdown, keeps a stuck offer
        // from looping forever and lets the assertion report it.
        long end = System.currentTimeMillis() + 90_000;
        while (offer.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) Phone.pass(200);
        assertEquals("the 40 s countdown (real seconds) ran out", View.GONE, offer.getVisibility());
        // The order's TIMEOUT status can be set after the offer is hidden, hence the separate
        // wait.
        Phone.until("the order times out", () -> {
            synchronized (Backend.LOCK) { return "TIMEOUT".equals(order.status); }
        });
    }
}
