/*
 * Checks the version gate a logged-in customer passes at start. Each test stores the seeded
 * customer profile, raises one version key in the seeded app configuration to 2.70 and launches
 * the splash screen. The role choice screen shows Version 2.60, so the app is below 2.70 and the
 * gate fires. Both tests end by reading the market link the app started.
 */
package com.brinetec.commactivites;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Store;

/** The version check a customer's start runs: a forced update below the minimum, an offer below the current. */
@RunWith(RobolectricTestRunner.class)
public class CustomerStartTest {
    @Before
    public void serve() {
        Phone.serve();
        Phone.storedProfile("customer");
    }

    private static void released(String key, String version) {
        // Taken under the backend lock because the backend reads the seed from its own threads.
        synchronized (Backend.LOCK) {
            Store.seed.getAsJsonObject("appConfig").addProperty(key, version);
        }
        Phone.launch(SplashScreen.class, null);
    }

    /**
     * The data string of the most recent started intent; this throws if nothing has been started
     * yet.
     */
    private static String lastStarted() {
        return Phone.started.get(Phone.started.size() - 1).getDataString();
    }

    @Test
    public void belowTheMinimumVersionTheUpdateIsForced() {
        released("androidMinAppVersion", "2.70");
        // A forced update lands on NewVersionAvailable instead of the home, and its Update button
        // starts the store link.
        Phone.tap(Phone.reach(NewVersionAvailable.class), "Update");
        assertEquals("market://details?id=" + Phone.app().getPackageName(), lastStarted());
    }

    @Test
    public void belowTheCurrentVersionTheUpdateIsOffered() {
        released("androidCurrentAppVersion", "2.70");
        Phone.reach(OrderActivity.class);
        // The offer is an alert dialog over the home that arrives after the configuration answer,
        // so it is polled for.
        Phone.until("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "A new version of the app is available."
                .equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run before the started intents are read.
        Phone.pass(100);
        assertEquals("market://details?id=" + Phone.app().getPackageName(), lastStarted());
    }
}
