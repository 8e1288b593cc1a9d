/*
 * Feeds data pushes straight into a freshly created FireBaseMessagingService and checks what the
 * app does with them: the notification it posts and the local broadcasts it sends to listening
 * screens. push() builds the payload as the system would hand it over, with the type, message,
 * sound and a JSON data string holding the order id. Other test classes reuse push() and shown().
 * The tests cover a pause and resume seen from the job screen, a change of sound between two
 * pushes, and, for each notification type, the notice posted and the broadcast action heard.
 */
package com.brinetec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest;
import com.brinetec.driver.jobs.activity.orderprocess.PausedActivity;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Order;

/** A push reaches the app as the system delivers one: it shows its notification and tells the screens that listen. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMessagingServiceTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    /** The system hands a push's data to the app's messaging service. */
    static void push(String type, String message, String orderId) {
        // Uses scheduled.mp3 as the sound when a test names none.
        push(type, message, orderId, "scheduled.mp3");
    }

    /** The same, with this sound named in the push. */
    static void push(String type, String message, String orderId, String sound) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("message", message);
        data.putString("sound", sound);
        // The data field is a JSON string, not a nested bundle. The order number is always 1001,
        // and the message is repeated inside it.
        data.putString("data", "{\"orderId\":\"" + orderId + "\",\"orderNumber\":1001,\"message\":\"" + message + "\"}");
        // A new service instance is built and created for every push, so no state held in the
        // service object carries from one push to the next.
        Robolectric.buildService(FireBaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Lets the broadcasts and screen changes that the push set off be handled before the
        // caller checks them.
        Phone.pass(100);
    }

    static List<String> shown() {
        List<String> texts = new ArrayList<>();
        // Includes every notification currently posted, from earlier pushes as well.
        for (Notification n : shadowOf((NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    @Test
    public void aPauseOpensTheDriversPausedScreenAndAResumeIsToldThere() {
        Order order = Phone.placedOrder("ON_THE_WAY");
        OrderProcessViewControllerTest.open(order);
        // The backend status is set to PAUSED before the push, so a screen that reloads the order
        // sees the pause. It is set back before the resume for the same reason.
        synchronized (Backend.LOCK) { order.status = "PAUSED"; }
        push("Paused", "Your job is paused for a moment.", order.orderId);
        PausedActivity paused = Phone.reach(PausedActivity.class);
        assertTrue(Phone.texts(paused).contains("Your job is paused for a moment."));
        assertTrue(shown().contains("Your job is paused for a moment."));
        synchronized (Backend.LOCK) { order.status = "ON_THE_WAY"; }
        push("Resumed", "You can go on with the job.", order.orderId);
        Phone.until("the resume is told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You can go on with the job.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A push naming another sound than the one before plays its own sound, not the earlier one's. */
    @Test
    public void aPushWithAnotherSoundPlaysThatSound() {
        push("orderTimeOut", "No driver took the first order.", "order-1", "scheduled.mp3");
        push("orderTimeOut", "No driver took the second order.", "order-2", "immediate.mp3");
        NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification second = shadowOf(manager).getNotification(101);
        assertEquals("No driver took the second order.", second.extras.getString(Notification.EXTRA_TEXT));
        // Android fixes a channel's sound once the channel is created. The second notice must
        // therefore sit on a channel that carries immediate.mp3's raw resource, rather than reuse
        // the first notice's channel.
        assertEquals("android.resource://" + Phone.app().getPackageName() + "/" + R.raw.immediate,
                String.valueOf(manager.getNotificationChannel(second.getChannelId()).getSound()));
    }

    @Test
    public void everyTypeShowsItsNotificationAndTellsItsListeners() {
        Phone.launch(MainActivity.class, null);
        List<String> heard = new ArrayList<>();
        // The filter takes the default order-status action plus the two actions that some types
        // send instead.
        IntentFilter f = new IntentFilter(Constants.CUSTOMERINTENTFLITER);
        f.addAction("orderTimeOut");
        f.addAction("adminNotifyToDriver");
        LocalBroadcastManager.getInstance(Phone.app()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { heard.add(intent.getAction()); }
        }, f);
        // The order-status action by default; "" for none.
        Map<String, String> tells = Map.of("orderTimeOut", "orderTimeOut", "adminNotifyToDriver", "adminNotifyToDriver", "Paused", "adminNotifyToDriver",
                "Resumed", "adminNotifyToDriver", "scheduledOrderTimingChange", "", "notifyToUsersByZipcode", "", "additionalChargesNotificationToCustomer", "");
        // For example, Paused must be heard as adminNotifyToDriver, scheduledOrderTimingChange
        // must send nothing, and a type absent from the map must send CUSTOMERINTENTFLITER. Each
        // type must also post its own notice.
        for (Constants.AppNotificationTypes type : Constants.AppNotificationTypes.values()) {
            // Cleared for each type, so each check sees only the actions that one push sent.
            heard.clear();
            push(type.name(), "News of " + type, "order-1");
            assertTrue(type + " shows", shown().contains("News of " + type));
            String told = tells.getOrDefault(type.name(), Constants.CUSTOMERINTENTFLITER);
            assertEquals(type + " tells", told.isEmpty() ? List.of() : List.of(told), heard);
        }
        // Checked apart from the loop, and only for its notice.
        push("orderReAssignmentRefreshNewDriver", "This job is now yours.", "order-1");
        assertTrue(shown().contains("This job is now yours."));
    }
}
