/*
 * Tests the customer's payment methods against the seeded customer record. The tests read the
 * server-side card list under the backend lock to check what each action stored. Adding a card
 * goes through a choice dialog and the payment drop-in; because the drop-in here returns no paid
 * result, the test hands the screen a PaidResult itself. Other cases cover making a card the
 * default, deleting one, the message for tapping the current default and a PayPal attempt that
 * stores nothing.
 */
package com.brinetec.customer.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.api.APIMethod;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.customer.order.activity.CustomerMenuTest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Payment methods: list, add through the payment stand-in, make default, delete; the start of a customer with no card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /** A paid drop-in answer, made here among the tests: the payment stand-in itself never pays. */
    static final class PaidResult extends DropInResult implements Parcelable {
        /**
         * The only state, returned through the nonce object and written to the parcel.
         */
        final String nonce;
        PaidResult(String nonce) { this.nonce = nonce; }
        /**
         * Each call builds a new nonce object whose getNonce returns the stored string.
         */
        @Override public PaymentMethodNonce getPaymentMethodNonce() {
            return new PaymentMethodNonce() { @Override public String getNonce() { return nonce; } };
        }
        @Override public int describeContents() { return 0; }
        /**
         * Writes only the nonce, which is enough for the result to travel as a Parcelable intent
         * extra.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(nonce); }
    }

    @Before
    public void serve() {
        Phone.serve();
    }

    /**
     * A deep copy taken under the lock, so assertions read a snapshot that later server changes
     * cannot alter.
     */
    private static JsonArray cards() {
        synchronized (Backend.LOCK) {
            return Store.server(Store.customers.get("cust-carol")).getAsJsonArray("paymentMethods").deepCopy();
        }
    }

    private static PaymentActivity fromTheMenu() {
        CustomerMenuTest.menu("Payment");
        return Phone.reach(PaymentActivity.class);
    }

    /**
     * Waits until the progress dialog shown while the request runs has closed, then 300 ms more
     * for the drop-in to be started.
     */
    private static void addACard(PaymentActivity payment) {
        Phone.tap(payment, "+ Add payment method");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.creditCardButton).performClick();
        Phone.until("the drop-in is asked for", () -> !APIMethod.getInstance().progressDialog.isShowing());
        Phone.pass(300);
    }

    private static void confirm() {
        // Taps the yes button of whichever dialog opened last, which is the confirmation the
        // previous tap raised.
        OrderSteps.tapInDialog(ShadowDialog.getLatestDialog(), R.id.yesButton);
    }

    @Test
    public void aStoredCustomerWithNoCardAddsOneAndGoesOn() {
        // Removing the payment customer id and emptying the card list gives the seeded customer no
        // payment setup, so the start leads to the payment screen instead of the home.
        synchronized (Backend.LOCK) {
            JsonObject carol = Store.customers.get("cust-carol");
            carol.remove("btCustomerId");
            Store.server(carol).add("paymentMethods", new JsonArray());
        }
        Phone.storedProfile("customer");
        Phone.launch(SplashScreen.class, null);
        PaymentActivity payment = Phone.reach(PaymentActivity.class);
        // When reached from the start, the screen offers Logout.
        assertTrue(Phone.texts(payment).contains("Logout"));
        addACard(payment);
        assertEquals("the payment stand-in answers unpaid: nothing is saved", 0, cards().size());
        Intent paid = new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT", new PaidResult("fake-valid-visa-nonce"));
        // Delivers the paid result as the activity result, with RESULT_OK, and the screen then
        // saves the card on the server.
        shadowOf(payment).callOnActivityResult(10, Activity.RESULT_OK, paid);
        Phone.until("the new card is listed", () -> Phone.texts(payment).contains("************1881"));
        // Exactly one card is saved from the single result.
        assertEquals(1, cards().size());
        Phone.tap(payment, "Done");
        Phone.reach(OrderActivity.class);
        synchronized (Backend.LOCK) {
            // Saving the first card also gave the customer record a payment customer id.
            assertTrue(Store.customers.get("cust-carol").has("btCustomerId"));
        }
    }

    @Test
    public void aCardIsMadeDefaultAndAnotherDeleted() {
        synchronized (Backend.LOCK) {
            // Appends a second card that is not the default, with its image served by the local
            // backend, so the list holds two cards.
            Store.server(Store.customers.get("cust-carol")).getAsJsonArray("paymentMethods").add(JsonParser.parseString("{\"paymentMethod\": \"Card\", "
                    + "\"cardType\": \"MasterCard\", \"last4\": \"4444\", \"token\": \"card-1002\", \"_default\": false, \"imageUrl\": \"http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/cards/mastercard.png\"}"));
        }
        PaymentActivity payment = fromTheMenu();
        Phone.until("both cards are listed", () -> Phone.texts(payment).contains("************4444"));
        // Tapping a card that is not the default asks whether to make it the default; confirm
        // answers yes.
        Phone.tap(payment, "************4444");
        confirm();
        RecyclerView list = payment.findViewById(R.id.recyclerView);
        // The test takes the delete cross becoming visible on the first row as the sign that the
        // default has moved off that card.
        Phone.until("the default moved", () -> list.getChildAt(0).findViewById(R.id.cross).getVisibility() == View.VISIBLE);
        // Index 1 is the card added above, now the default on the server.
        assertTrue(cards().get(1).getAsJsonObject().get("_default").getAsBoolean());
        // Deletes the first row, the seeded card ending 1111, which is no longer the default.
        list.getChildAt(0).findViewById(R.id.cross).performClick();
        confirm();
        Phone.until("the old card is gone", () -> !Phone.texts(payment).contains("************1111"));
        // After the delete, the added card is the only one left and sits at index 0.
        assertEquals("card-1002", cards().get(0).getAsJsonObject().get("token").getAsString());
        assertEquals(1, cards().size());
    }

    @Test
    public void theDefaultCardCannotBeMadeDefaultAgain() {
        PaymentActivity payment = fromTheMenu();
        Phone.until("the card is listed", () -> Phone.texts(payment).contains("************1111"));
        // The seeded card is the default, so the screen shows a message instead of asking for
        // confirmation.
        Phone.tap(payment, "************1111");
        Phone.until("the message", () -> Phone.texts(payment).contains("This card is already your default card"));
    }

    @Test
    public void payPalThroughThePaymentStandInSavesNothing() {
        PaymentActivity payment = fromTheMenu();
        Phone.until("the card is listed", () -> Phone.texts(payment).contains("************1111"));
        Phone.tap(payment, "+ Add payment method");
        // Here the PayPal choice ends in an error toast.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.paypalButton).performClick();
        Phone.until("the error", () -> "PayPal error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // The list still holds only the seeded card.
        assertEquals(1, cards().size());
    }
}
