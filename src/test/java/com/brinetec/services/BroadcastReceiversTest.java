/*
 * Checks two receivers that are reached through notification intents. Tapping a push notification
 * shown while the app is open must remove it, and the Dismiss action on the location service's
 * foreground notification must stop that service. Notices are fired by sending their
 * PendingIntents directly, as a tap would. Location permissions are granted first so the location
 * service can run.
 */
package com.brinetec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.brinetec.Phone;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.helper.UpdateDriverCurrentLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CancelNotification and RestartServiceBroadcastReceiver do what the notices that send to them expect (NetworkChangeReceiver: OfflineJobTest, EzerApplicationTest). */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {
    final NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void serve() {
        Phone.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static void tap(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent fails the test instead of being skipped silently.
            throw new AssertionError(e);
        }
        // Gives the delivered broadcast time to be handled before the assertions.
        Phone.pass(100);
    }

    @Test
    public void tappingANoticeShownInTheAppDismissesIt() {
        Phone.launch(MainActivity.class, null);
        FireBaseMessagingServiceTest.push("notifyToUsersByZipcode", "Ezer now moves things in 75201.", "order-1");
        Notification notice = shadowOf(notifications).getNotification(1001);
        assertEquals("Ezer now moves things in 75201.", notice.extras.getString(Notification.EXTRA_TEXT));
        tap(notice.contentIntent);
        // Null once the notice under id 1001 has been cancelled.
        assertNull(shadowOf(notifications).getNotification(1001));
    }

    @Test
    public void dismissOnTheLocationNoticeStopsTheLocationService() {
        Phone.asDriver(HomeActivityDriver.class, null);
        UpdateDriverCurrentLocation service = Phone.services(UpdateDriverCurrentLocation.class);
        Notification running = shadowOf(service).getLastForegroundNotification();
        // The first action must be Dismiss, because it is the one tapped next.
        assertEquals("Dismiss", running.actions[0].title.toString());
        tap(running.actions[0].actionIntent);
        assertNull(Phone.services(UpdateDriverCurrentLocation.class));
        // The service must both leave the running services and have stopped its foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
