/*
 * Checks that tapping an attachment thumbnail opens the right full-screen viewer. The photo test
 * uses the order-process test's helpers to take a picture in the loading step of an open job. It
 * waits for the picture to be listed, opens the image viewer, and closes it back to the job. The
 * PDF test uploads a small PDF straight to the backend as a client and attaches the returned URL
 * to the first shipping item of an accepted order. It then opens the file from the order details
 * screen in the PDF viewer.
 */
package com.brinetec.driver.jobs.activity;

import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.click;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.open;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.photo;
import static com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewControllerTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderHistoryDetailsTest;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.ezerapp.R;

import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Order;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An attachment tapped in a list of photos or files opens full screen: a photo in the image viewer, a PDF in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentViewersTest {
    @Before
    public void serve() {
        Phone.serve();
        // Camera and storage access are granted so taking and saving the photo is not stopped by
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPhotoOfTheLoadOpensFullScreen() {
        // The START_LOADING status puts the job at the loading step, where the photo upload
        // controller is shown.
        Order order = Phone.placedOrder("START_LOADING");
        OrderProcessViewController job = open(order);
        DriverPicUploadController loading = step(job, DriverPicUploadController.class);
        photo(job, loading.getView().findViewById(R.id.itemImage));
        RecyclerView photos = loading.getView().findViewById(R.id.itemImagesRecyclerView);
        Phone.until("the photo is listed", () -> photos.getChildCount() == 1);
        click(photos.getChildAt(0).findViewById(R.id.itemImage));
        FullScreenImageActivity viewer = Phone.reach(FullScreenImageActivity.class);
        // The viewer is given the uploaded photo's URL on the test backend, not a local file path.
        assertTrue(viewer.getIntent().getStringExtra("imageFileName").startsWith("http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/uploads/"));
        ImageView image = viewer.findViewById(R.id.image_view);
        Phone.until("the photo is shown", () -> image.getDrawable() != null);
        // Closing the viewer with the cross must return to the same job screen.
        click(viewer.findViewById(R.id.cross));
        Phone.pass(200);
        assertEquals(job, Phone.front());
    }

    @Test
    public void aPdfAttachedToAnOrderOpensInThePdfViewer() throws Exception {
        // A minimal one-page PDF document as ASCII bytes, enough for the viewer to load.
        byte[] pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                .getBytes(StandardCharsets.US_ASCII);
        String url;
        // Posts the file as a multipart form, with the file in the imageCode part; the response's
        // data field holds the stored URL. The try-with-resources block closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/api/client/imageUploadOnS3")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("role", "client").addFormDataPart("imageType", "order")
                        .addFormDataPart("imageCode", "bill-of-lading.pdf", RequestBody.create(MediaType.parse("*/*"), pdf)).build()).build()).execute()) {
            url = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").getAsString();
        }
        Order order = Phone.placedOrder("ACCEPTED");
        // The URL is added under the lock, so the details screen loads the order with exactly this
        // one file in its first item's images.
        synchronized (Backend.LOCK) { order.shippingItems.get(0).getAsJsonArray("images").add(url); }
        RecyclerView files = OrderHistoryDetailsTest.details().findViewById(R.id.itemImagesRecyclerView);
        Phone.until("the file is listed", () -> files.getChildCount() == 1);
        click(files.getChildAt(0).findViewById(R.id.itemImage));
        PdfViewer viewer = Phone.reach(PdfViewer.class);
        assertEquals(url, viewer.getIntent().getStringExtra("imageFileName"));
        // The viewer hides its progress view when loading ends, so a GONE progress view marks the
        // PDF as loaded.
        Phone.until("the PDF is loaded", () -> viewer.findViewById(R.id.progress).getVisibility() == View.GONE);
    }
}
