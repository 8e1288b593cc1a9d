/*
 * Loads stored order-processing photos from the local database and passes them to the fragment
 * shown on the order-process screen. It can also clear the stored photos. Each public method
 * starts one AsyncTask: the DAO call runs in doInBackground off the main thread, and onPostExecute
 * runs on the main thread. There, the JSON text of one image column is parsed into a list of
 * strings, appended to the fragment in R.id.frameLayout, and that fragment is told to redraw. The
 * held context is the only link to that screen.
 */
package com.brinetec.driver.jobs.fragment.imagetasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.brinetec.EzerApplication;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.brinetec.driver.jobs.fragment.ProofOfDocumentRequiredFragment;
import com.brinetec.driver.offlinedatabase.databaseclient.DatabaseClient;
import com.brinetec.driver.offlinedatabase.processingimages.OrderProcessingImages;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImageDisplayViewModel extends ViewModel {


    /**
     * Both load tasks check this in onPostExecute; unless it is the OrderProcessViewController
     * hosting the image fragments, loaded images are never delivered.
     */
    public Context context;

    public ImageDisplayViewModel(Context context) {
        this.context = context;
    }

    /**
     * Returns before the query finishes; images arrive later through
     * DriverPicUploadController.changeImageView. status must be non-null, because ImagesLoadTask
     * calls equalsIgnoreCase on it.
     */
    public void getImagesToDisplay(String status, int stopPoint) {
        new ImagesLoadTask(status, stopPoint).execute();
    }

    /**
     * Same lookup as getImagesToDisplay, but it reads the POD image column and delivers to a
     * ProofOfDocumentRequiredFragment.
     */
    public void getPODImagesToDisplay(String status, int stopPoint) {
        new PodImagesLoadTask(status, stopPoint).execute();
    }

    public void deleteImages() {
        new DeleteImagesTask().execute();
    }

    private class PodImagesLoadTask extends AsyncTask<Void, Void, OrderProcessingImages> {
        private String statusType;
        private int stopPoint;

        private PodImagesLoadTask(String status, int stopPoint) {
            this.statusType = status;
            this.stopPoint = stopPoint;
        }

        @Override
        protected OrderProcessingImages doInBackground(Void... voids) {
            // The database is opened with the application context rather than the held context.
            OrderProcessingImages images = DatabaseClient.getInstance(EzerApplication.getAppContext()).getAppDatabase()
                    .orderProcessingImagesDao().getImages(statusType, stopPoint);
            return images;
        }

        @Override
        protected void onPostExecute(OrderProcessingImages orderProcessingImages) {
            super.onPostExecute(orderProcessingImages);

            // A null row, meaning nothing is stored for this status and stop, leaves the fragment
            // untouched.
            if (orderProcessingImages != null) {
                List<String> imagesArray = new ArrayList<>();

                    // If the stored text is not a JSON array, the list stays empty; if an element
                    // fails partway, the elements before it are kept and still delivered.
                    try {
                        JSONArray jsonArray = new JSONArray(orderProcessingImages.getPodImages());
                        for (int k = 0; k < jsonArray.length(); k++) {
                            imagesArray.add(jsonArray.getString(k));
                        }
                        Log.e("JsonArray","getPodImages"+ jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                Log.e("GetImagesToDisplayPOd", "onPostExecute" + imagesArray);
                if (context instanceof OrderProcessViewController) {
                    // Looks up whichever fragment currently occupies the container; if it is of
                    // another type, the parsed images are discarded.
                    Fragment fragment = ((OrderProcessViewController) context).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    // addAll appends to the fragment's existing list rather than replacing it, so
                    // entries already there are kept before changeImageView redraws.
                    if (fragment instanceof ProofOfDocumentRequiredFragment) {
                        ((ProofOfDocumentRequiredFragment) fragment).imagesArray.addAll(imagesArray);
                        ((ProofOfDocumentRequiredFragment) fragment).changeImageView();

                    }
                }
            }
        }
    }

    private class ImagesLoadTask extends AsyncTask<Void, Void, OrderProcessingImages> {
        private String statusType;
        private int stopPoint;

        private ImagesLoadTask(String status, int stopPoint) {
            this.statusType = status;
            this.stopPoint = stopPoint;
        }

        @Override
        protected OrderProcessingImages doInBackground(Void... voids) {
            OrderProcessingImages images = DatabaseClient.getInstance(EzerApplication.getAppContext()).getAppDatabase()
                    .orderProcessingImagesDao().getImages(statusType, stopPoint);
            return images;
        }

        @Override
        protected void onPostExecute(OrderProcessingImages orderProcessingImages) {
            super.onPostExecute(orderProcessingImages);

            if (orderProcessingImages != null) {
                List<String> imagesArray = new ArrayList<>();

                // Before images for the start of loading or unloading, after images otherwise
                if (statusType.equalsIgnoreCase(Constants.OrderStatusType.START_LOADING.name())
                        || statusType.equalsIgnoreCase(Constants.OrderStatusType.BEFORE_UNLOAD.name())) {
                    // Example: status "start_loading" matches START_LOADING ignoring case and
                    // reads getBeforeImages; any status other than START_LOADING or BEFORE_UNLOAD
                    // reads getAfterImages.
                    try {
                        JSONArray jsonArray = new JSONArray(orderProcessingImages.getBeforeImages());
                        for (int k = 0; k < jsonArray.length(); k++) {
                            imagesArray.add(jsonArray.getString(k));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(orderProcessingImages.getAfterImages());
                        for (int k = 0; k < jsonArray.length(); k++) {
                            imagesArray.add(jsonArray.getString(k));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (context instanceof OrderProcessViewController) {
                    Fragment fragment = ((OrderProcessViewController) context).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    // Delivery happens only when the visible fragment is a
                    // DriverPicUploadController.
                    if (fragment instanceof DriverPicUploadController) {
                        ((DriverPicUploadController) fragment).imagesArray.addAll(imagesArray);
                        ((DriverPicUploadController) fragment).changeImageView();

                    }
                }
            }
        }
    }

    private class DeleteImagesTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            // Unlike getImages, this argument-less delete takes no status or stop; it returns the
            // number of rows removed.
            int rowDeleted = DatabaseClient.getInstance(EzerApplication.getAppContext()).getAppDatabase()
                    .orderProcessingImagesDao().delete();
            return rowDeleted;
        }

        @Override
        protected void onPostExecute(Integer rowDeleted) {
            // The row count is ignored, and nothing is notified when deletion finishes, so callers
            // cannot sequence a reload after it.
            super.onPostExecute(rowDeleted);
        }
    }
}
