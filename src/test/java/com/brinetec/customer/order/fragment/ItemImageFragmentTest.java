/*
 * Takes the order form through OrderSteps up to the item step. It checks photo upload and deletion
 * against Store.uploads, the price range shown on the review step, and the two checks that keep
 * the form on the item step. Store.uploads is the count held on the server side and the adapter
 * count is the list on screen, and both must drop to one after a delete.
 */
package com.brinetec.customer.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/** Photos are uploaded and deleted, and the items are priced for the review. */
@RunWith(RobolectricTestRunner.class)
public class ItemImageFragmentTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void photosAreUploadedOneIsDeletedAndTheItemsArePriced() {
        OrderActivity home = OrderSteps.home();
        OrderSteps.now(home);
        OrderSteps.locations(home, "City Hall", "Fair Park");
        OrderSteps.describe(home, "40");
        OrderSteps.addPhoto(home);
        Phone.until("the first photo is uploaded", () -> Store.uploads.size() == 1);
        // The second photo is added only after the first upload has been counted.
        Phone.pass(200);
        OrderSteps.addPhoto(home);
        RecyclerView photos = home.findViewById(R.id.itemImagesRecyclerView);
        Phone.until("both photos are listed", () -> photos.getChildCount() == 2);
        // Deleting the first row is checked twice: once in the server's upload count and once in
        // the adapter.
        photos.getChildAt(0).findViewById(R.id.iconDelete).performClick();
        Phone.until("the photo is deleted on the server", () -> Store.uploads.size() == 1);
        Phone.until("one photo is listed", () -> photos.getAdapter().getItemCount() == 1);

        home.findViewById(R.id.doneButton).performClick();
        OrderSteps.on(home, ReviewConfirmOrder.class);
        // This range belongs to the description 40 and the route from City Hall to Fair Park, with
        // one photo kept.
        assertEquals("$ 27.28 - $ 32.74", ((TextView) home.findViewById(R.id.estimatedPriceValue)).getText().toString());
    }

    @Test
    public void anOverWeightOrAMissingPhotoStopsTheItems() {
        OrderActivity home = OrderSteps.home();
        OrderSteps.now(home);
        OrderSteps.locations(home, "City Hall", "Fair Park");
        OrderSteps.describe(home, "600");
        home.findViewById(R.id.doneButton).performClick();
        Phone.pass(200);
        // The description 600 is refused with the overweight message from the app's strings,
        // before any photo is asked for.
        assertEquals(Phone.app().getString(R.string.overwightpopupmessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        OrderSteps.describe(home, "40");
        home.findViewById(R.id.doneButton).performClick();
        Phone.pass(500);
        assertEquals(Phone.app().getString(R.string.upload_images), OrderSteps.snackbar(home));
        // With 40 but no photo, the snackbar asks for images and the current fragment stays
        // ItemImageFragment.
        assertEquals(ItemImageFragment.class, home.currentFragment.getClass());
    }
}
