/*
 * Checks the location step on the customer home. A current order stored beforehand is listed, and
 * the later choice, business name and unit go on to the item step inside the parcelled
 * ScheduledOrder. A missing start address, or the same address given twice, is refused with a
 * toast. suggest takes a field index, 0 for the start and 1 for the end, as the messages show.
 */
package com.brinetec.customer.order.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Order;
import backend.Store;

/** The home lists current orders and takes the pick-up, drop-off and time, then the distance and time. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationFragmentTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void addressesAndALaterTimeGoOnToTheItemsWithDistanceAndTime() {
        Order current = new Order();
        current.customerId = "cust-carol";
        current.startAddress = "1717 N Harwood St, Dallas, TX 75201, USA";
        current.destinationAddress = "8008 Herb Kelleher Way, Dallas, TX 75235, USA";
        // The order is added under Backend.LOCK before the home opens, so the home's first load of
        // current orders includes it.
        synchronized (Backend.LOCK) {
            Store.add(current);
        }
        OrderActivity home = OrderSteps.home();
        RecyclerView list = home.findViewById(R.id.currentOrderRecyclerView);
        Phone.until("the current order is listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        OrderSteps.later(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.dateTimeLayout).getVisibility());
        ((EditText) home.findViewById(R.id.startBusinessName)).setText("City Hall");
        ((EditText) home.findViewById(R.id.startUnitEditText)).setText("Room 5");
        ItemImageFragment items = OrderSteps.locations(home, "Marilla", "Grand Ave");
        // The item fragment's arguments carry the order under the key object.
        ScheduledOrder order = items.getArguments().getParcelable("object");
        // Distance and time arrive as strings.
        assertEquals("2", order.getTotalDistance());
        assertEquals("4", order.getTotalTime());
        // The business name and the unit are joined with one space.
        assertEquals("City Hall Room 5", order.getStartAddressUnitNumber());
        assertEquals(2, OrderTypeFragment.orderTypeSelected);
    }

    @Test
    public void noAddressOrTheSameAddressTwiceIsRefused() {
        OrderActivity home = OrderSteps.home();
        OrderSteps.now(home);
        home.findViewById(R.id.getMovingButton).performClick();
        Phone.pass(200);
        assertEquals("Please enter Start Location", ShadowToast.getTextOfLatestToast());
        // After the empty start is refused, City Hall is taken for the start and then again for
        // the end.
        OrderSteps.suggest(home, 0, "City Hall");
        OrderSteps.confirm(home);
        OrderSteps.on(home, SelectLocationFragment.class);
        OrderSteps.suggest(home, 1, "City Hall");
        OrderSteps.confirm(home);
        OrderSteps.on(home, SelectLocationFragment.class);
        home.findViewById(R.id.getMovingButton).performClick();
        Phone.pass(500);
        assertEquals("Start Location and End Location must be different", ShadowToast.getTextOfLatestToast());
        // The refused step leaves SelectLocationFragment as the current fragment.
        assertEquals(SelectLocationFragment.class, home.currentFragment.getClass());
    }
}
