package com.brinetec.commactivites;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;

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
        Phone.launch(SplashScreen.class, null);
        Phone.pass(2000);
        assertEquals(SplashScreen.class, Phone.front().getClass());
        Phone.reach(MainActivity.class);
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
        Phone.network(false);
        Phone.storedProfile("customer");
        SplashScreen splash = Phone.launch(SplashScreen.class, null);
        View retry = splash.findViewById(com.ezerapp.R.id.buttonRetry);
        Phone.until("the retry button shows", () -> retry.getVisibility() == View.VISIBLE);
        Phone.network(true);
        retry.performClick();
        Phone.reach(OrderActivity.class);
    }
}
