/*
 * Tests where the launcher screen leads. With no stored profile it stays on the splash for a
 * while, then opens the role choice exactly once. A stored customer or driver profile is logged in
 * to that role's home. With the network off, it shows a retry button that works once the network
 * is back.
 */
package com.brinetec.commactivites;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen logs a stored profile in again, or leads to the role choice. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void withNoStoredProfileTheRoleChoiceOpensAfterTheSplash() {
        List<Activity> roleChoices = new ArrayList<>();
        ((Application) Phone.app()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { if (activity instanceof MainActivity) roleChoices.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        Phone.launch(SplashScreen.class, null);
        // After 2 seconds the splash is still in front, so its wait lasts at least that long.
        Phone.pass(2000);
        assertEquals(SplashScreen.class, Phone.front().getClass());
        Phone.reach(MainActivity.class);
        // Waits 4 seconds more so that any delayed second start of the role choice would already
        // have happened before counting.
        Phone.pass(4000);
        assertEquals("a first start, with no device token yet, opens the role choice once", 1, roleChoices.size());
    }

    @Test
    public void aStoredCustomerIsLoggedInToTheCustomerHome() {
        Phone.storedProfile("customer");
        Phone.launch(SplashScreen.class, null);
        Phone.reach(OrderActivity.class);
    }

    @Test
    public void aStoredVerifiedDriverIsLoggedInToTheDriverHome() {
        Phone.storedProfile("driver");
        Phone.launch(SplashScreen.class, null);
        Phone.reach(HomeActivityDriver.class);
    }

    @Test
    public void withNoNetworkTheSplashOffersRetry() {
        // The network is off before launch, so the splash's first login attempt fails.
        Phone.network(false);
        Phone.storedProfile("customer");
        SplashScreen splash = Phone.launch(SplashScreen.class, null);
        View retry = splash.findViewById(com.ezerapp.R.id.buttonRetry);
        Phone.until("the retry button shows", () -> retry.getVisibility() == View.VISIBLE);
        // The network comes back before the click, so the retry reaches the home.
        Phone.network(true);
        retry.performClick();
        Phone.reach(OrderActivity.class);
    }
}
