/*
 * Sends order status updates saved offline to the server. A start loads the stored rows on a
 * background task and turns each into a JSON object in the shared orderStatusJsonArray. That array
 * is then walked one entry at a time: local image files go up in one multipart request, the first
 * proof-of-delivery image in another, and returned URLs replace the paths inside the entry. After
 * the last entry the whole array is sent in one request. On acceptance, stored jobs, status rows
 * and cached pictures are deleted in that order. Failed requests broadcast the connection-lost
 * event and keep the rows.
 */
package com.brinetec.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.ApiClient;
import com.brinetec.customer.account.model.ImageUrlsHolder;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.driver.model.OrderListResponse;
import com.brinetec.driver.offlinedatabase.workstatus.OfflineWorkOrderStatus;
import com.brinetec.driver.offlinedatabase.databaseclient.DatabaseClient;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateOrderStatusOffline extends Service {

    /**
     * Built by LoadOrderStatusTask from the stored rows and rewritten in place as uploads return,
     * so the final request carries server URLs instead of local paths; it is touched from
     * AsyncTask post-execute and Retrofit enqueue callbacks, which Android delivers on the main
     * thread.
     */
    private JSONArray orderStatusJsonArray = null;
    private String orderId = null;
    /**
     * Collects one entry's image URLs, both those already on the server and those returned by the
     * upload; it is cleared after each entry so the next entry starts empty.
     */
    private ArrayList<String> imagesUrlsList;
    private Snackbar snackbar;
    /**
     * Receives the order list returned by an accepted status request.
     */
    private ArrayList<Object> offlineProcessedOrders = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance and reused by every entry of a pass.
        imagesUrlsList = new ArrayList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches a new load-and-upload pass; START_NOT_STICKY keeps the
        // system from recreating the service after killing it, so the next connectivity broadcast
        // starts the next pass.
        new LoadOrderStatusTask().execute();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (snackbar != null)
            snackbar.dismiss();
    }

    /**
     * Moves the walk to entry i. Entries go strictly one after another because each path that
     * finishes an entry, including the asynchronous upload callbacks, calls back here with i + 1.
     * Once i passes the end, the array is sent. Example: with two entries the calls run 0, 1, then
     * 2, which triggers the status request.
     */
    private void uploadImages(int i) {
        // A null array means no load has finished, so nothing happens.
        if (orderStatusJsonArray != null) {
            if (i < orderStatusJsonArray.length()) {
                try {
                    JSONObject jObject = orderStatusJsonArray.getJSONObject(i);
                    if (jObject.has("images")) {
                        JSONArray jsonArray = jObject.getJSONArray("images");
                        if (jsonArray.length() > 0) {
                            uploadImage(jsonArray, jObject, 0, i);
                        } else {
                            // With no regular images, the POD array is passed in its place.
                            // uploadImage then routes it to uploadPodImages because the entry's
                            // own images are empty.
                            if (jObject.has("podRequestedImages")) {
                                uploadImage(jObject.getJSONArray("podRequestedImages"), jObject, 0, i);
                            } else {
                                // Neither regular nor POD images: the next entry is taken without
                                // any request.
                                uploadImages(i + 1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Outer Json Array", "Outer" + i);
                try {
                    if (snackbar != null)
                        snackbar.dismiss();
                    Log.e("Outer Json Array", "GetOrderDetail" + orderStatusJsonArray);
                    // Only reached after every entry went through its uploads, because the first
                    // call is made with index 0 on a non-empty array and later calls come from
                    // finished entries.
                    updateWorkOrderStatusOffline(orderStatusJsonArray);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads the images of entry i. imagesJsonArray holds either the entry's own images or, when
     * those are empty, its POD list. Paths containing "https:" are taken as already uploaded and
     * kept as URLs; the rest are sent as files. When the application reports no network, nothing
     * is sent and the walk does not continue in this pass.
     */
    private void uploadImage(JSONArray imagesJsonArray, JSONObject currentObj, int j, int i) {
        ArrayList<MultipartBody.Part> fileToUpload = new ArrayList<>();
        if (EzerApplication.isNetworkConnected()) {
            if (currentObj.has("images")) {
                if (imagesJsonArray.length() > 0) {
                    // The entry's own images go in one multi-file upload. When it has none,
                    // uploadImages passes the POD array in their place, which goes straight to
                    // uploadPodImages.
                    if (currentObj.optJSONArray("images").length() > 0) {
                        try {
                            for (int k = 0; k < imagesJsonArray.length(); k++) {
                                String filesList = imagesJsonArray.getString(k);
                                // The "file:" scheme prefix is stripped so the rest is a plain
                                // path for File, for example "file:/x/a.jpg" becomes "/x/a.jpg".
                                if (filesList.contains("file:")) {
                                    filesList = filesList.replace("file:", "");
                                }
                                if (!filesList.contains("https:")) {
                                    File fileName = new File(filesList);
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), fileName);
                                    // Each file goes as a form part named imageCode under its own
                                    // file name, with the wildcard media type.
                                    fileToUpload.add(MultipartBody.Part.createFormData("imageCode", fileName.getName(), requestFile));
                                } else {
                                    imagesUrlsList.add(filesList);
                                }
                            }
                            // Every image was uploaded before: the entry keeps its URLs and the
                            // walk goes on without a request.
                            if (fileToUpload.isEmpty()) {
                                imagesUrlsList.clear();
                                if (!currentObj.has("podRequestedImages")) {
                                    uploadImages(i + 1);
                                } else {
                                    uploadPodImages(currentObj, i);
                                }
                                return;
                            }
                            // All local files of the entry go in one request, tagged with the
                            // driver role and the order image type.
                            Call<ImageUrlsHolder> jsonCall = ApiClient.getClientWithHeader(getApplicationContext()).create(APIInterface.class).postImageList(fileToUpload, Constants.Roles.driver.name(), Constants.ImageType.order.name());
                            jsonCall.enqueue(new Callback<ImageUrlsHolder>() {
                                @Override
                                public void onResponse(Call<ImageUrlsHolder> call, Response<ImageUrlsHolder> response) {

                                    // A 401 or 402 logs the user out instead of continuing, so the
                                    // walk stops and the stored rows stay.
                                    if (response.code() == 401) {
                                        AppUtils.getInstance().logout(EzerApplication.currentActivity, "You have been logged out from the App.");
                                    } else if (response.code() == 402) {
                                        AppUtils.getInstance().logout(EzerApplication.currentActivity, "Your account is disabled. Please contact Ezer.");
                                    } else {
                                        try {
                                            // getImageUrls is checked for a list; otherwise it is
                                            // cast to a single String, and either shape is
                                            // appended after the URLs collected before the
                                            // request.
                                            if (response.body().getImageUrls() instanceof ArrayList) {
                                                imagesUrlsList.addAll(((ArrayList<String>) response.body().getImageUrls()));
                                            } else {
                                                imagesUrlsList.add((String) response.body().getImageUrls());
                                            }
                                            JSONArray jsonArray = new JSONArray(imagesUrlsList);
                                            // The entry's local paths are replaced by the returned
                                            // URLs, after the ones it already had, so the final
                                            // request carries only server URLs.
                                            currentObj.put("images", jsonArray);

                                            // Cleared before moving on because the list is shared
                                            // across entries; otherwise entry 0's two URLs would
                                            // be placed in front of entry 1's images.
                                            imagesUrlsList.clear();
                                            if (!currentObj.has("podRequestedImages")) {
                                                uploadImages(i + 1);
                                            } else {
                                                uploadPodImages(currentObj, i);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            endWithoutSending();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ImageUrlsHolder> call, Throwable t) {
                                    t.printStackTrace();
                                    endWithoutSending();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // The entry's own images are empty, so the passed array is the POD list,
                        // handled as a single POD upload.
                        uploadPodImages(currentObj, i);
                    }
                } else {
                    // The passed array is empty: the POD upload runs if the entry has one,
                    // otherwise the walk goes to the next entry.
                    if (currentObj.has("podRequestedImages")) {
                        uploadPodImages(currentObj, i);
                    } else {
                        uploadImages(i + 1);
                    }
                }
            }
        }
    }

    /**
     * Uploads only the first POD path of entry i as one file and, on success, replaces the entry's
     * POD list with a one-element array holding the returned URL before moving to entry i + 1. A
     * path that already contains "https:" is kept and the walk moves on without a request.
     */
    private void uploadPodImages(JSONObject currentObject, int i) {
        try {
            String filesList = currentObject.getJSONArray("podRequestedImages").getString(0);
            if (!filesList.contains("https:")) {
                File fileName = new File(filesList);
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), fileName);
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("imageCode", fileName.getName(), requestFile);
                Call<UrlResponse> jsonCall = ApiClient.getClientWithHeader(getApplicationContext()).create(APIInterface.class).postImage(fileToUpload, Constants.Roles.driver.name(), Constants.ImageType.order.name());
                jsonCall.enqueue(new Callback<UrlResponse>() {
                    @Override
                    public void onResponse(Call<UrlResponse> call, Response<UrlResponse> response) {
                        Log.e("Loop", "inside");
                        // As for the image list, 401 and 402 log out and end the walk without
                        // touching the entry.
                        if (response.code() == 401) {
                            AppUtils.getInstance().logout(EzerApplication.currentActivity, "You have been logged out from the App.");
                        } else if (response.code() == 402) {
                            AppUtils.getInstance().logout(EzerApplication.currentActivity, "Your account is disabled. Please contact Ezer.");
                        } else {
                            try {
                                String podImagesUrl = response.body().getUrl();
                                ArrayList<String> podImagesArrayList = new ArrayList<>();
                                podImagesArrayList.add(podImagesUrl);
                                JSONArray jsonArray = new JSONArray(podImagesArrayList);
                                currentObject.put("podRequestedImages", jsonArray);
                                uploadImages(i + 1);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                endWithoutSending();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UrlResponse> call, Throwable t) {
                        t.printStackTrace();
                        endWithoutSending();
                    }
                });
            } else {
                uploadImages(i + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every entry in one request. The JSON array is reparsed by Gson with Object as the
     * element type, which yields lists and maps and turns numeric fields such as stopPoint into
     * Double values, so the API layer can serialize it as the request body. Without a network
     * nothing is sent and the rows stay.
     */
    private void updateWorkOrderStatusOffline(JSONArray getOrderDetailJsonArray) {
        if (EzerApplication.isNetworkConnected()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Object>>() {
            }.getType();
            List currentJobsList = (List) gson.fromJson(getOrderDetailJsonArray.toString(), type);

            Call<OrderListResponse> jsonCall = ApiClient.getClientWithHeader(getApplicationContext()).create(APIInterface.class).updateWorkOrderStatusOffline(currentJobsList);
            jsonCall.enqueue(new Callback<OrderListResponse>() {
                @Override
                public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                    if (response.code() == 401) {
                        AppUtils.getInstance().logout(EzerApplication.currentActivity, "You have been logged out from the App.");
                    } else if (response.code() == 402) {
                        AppUtils.getInstance().logout(EzerApplication.currentActivity, "Your account is disabled. Please contact Ezer.");
                    } else {
                        try {
                            if (response.body() != null) {
                                // Only status 1 counts as accepted; any other status deletes
                                // nothing and sends no broadcast.
                                if (response.body().getStatus() == 1) {
                                    Log.e("OrderUpdated", "offline");
                                    offlineProcessedOrders.addAll(response.body().getOrderList());
                                    // Starts a chain: stored jobs first, then, from that task's
                                    // post-execute, the status rows, then the cached pictures.
                                    new DeleteAllJobsTask().execute();
                                    // These two broadcasts go out as soon as deletion starts, not
                                    // after it completes.
                                    Intent myIntent = new Intent("onProcessingOrderInBackground");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(myIntent);
                                    Intent refreshIntent = new Intent("refreshHomeScreenOnInternetAvailable");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(refreshIntent);
                                }
                            } else {
                                // Retrofit gives a null body for unsuccessful codes other than the
                                // 401 and 402 handled above; the run then ends and nothing is
                                // deleted.
                                endWithoutSending();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderListResponse> call, Throwable t) {
                    t.printStackTrace();
                    endWithoutSending();
                }
            });
        }
    }

    /**
     * Ends a run that could not send its entries: the progress closes as when the network goes, and
     * the stored rows stay for the next connection.
     */
    private void endWithoutSending() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("onInternetChanged"));
    }

    public class LoadOrderStatusTask extends AsyncTask<Void, Void, List<OfflineWorkOrderStatus>> {

        /**
         * Private, so only code inside this service can create the task.
         */
        private LoadOrderStatusTask() {
        }

        @Override
        protected List<OfflineWorkOrderStatus> doInBackground(Void... voids) {
            // Reads every stored status row off the main thread.
            return DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .workOrderStatus()
                    .getOrderData();
        }

        @Override
        protected void onPostExecute(List<OfflineWorkOrderStatus> offlineList) {
            super.onPostExecute(offlineList);
            // A new array replaces any earlier pass's array, so the walk starts from the rows just
            // read.
            orderStatusJsonArray = new JSONArray();
            // one JSON object per stored order status
            for (OfflineWorkOrderStatus offlineWorkOrderStatus : offlineList) {
                try {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("orderId", offlineWorkOrderStatus.getOrderId());
                    jsonobj.put("orderStatus", offlineWorkOrderStatus.getOrderStatus());
                    jsonobj.put("multiWOStatus", offlineWorkOrderStatus.getMultiWOStatus());
                    jsonobj.put("stopPoint", offlineWorkOrderStatus.getStopPoint());
                    jsonobj.put("startTime", offlineWorkOrderStatus.getStartTime());

                    // images is set even when empty, because uploadImages goes no further for an
                    // entry without that key; POD images are added only when present.
                    if (offlineWorkOrderStatus.getImagesList() != null && offlineWorkOrderStatus.getImagesList().size() > 0) {
                        JSONArray jsonArray = new JSONArray(offlineWorkOrderStatus.getImagesList());
                        jsonobj.put("images", jsonArray);
                    } else
                        jsonobj.put("images", new JSONArray());
                    if (offlineWorkOrderStatus.getPodImagesList() != null && offlineWorkOrderStatus.getPodImagesList().size() > 0) {
                        JSONArray podJsonArray = new JSONArray(offlineWorkOrderStatus.getPodImagesList());
                        jsonobj.put("podRequestedImages", podJsonArray);
                    }

                    jsonobj.put("driverId", offlineWorkOrderStatus.getDriverId());
                    orderStatusJsonArray.put(jsonobj);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                Log.e("JsonArray Length", "ssss" + orderStatusJsonArray);
                // With no stored rows there is nothing to send, so neither the broadcast nor the
                // walk happens.
                if (orderStatusJsonArray.length() != 0) {
                    Intent myIntent = new Intent("onBeforeProcessingOrderInBackground");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(myIntent);
                    // Starts the sequential walk at entry 0.
                    uploadImages(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clears the stored jobs table off the main thread, then chains into CleanupOfflineDataTask so
     * the status rows are removed only after the jobs.
     */
    public class DeleteAllJobsTask extends AsyncTask<Void, Void, Integer> {

        private DeleteAllJobsTask() {
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .driverMyJobsDao()
                    .deleteAll();
        }

        @Override
        protected void onPostExecute(Integer deletedJobs) {
            super.onPostExecute(deletedJobs);
            Log.e("Delete All Jobs", deletedJobs + "");
            new CleanupOfflineDataTask().execute();
        }
    }

    /**
     * Deletes the stored status rows off the main thread, then removes the files of the app's
     * folder under the public Pictures directory and the folder itself.
     */
    public class CleanupOfflineDataTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            return DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .workOrderStatus()
                    .delete();
        }

        @Override
        protected void onPostExecute(Integer deleteStatus) {
            super.onPostExecute(deleteStatus);
            Log.e("onPostExecute", "onPostExecute");
            //delete cached images
            try {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Ezer");
                if (dir.isDirectory()) {
                    // Only files directly in the folder are deleted; nested folders are not
                    // walked, and File.delete removes a folder only once it is empty.
                    File[] children = dir.listFiles();

                    for (int i = 0; i < children.length; i++) {
                        children[i].delete();
                    }
                }
                if (dir.list() != null && dir.list().length == 0)
                    dir.delete();
                else {
                    dir.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
