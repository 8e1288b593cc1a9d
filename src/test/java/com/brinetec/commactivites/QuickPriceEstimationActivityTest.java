/*
 * Tests the price estimate that needs no account. One test fills both zip codes and reads the
 * price range the screen fetches. The other drives the error paths: a missing zip marks its field,
 * then a valid pair fills the price and an unknown zip marks the field and empties the price.
 */
package com.brinetec.commactivites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.Phone;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two zip codes give the price range, from the role choice, without an account. */
@RunWith(RobolectricTestRunner.class)
public class QuickPriceEstimationActivityTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void twoZipCodesGiveThePriceRange() {
        // Starts from the role choice's button rather than launching the screen, proving the way
        // in works with no stored profile.
        Phone.launch(MainActivity.class, null).findViewById(R.id.priceestimation).performClick();
        QuickPriceEstimationActivity screen = Phone.reach(QuickPriceEstimationActivity.class);
        ((EditText) screen.findViewById(R.id.pickupzipcode)).setText("75201");
        ((EditText) screen.findViewById(R.id.destinationzipcode)).setText("75210");
        screen.findViewById(R.id.buttonGetPriceEstimation).performClick();
        TextView price = screen.findViewById(R.id.expected_price_value);
        // The range is filled in after the backend answers, so the test polls until the text is
        // non-empty.
        Phone.until("the price range shows", () -> price.getText().length() > 0);
        assertEquals("$ 23.28 - $ 27.94", price.getText().toString());
    }

    @Test
    public void anEmptyOrUnknownZipMarksItsFieldAndClearsThePrice() {
        QuickPriceEstimationActivity screen = Phone.launch(QuickPriceEstimationActivity.class, null);
        EditText pickUp = screen.findViewById(R.id.pickupzipcode), dropOff = screen.findViewById(R.id.destinationzipcode);
        pickUp.setText("75201");
        screen.findViewById(R.id.buttonGetPriceEstimation).performClick();
        // Asserted straight after the click with no wait: an empty drop-off field is marked
        // without waiting for any answer.
        assertEquals(R.drawable.drawable_edit_text_error_background, shadowOf(dropOff.getBackground()).getCreatedFromResId());
        // Lets pending work finish before the field is corrected.
        Phone.pass(100);
        dropOff.setText("75210");
        screen.findViewById(R.id.buttonGetPriceEstimation).performClick();
        // A valid pair first fills the price, so the later assertion that it is empty shows that
        // the unknown zip cleared it.
        Phone.until("the price range shows", () -> ((TextView) screen.findViewById(R.id.expected_price_value)).getText().length() > 0);
        // The backend is expected not to know this zip, so the screen marks the drop-off field
        // again.
        dropOff.setText("99999");
        screen.findViewById(R.id.buttonGetPriceEstimation).performClick();
        Phone.until("the unknown zip is marked", () -> shadowOf(dropOff.getBackground()).getCreatedFromResId() == R.drawable.drawable_edit_text_error_background);
        assertEquals("", ((TextView) screen.findViewById(R.id.expected_price_value)).getText().toString());
    }
}
