/*
 * These tests start the backend replacement, store one OPEN order, and put the seeded customer or
 * driver on their home screen with the socket open. A local-broadcast receiver there records every
 * action name it hears. Each route call has the backend send one socket message type with a fixed
 * payload, then waits until the expected action is heard or a new dialog shows the payload's
 * message. The other tests check that an administrator's deactivation ends on MainActivity, and
 * that the socket is dropped and reopened around a network loss.
 */
package com.brinetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Admin;
import backend.Backend;
import backend.Store;

/** Each socket message the backend sends reaches the screen EzerApplication routes it to; the socket comes back with the network. */
@RunWith(RobolectricTestRunner.class)
public class EzerApplicationTest {
    /**
     * Action names the receiver registered in home has heard; route clears it before each message,
     * so a broadcast from an earlier message can't pass a later check.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * The id the store gave the order placed in serve; every payload route sends carries it.
     */
    String orderId;

    @Before
    public void serve() {
        // Phone.serve drops statics an earlier test's app left behind and resets the backend to
        // its seed, so each test starts with no screens and no socket.
        Phone.serve();
        // An OPEN order gets no driverId or driverName from placedOrder.
        orderId = Phone.placedOrder("OPEN").orderId;
    }

    /** The seeded user as a login leaves the phone, on its home screen, listening to every action the routing uses. */
    private void home(String who, Class<? extends android.app.Activity> home, String id) {
        // The profile type, e-mail, password and device token go into EzerPreferences, as a login
        // leaves them.
        Phone.storedProfile(who);
        JsonObject me;
        // The store is read under Backend.LOCK because the backend answers on its own threads; the
        // driver logs in against the drivers and anyone else against the customers.
        synchronized (Backend.LOCK) { me = Store.login(who.equals("driver") ? Store.drivers : Store.customers, who + "@example.com", "Secret123", null); }
        // The driver's id is stored under "Id" and the customer's under "customerId", with the
        // fresh authToken and the name from the login answer.
        Phone.prefs(who.equals("driver") ? "Id" : "customerId", id, "authToken", me.getAsJsonObject("data").get("authToken").getAsString(),
                "firstName", me.getAsJsonObject("data").get("firstName").getAsString(), "lastName", me.getAsJsonObject("data").get("lastName").getAsString());
        // The server greets a socket under the lock, so the greeting comes once the screen has started, as on a device
        // (one taken before would count as received in the background and drop the socket).
        synchronized (Backend.LOCK) { Phone.launch(home, null); }
        // Backend.notify in route needs this user's socket, so the test waits until the backend
        // holds one under the id.
        connected(id);
        // The filter must list every action either route table expects; one missing here never
        // lands in heard, and its route fails after the 30 s wait.
        IntentFilter f = new IntentFilter();
        for (String a : new String[]{"immediateOrderAvailble", "scheduleOrderAvailble", "cancelCustomerOrderFromWeb", "orderCancelFromCustomer",
                "scheduledOrderCanceled", "refreshData", "orderStatusChange", "orderCancelFromDriver", "nearByDriverAvailable", "orderTimeOut",
                "adminNotifyToDriver", "orderReAssignmentRefreshDriver", "orderReAssignmentRefreshNewDriver",
                "orderReAssignmentRefreshNewDriverBeforePickup", "refreshOrderType", "refreshDriverDataWhenOrderCancelFromAdmin",
                "convertImmediateOrderToScheduleOrder", "cancelOrderForAdmin", "resumeOrderNotification", "customerOrderFromWeb"}) f.addAction(a);
        // newProcess cleared the LocalBroadcastManager singleton, so this registers on a fresh
        // instance that no earlier test's screens listen to.
        LocalBroadcastManager.getInstance(Phone.app()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { heard.add(intent.getAction()); }
        }, f);
    }

    private static void connected(String id) {
        // until steps the main looper 50 ms at a time for at most 600 steps, so a socket not open
        // within 30 s of clock time fails the test.
        Phone.until(id + "'s socket is open", () -> { synchronized (Backend.LOCK) { return Store.sockets.containsKey(id); } });
    }

    /** The backend sends the message to the user; it arrives as the local broadcast named, or as a dialog ("dialog"). */
    private void route(String id, String type, String arrives) {
        heard.clear();
        // A dialog shown before this message must not count as its answer, so the check below
        // waits for a different one.
        Dialog before = ShadowDialog.getLatestDialog();
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        d.addProperty("customerId", "cust-carol");
        d.addProperty("driverId", "drv-dan");
        d.addProperty("driverName", "Dan Driver");
        d.addProperty("status", "ON_THE_WAY");
        // The text embeds the type so a dialog can be tied to this message, e.g. "About
        // additionalChargesNotificationToCustomer".
        d.addProperty("message", "About " + type);
        d.addProperty("immediateOrderEnable", 1);
        // Fails at once if the backend reports the message as not sent, instead of waiting out the
        // timeout.
        assertTrue(Backend.notify(id, type, d));
        if (arrives.equals("dialog")) {
            Phone.until(type + " shows a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            // android.R.id.message is the message text view of a standard alert dialog.
            TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("About " + type, text.getText().toString());
        } else {
            Phone.until(type + " reaches the screen as " + arrives, () -> heard.contains(arrives));
        }
    }

    @Test
    public void everyMessageForTheCustomerReachesTheCustomerHome() {
        home("customer", OrderActivity.class, "cust-carol");
        // Each pair is a socket message type and where it should land; several types share one
        // action, e.g. resetOrderNotification and orderCancelFromAdmin both arrive as
        // cancelOrderForAdmin.
        String[][] routes = {{"orderCancelFromCustomer", "cancelCustomerOrderFromWeb"}, {"driverNotifyToCustomer", "orderStatusChange"},
                {"orderCancelFromDriver", "orderCancelFromDriver"}, {"notifyWhenDriverAvailable", "nearByDriverAvailable"},
                {"orderTimeOut", "orderTimeOut"}, {"refreshOrderType", "refreshOrderType"},
                {"convertImmediateOrderToScheduleOrder", "convertImmediateOrderToScheduleOrder"}, {"resetOrderNotification", "cancelOrderForAdmin"},
                {"newOrderForCustomer", "customerOrderFromWeb"}, {"orderCancelFromAdmin", "cancelOrderForAdmin"},
                {"orderAssigned", "customerOrderFromWeb"}, {"OrderAdded", "customerOrderFromWeb"},
                {"additionalChargesNotificationToCustomer", "dialog"}};
        // The messages go one at a time in this order, each waited for before the next is sent.
        for (String[] r : routes) route("cust-carol", r[0], r[1]);
    }

    @Test
    public void everyMessageForTheDriverReachesTheDriverHome() {
        home("driver", HomeActivityDriver.class, "drv-dan");
        // The same convertImmediateOrderToScheduleOrder type that the customer hears as a
        // broadcast shows the driver a dialog.
        String[][] routes = {{"newOrderAvailable", "scheduleOrderAvailble"}, {"orderCancelFromCustomer", "orderCancelFromCustomer"},
                {"scheduledOrderCancelled", "scheduledOrderCanceled"}, {"refreshDriverData", "refreshData"},
                {"adminNotifyToDriver", "adminNotifyToDriver"}, {"orderReAssignmentRefreshDriver", "orderReAssignmentRefreshDriver"},
                {"orderReAssignmentRefreshNewDriver", "orderReAssignmentRefreshNewDriver"},
                {"orderReAssignmentBeforePickUpRefreshDriver", "orderReAssignmentRefreshNewDriverBeforePickup"},
                {"refreshDriverDataWhenOrderCancelFromAdmin", "refreshDriverDataWhenOrderCancelFromAdmin"},
                {"resetOrderNotification", "cancelOrderForAdmin"}, {"resumeOrderNotification", "resumeOrderNotification"},
                {"orderCancelFromAdmin", "cancelOrderForAdmin"}, {"convertImmediateOrderToScheduleOrder", "dialog"},
                {"customerNotifyToDriver", "immediateOrderAvailble"}};
        for (String[] r : routes) route("drv-dan", r[0], r[1]);
        // The last driver message, customerNotifyToDriver, must also leave a notification with id
        // 101 whose text is the app's immediate_order_message string.
        NotificationManager nm = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Phone.until("the new order's notification shows", () -> Phone.app().getString(com.ezerapp.R.string.immediate_order_message)
                .equals(shadowOf(nm).getNotification(101).extras.getString("android.text")));
    }

    @Test
    public void aDriverDeactivatedByTheAdministratorIsLoggedOut() {
        home("driver", HomeActivityDriver.class, "drv-dan");
        JsonObject d = new JsonObject();
        d.addProperty("isVerified", true);
        d.addProperty("isActivated", false);
        d.addProperty("driverId", "drv-dan");
        // The result of notify is not asserted; reaching MainActivity is the check.
        Backend.notify("drv-dan", "notifyDriverStatusChangedByAdmin", d);
        Phone.reach(MainActivity.class);
    }

    @Test
    public void theSocketComesBackWithTheNetwork() {
        home("customer", OrderActivity.class, "cust-carol");
        // With no active network info, the app sees the phone as offline.
        Phone.network(false);
        // Code 1006 is the WebSocket standard's abnormal closure, as when a network drops without
        // a closing handshake.
        synchronized (Backend.LOCK) { Store.sockets.get("cust-carol").closeConnection(1006, "the network is gone"); }
        Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connectivity broadcast must make the app release its socket while offline, leaving
        // SocketManager's webSocket null.
        Phone.until("the app lets the dead socket go", () -> com.brinetec.socket.SocketManager.getInstance().webSocket == null);
        Phone.network(true);
        Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Once the network is back, the same broadcast must make the app open a new socket under
        // the customer's id.
        connected("cust-carol");
        // A message over the reopened socket, not just its presence, is what this waits for.
        Admin.setImmediateOrders(false);
        // The dialog must contain orderText, so another showing dialog does not satisfy the wait.
        Phone.until("the customer home says immediate orders are off", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(com.ezerapp.R.id.orderText) != null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(com.ezerapp.R.id.orderText);
        assertTrue(text.getText().toString().startsWith("Immediate orders are not available"));
    }
}
