/*
 * Walks the role choice screen: it checks the shown version, then taps each entry button by its
 * text and confirms that the matching screen opens and that back returns to the role choice.
 */
package com.brinetec.commactivites;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinetec.Phone;
import com.brinetec.customer.account.activity.LoginActivityCustomer;
import com.brinetec.customer.account.activity.RegisterActivityCustomer;
import com.brinetec.driver.SliderActivity;
import com.brinetec.driver.account.acivity.LoginActivityDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The role choice: each button opens its entry, and the version is shown. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRoleChoiceLeadsToEveryEntry() {
        MainActivity main = Phone.launch(MainActivity.class, null);
        assertTrue(Phone.texts(main).contains("Version 2.60"));
        // Each pair holds a button text and the activity that button must open; the cast in the
        // loop relies on every second entry being an activity class.
        Object[][] ways = {{"Customer Login", LoginActivityCustomer.class}, {"Customer Register", RegisterActivityCustomer.class},
                {"Driver Login", LoginActivityDriver.class}, {"Driver Register", SliderActivity.class},
                {"Quick price estimation", QuickPriceEstimationActivity.class}};
        for (Object[] way : ways) {
            Phone.tap(main, (String) way[0]);
            Phone.reach((Class<? extends Activity>) way[1]);
            // Returning, and confirming the role choice is in front again, keeps each button's
            // check separate from the one before.
            Phone.back();
            Phone.reach(MainActivity.class);
        }
    }
}
