/*
 * Runs the whole order form to the review step and places the order, checking what Store.orders
 * holds and which messages the listening driver receives. With a driver made available near the
 * pick-up, the order is immediate, is offered to that driver and is then cancelled. With no driver
 * nearby, the app offers the later option, the order is scheduled, a coupon is applied, and
 * drivers only hear of a new order.
 */
package com.brinetec.customer.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Order;
import backend.Store;

/** The review step submits the order to its number and cancels it; coupons and the nearby-driver check. */
@RunWith(RobolectricTestRunner.class)
public class ReviewConfirmOrderTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void anOrderIsPlacedFromTheHomeOfferedToTheDriverNearbyAndCancelled() throws Exception {
        OrderSteps.driverAvailableAt(32.78, -96.80);
        // Phone.listening("driver") returns the list that messages sent to drivers are added to;
        // it is opened before the order, so no message is missed.
        List<String> driver = Phone.listening("driver");
        OrderActivity home = OrderSteps.home();
        OrderSteps.now(home);
        OrderSteps.locations(home, "City Hall", "Fair Park");
        OrderSteps.items(home, "40");
        // The price range shown before the review, compared later with the stored estimate.
        String shown = ((TextView) home.findViewById(R.id.estimatedPriceValue)).getText().toString();
        home.findViewById(R.id.reviewOrderButton).performClick();
        Phone.pass(200);
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.yesButton);
        TextView number = home.findViewById(R.id.orderNoValue);
        // The number is matched by its ending, since the first order in a test is numbered 1001.
        Phone.until("the order number shows", () -> number.getText().toString().endsWith("1001"));
        // Taken as the only order in the store.
        Order order = Store.orders.values().iterator().next();
        assertEquals("OPEN", order.status);
        assertTrue(order.immediate);
        assertEquals("1500 Marilla St, Dallas, TX 75201, USA", order.startAddress);
        // The shown range must equal both stored estimates, printed with two decimals in the same
        // "$ x - $ y" pattern.
        assertEquals(shown, String.format("$ %.2f - $ %.2f", Double.valueOf(order.estimatedMinPrice), Double.valueOf(order.estimatedMaxPrice)));
        // The offer counts only if a driver message contains both customerNotifyToDriver and this
        // order's id.
        Phone.until("the driver is offered the order", () -> driver.stream().anyMatch(m -> m.contains("customerNotifyToDriver") && m.contains(order.orderId)));

        home.findViewById(R.id.cancelButton).performClick();
        Phone.pass(200);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edCancelReason)).setText("Changed my mind");
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.yesButton);
        Phone.until("the order is cancelled", () -> "CANCELLED".equals(order.status));
        // Cancelling returns the home to the location step.
        OrderSteps.on(home, SelectLocationFragment.class);
        Phone.until("the driver hears of the cancel", () -> driver.stream().anyMatch(m -> m.contains("orderCancelFromCustomer")));
    }

    @Test
    public void withNoDriverNearbyTheOrderIsScheduledAndOnlyAKnownCouponApplies() throws Exception {
        List<String> driver = Phone.listening("driver");
        OrderActivity home = OrderSteps.home();
        OrderSteps.now(home);
        OrderSteps.locations(home, "City Hall", "Fair Park");
        OrderSteps.items(home, "40");
        // No driver was made available, so the app offers the later option instead of an immediate
        // order.
        Phone.until("no driver is near", () -> OrderSteps.dialogTexts().contains(Phone.app().getString(R.string.use_later_option)));
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.confirmButton);
        OrderSteps.doneInPicker();

        EditText coupon = home.findViewById(R.id.promoCodeEditText);
        // FREE100 is refused with a toast before a known code is tried.
        coupon.setText("FREE100");
        home.findViewById(R.id.applyButton).performClick();
        Phone.until("the wrong coupon is refused", () -> "This coupon code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        // welcome10 is typed in lower case and ends up stored as WELCOME10.
        coupon.setText("welcome10");
        home.findViewById(R.id.applyButton).performClick();
        TextView price = home.findViewById(R.id.estimatedPriceValue);
        // The discounted range has no space after the $ sign, unlike the undiscounted range in the
        // first test.
        Phone.until("the discounted range shows", () -> price.getText().toString().equals("$24.55 - $29.47"));

        home.findViewById(R.id.reviewOrderButton).performClick();
        Phone.pass(200);
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.yesButton);
        Phone.until("the order is placed", () -> !Store.orders.isEmpty());
        Order order = Store.orders.values().iterator().next();
        assertFalse(order.immediate);
        assertEquals("WELCOME10", order.couponCode);
        Phone.until("drivers hear of the new order", () -> driver.stream().anyMatch(m -> m.contains("newOrderAvailable")));
        // By this point the scheduled order has reached drivers only as newOrderAvailable, with no
        // direct customerNotifyToDriver offer.
        assertFalse(driver.stream().anyMatch(m -> m.contains("customerNotifyToDriver")));
    }
}
