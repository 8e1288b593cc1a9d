/*
 * Runs the proof-of-document step of a driver's order flow. The driver photographs or picks a
 * single image. Online, the image is uploaded; offline, it is kept as a local compressed path.
 * Either way it is shown in a horizontal list and mirrored into the unfinished-order store so the
 * step can be resumed. The host activity must be an OrderProcessViewController: this code reads
 * its currentIndex, currentMuliWorkStatus and dataToSend, and advances its page and stop. Pressing
 * done sends the LOADED or UNLOADED status to the server, or saves it locally when offline, and
 * handleStatusChange then clears stored images and moves to the next page.
 */
package com.brinetec.driver.jobs.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.AdapterNotifyListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.OrderProcessOfflineViewModel;
import com.brinetec.driver.jobs.fragment.imagetasks.ImageDisplayViewModel;
import com.brinetec.driver.jobs.model.DriverOrderStatus;
import com.brinetec.driver.jobs.model.ImageList;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.PhotoHelper;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;

import retrofit2.Call;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the image adapter's listener, so adapter callbacks for a list position come back
 * into onAdapterNotify.
 */
public class ProofOfDocumentRequiredFragment extends Fragment implements AdapterNotifyListener {
    @BindView(R.id.header)
    TextView headerText;
    @BindView(R.id.subHeader)
    RobotoBoldText subHeaderText;
    @BindView(R.id.orderNumber)
    TextView orderNo;
    @BindView(R.id.backNavigationIcon)
    ImageView backNavigationIcon;
    @BindView(R.id.cameraLayoutTop)
    RelativeLayout cameraLayoutTop;
    @BindView(R.id.itemImageExtra)
    ImageView itemImageExtra;
    @BindView(R.id.itemImagesRecyclerView)
    RecyclerView itemImagesRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progress;

    /**
     * Request codes handed to PhotoHelper.alertPopUp and matched again in onActivityResult: camera
     * is 1, gallery is 2.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGE = 2;
    /**
     * Set by the caller before the view is created, since onCreateView reads its order number at
     * once; offline status saves write onto this same object.
     */
    public Order driverAvailableJobs;
    private AlertDialog alertDialog;
    /**
     * Either set by the caller or created empty in onCreateView; the adapter is built over this
     * same list, so an add here followed by notifyDataSetChanged shows up on screen.
     */
    public List<String> imagesArray;
    /**
     * Must be set before onCreateView; LOADED and UNLOADED are the values that choose the image
     * payload, the image sync and the next page.
     */
    public Constants.OrderStatusType statusType;
    private ItemImageAdapter adapterItemImage;
    private File mFileTemp;
    private OrderProcessOfflineViewModel viewModel;
    /**
     * Holds the DriverOrderStatus built by the last offline sendStatusToServer call, so
     * handleStatusChange can save it again with a FINISHED status.
     */
    private DriverOrderStatus updateWorkStatusOnFinished;
    /**
     * operationPerformed is "" except while onAdapterNotify runs, when it is "delete"; imageUrl is
     * the last image added or removed. Both are passed to updateUnfinishedOrderPodImages.
     */
    private String operationPerformed = "", imageUrl;
    /**
     * Loads stored proof images for this status and stop, and deletes them once the status is
     * accepted.
     */
    private ImageDisplayViewModel saveImagesInDBVM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.proof_of_document_required, container, false);
        ButterKnife.bind(this, rootView);
        viewModel = new OrderProcessOfflineViewModel(getActivity());
        //getting data from database
        saveImagesInDBVM = new ImageDisplayViewModel(getActivity());
        // Requests the proof images already stored for this status at the activity's current stop.
        saveImagesInDBVM.getPODImagesToDisplay(statusType.name(), ((OrderProcessViewController) getActivity()).currentIndex);
        // Resets the flag to "0"; sendStatusToServer sets it to "1" once the status is accepted
        // online or saved offline.
        AppUtils.getInstance().savePreferences(getActivity(), "podUploaded", "0");
        backNavigationIcon.setImageResource(R.mipmap.ic_icon_view_detail);
        // Uses %d for the number, so getOrderNumber must return an integer type or String.format
        // throws.
        headerText.setText(String.format("%s %d", getString(R.string.order), driverAvailableJobs.getOrderNumber()));
        subHeaderText.setVisibility(View.VISIBLE);
        subHeaderText.setText(getString(R.string.proof_of_delivery_picture));
        // A preset list means images were restored, so the placeholder is swapped for the camera
        // layout; a null list starts empty.
        if (imagesArray == null) {
            imagesArray = new ArrayList<String>();
        } else
            changeImageView();

        // Must run before any upload completes, because uploadImage calls notifyDataSetChanged on
        // the adapter created here.
        setRecyclerView();
        // Records this step in the unfinished-order store each time the view is created.
        saveToDatabase();
        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((OrderProcessViewController) getActivity()).imagePicking = true;
        // Camera results are handled only for RESULT_OK. The photo at
        // PhotoHelper.mCurrentPhotoPath is compressed with the online or offline variant,
        // depending on connectivity, and passed to uploadImage.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                // Closes the chooser dialog that addPhoto opened.
                alertDialog.dismiss();
                if (resultCode == 0) {
                } else {
                    uploadImage(EzerApplication.isNetworkConnected() ? PhotoHelper.compressImage(getActivity(), PhotoHelper.mCurrentPhotoPath) : PhotoHelper.compressImageInOffline(getActivity(), PhotoHelper.mCurrentPhotoPath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            // Gallery results arrive for any result code; a code of 0, which is RESULT_CANCELED,
            // does nothing.
            try {
                alertDialog.dismiss();
                if (resultCode == 0) {
                } else {
                    // Copies the picked content through the content resolver into a fresh temp
                    // file; try-with-resources closes both streams even if the copy throws.
                    mFileTemp = PhotoHelper.createTempFile(getActivity());
                    try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        PhotoHelper.copyStream(inputStream, fileOutputStream);
                    }
                    uploadImage(EzerApplication.isNetworkConnected() ? PhotoHelper.compressImage(getActivity(), PhotoHelper.mCurrentPhotoPath) : PhotoHelper.compressImageInOffline(getActivity(), PhotoHelper.mCurrentPhotoPath));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*upload Image */
    private void uploadImage(final String url) {
        // Online, the compressed file is uploaded as a multipart driver/order image and the
        // server's returned URL is what gets stored. Offline, the local path itself is listed and
        // stored, and no upload is tried.
        if (EzerApplication.isNetworkConnected()) {
            try {
                progress.setVisibility(View.VISIBLE);
                APIMethod.getInstance().uploadMultipart(url, getActivity(), Constants.Roles.driver.name(), Constants.ImageType.order.name(), new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                        progress.setVisibility(View.GONE);
                        // Appends the URL, switches off the placeholder, refreshes the adapter and
                        // then updates the unfinished-order record, in that order, so the record
                        // includes the new image.
                        imagesArray.add(((UrlResponse) jsonObjectResponse).getUrl());
                        changeImageView();
                        imageUrl = ((UrlResponse) jsonObjectResponse).getUrl();
                        adapterItemImage.notifyDataSetChanged();
                        sendImagesToDatabase();
                        ((OrderProcessViewController) getActivity()).imagePicking = false;
                        ((OrderProcessViewController) getActivity()).getOrderDetails();
                        /*Deleting all files from here*/
                        try {
                            // After a successful upload, deletes every file under the public
                            // Pictures/Ezer folder and then the folder itself.
                            String sdCardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Ezer";
                            File newdir = new File(sdCardPath);
                            if (newdir.isDirectory()) {

                                File[] files = newdir.listFiles();

                                for (int i = 0; i < files.length; i++) {
                                    files[i].delete();
                                }
                            }
                            if (newdir.list() != null && newdir.list().length == 0) {
                                newdir.delete();
                            } else {
                                newdir.delete();
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                // If starting the upload throws, the spinner is hidden and no image is added.
                progress.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else {
            // Offline path: the list, the view, the adapter and the stored record are updated the
            // same way as on upload success, using the local compressed path.
            imagesArray.add(url);
            changeImageView();
            adapterItemImage.notifyDataSetChanged();
            imageUrl = url;
            sendImagesToDatabase();
        }
    }

    /**
     * Routes the bound clicks. The three image views share one branch, the done button is handled
     * here, and the rest delegate to the host activity.
     */
    @OnClick({R.id.itemImageExtra, R.id.itemImage, R.id.backNavigationIcon, R.id.callImageView,
            R.id.cancelButton, R.id.doneButton, R.id.iconAddMore})
    protected void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.itemImage:
            case R.id.itemImageExtra:
            case R.id.iconAddMore:
                // Only one proof image is allowed. With 0 images the picker opens; with 1 a
                // validation toast is shown instead.
                if (imagesArray.size() == 1)
                    AppUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.upload_pod_image_validation));
                else
                    addPhoto();
                break;
            case R.id.backNavigationIcon:
                ((OrderProcessViewController) getActivity()).onClickViewOrderButton(view);
                break;
            case R.id.callImageView:
                ((OrderProcessViewController) getActivity()).makeCall();
                break;

            case R.id.cancelButton:
                ((OrderProcessViewController) getActivity()).declinePopUp();
                break;
            case R.id.doneButton:
                nextButtonAction();
                break;

        }
    }

    /**
     * Writes an OrderStatusDetails for this order to the unfinished-order store with an empty
     * operation. It carries before/after images and the start time when the activity's dataToSend
     * map holds them.
     */
    private void saveToDatabase() {
        /*Storing Record In Database*/
        OrderProcessViewController obj = (OrderProcessViewController) getActivity();
        String status = "", multiWorkStatus = "";
        int currentIndex = 0;
        // For a single work order, status is statusType and the stop is 0. For a multi-stop order,
        // the activity's multi status becomes the status, statusType goes to the multi field and
        // the stop is currentIndex. For example, UNLOADED at stop 2 under
        // MULTI_ORDER_DROP_IN_TRANSIT stores that status, "UNLOADED" and 2.
        if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            status = statusType.name();
        } else {
            status = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;
            multiWorkStatus = statusType.name();
            currentIndex = ((OrderProcessViewController) getActivity()).currentIndex;
        }
        OrderStatusDetails orderStatusDetails = new OrderStatusDetails();
        orderStatusDetails.setStatus(status);
        orderStatusDetails.setMultiWOStatus(multiWorkStatus);
        orderStatusDetails.setStop(currentIndex);
        // When dataToSend is null, no images or start time are set. The start time is copied only
        // when beforeImages is present, and the casts assume the map holds List<String> and Long
        // values.
        if (obj.dataToSend != null) {
            List<String> imagesArray = (List<String>) obj.dataToSend.get("beforeImages");
            if (imagesArray != null) {
                Long startTime = (Long) obj.dataToSend.get("startTime");
                orderStatusDetails.setBeforeImages(imagesArray);
                orderStatusDetails.setStartTime(startTime);
            }
            List<String> afterImagesArray = (List<String>) obj.dataToSend.get("afterImages");
            if (afterImagesArray != null) {
                orderStatusDetails.setAfterImages(afterImagesArray);
            }
        }
        orderStatusDetails.setOrderId(obj.driverAvailableJobs.getOrderId());
        String operation = "";
        orderStatusDetails.setOperationPerfromed(operation);
        UnfinishedOrderManage manage = new UnfinishedOrderManage();
        manage.updateUnfishedOrder(orderStatusDetails, getActivity());

    }

    /**
     * The placeholder shows while the list is empty; the camera layout shows once it has at least
     * one image.
     */
    public void changeImageView() {
        if (imagesArray.size() > 0) {
            itemImageExtra.setVisibility(View.GONE);
            cameraLayoutTop.setVisibility(View.VISIBLE);
        } else {
            itemImageExtra.setVisibility(View.VISIBLE);
            cameraLayoutTop.setVisibility(View.GONE);

        }
    }

    /*
     * Method to set up RecyclerView
     * */
    private void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(mLayoutManager);
        // Gives the adapter this fragment as its listener and the same imagesArray instance it
        // keeps updating.
        adapterItemImage = new ItemImageAdapter(getContext(), imagesArray, this, true);
        itemImagesRecyclerView.setAdapter(adapterItemImage);

    }

    /**
     * Called by the adapter for a list position. It refreshes the placeholder and sends that
     * position's URL to the store tagged "delete". It then resets the tag to "" so later adds are
     * not recorded as deletes.
     */
    @Override
    public void onAdapterNotify(int position) {
        changeImageView();
        operationPerformed = "delete";
        imageUrl = imagesArray.get(position);
        sendImagesToDatabase();
        operationPerformed = "";
    }

    /*
     * Method to add item photo*/
    private void addPhoto() {
        // Keeps the dialog so onActivityResult can dismiss it; the chosen source returns through
        // one of the two request codes.
        alertDialog = PhotoHelper.alertPopUp(getActivity(), REQUEST_GALLERY_IMAGE, REQUEST_IMAGE_CAPTURE);
    }

    /*
     * Next button action
     * */
    private void nextButtonAction() {
        // Done is refused with a toast while no image has been added.
        if (imagesArray.isEmpty())
            AppUtils.getInstance().showToast(getActivity(), getString(R.string.uploadImageError));
        else
            sendStatusToServer();
    }


    /*
     * Api call to update booking status at server
     * */
    private void sendStatusToServer() {
        int currentIndex = 0;
        //storing updated order status in model
        DriverOrderStatus driverOrderStatus = new DriverOrderStatus();
        driverOrderStatus.setOrderId(driverAvailableJobs.getOrderId());
        // The driver id is read from stored preferences under "Id".
        driverOrderStatus.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));
        String status = "", multiWO = "";
        if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            status = statusType.name();

        } else {
            status = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;
            multiWO = statusType.name();
            currentIndex = ((OrderProcessViewController) getActivity()).currentIndex;
        }
        // The home screen is told the status before the request is made, so it updates whether the
        // call succeeds, fails or is saved offline.
        sendOrderStatusToHomeScreen(status);
        // LOADED sends empty before/after lists as loading images, with the activity's saved start
        // time; dataToSend must hold "startTime" here because toString is called on it. UNLOADED
        // uses the current time, fills unloading images and attaches imagesArray as proof images.
        // Other status types set neither.
        if (statusType == Constants.OrderStatusType.LOADED) {
            ImageList imageList = new ImageList();
            imageList.setBeforeImages(new ArrayList<String>());
            imageList.setAfterImages(new ArrayList<String>());
            imageList.setStartTime(((OrderProcessViewController) getActivity()).dataToSend.get("startTime").toString());
            driverOrderStatus.setLoadingImages(imageList);
            driverOrderStatus.setUnloadingImages(new ImageList());
        } else if (statusType == Constants.OrderStatusType.UNLOADED) {
            ImageList imageList = new ImageList();
            imageList.setBeforeImages(new ArrayList<String>());
            imageList.setAfterImages(new ArrayList<String>());
            imageList.setStartTime(String.valueOf(System.currentTimeMillis()));
            driverOrderStatus.setLoadingImages(new ImageList());
            driverOrderStatus.setUnloadingImages(imageList);
            driverOrderStatus.setPodRequestedImages(imagesArray);

        }

        driverOrderStatus.setOrderStatus(status);
        driverOrderStatus.setMultiWOStatus(multiWO);
        // Stays 0 for a single work order; for a multi-stop order it is currentIndex sent as text,
        // so 2 becomes "2".
        driverOrderStatus.setStopPoint(currentIndex + "");

        // Online: status 1 marks the proof as uploaded and advances the flow; status 5 shows the
        // pause popup with the server message; any other code leaves the page unchanged.
        if (EzerApplication.isNetworkConnected()) {
            Call<JsonObjectResponse> apiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).updateWorkOrderStatus(driverOrderStatus);
            APIMethod.getInstance().retrofitMethods(apiCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                    if (jsonObjectResponse.getStatus() == 1) {
                        AppUtils.getInstance().savePreferences(getActivity(), "podUploaded", "1");
                        handleStatusChange();
                    } else if (jsonObjectResponse.getStatus() == 5) {
                        ((OrderProcessViewController) getActivity()).pausePopUp(jsonObjectResponse.getMessage());
                    }
                }
            }, true, true);
        } else {
            //storing status locally while offline
            AppUtils.getInstance().savePreferences(getActivity(), "podUploaded", "1");
            // Offline: keeps the request for handleStatusChange, writes the status onto the shared
            // Order (plus the multi status and stop for multi-stop orders) and saves both through
            // the view model.
            updateWorkStatusOnFinished = driverOrderStatus;
            Order orderModel = driverAvailableJobs;

            if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
                orderModel.setStatus(statusType.name());

            } else {
                orderModel.setStatus(((OrderProcessViewController) getActivity()).currentMuliWorkStatus);
                orderModel.setMultiWOStatus(statusType.name());
                orderModel.setStopPoint(currentIndex + "");
            }

            viewModel.updateMyJobOrderStatus(orderModel);
            viewModel.saveOrderDetail(driverOrderStatus);
        }

    }

    /**
     * Clears this order's stored images from both the view model and the unfinished-order store,
     * then advances the page flow. For multi-stop orders currentIndex is incremented and compared
     * with the number of extra locations. With 2 extra pickups, LOADED moves index 0 to 1, and
     * since 1 < 2 the next pickup leg opens as ON_THE_WAY. From index 1 it moves to 2, the status
     * is reset and IN_TRANSIT follows.
     */
    public void handleStatusChange() {
        /*Deleting Record from database*/
        saveImagesInDBVM.deleteImages();
        UnfinishedOrderManage manage = new UnfinishedOrderManage();
        manage.deleteOrderImages(getActivity(), driverAvailableJobs.getOrderId());
        if (statusType == Constants.OrderStatusType.LOADED) {
            if (driverAvailableJobs.isMultiOrder()) {
                ((OrderProcessViewController) getActivity()).currentIndex++;
                if (((OrderProcessViewController) getActivity()).currentIndex < driverAvailableJobs.getExtraStartLocations().size()) {
                    ((OrderProcessViewController) getActivity()).currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.ON_THE_WAY);
                } else {
                    ((OrderProcessViewController) getActivity()).resetStatus();
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.IN_TRANSIT);
                }
            } else
                ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.IN_TRANSIT);
        } else if (statusType == Constants.OrderStatusType.UNLOADED) {
            // Unloading does the same count check against the extra destinations, opening
            // AT_DESTINATION for the next drop.
            if (driverAvailableJobs.isMultiOrder()) {
                ((OrderProcessViewController) getActivity()).currentIndex++;
                Log.e("CurrentIndex", ((OrderProcessViewController) getActivity()).currentIndex + "");
                if (((OrderProcessViewController) getActivity()).currentIndex < driverAvailableJobs.getExtraDestinationLocations().size()) {
                    ((OrderProcessViewController) getActivity()).currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.AT_DESTINATION);
                } else {
                    ((OrderProcessViewController) getActivity()).resetStatus();
                    // Last drop: online opens the FINISHED page. Offline marks the shared Order
                    // FINISHED and saves the request kept by sendStatusToServer again. Here
                    // currentMuliWorkStatus is read after resetStatus has run.
                    if (EzerApplication.isNetworkConnected())
                        ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.FINISHED);
                    else {
                        Order model = driverAvailableJobs;
                        model.setStatus(Constants.OrderStatusType.FINISHED.name());
                        viewModel.updateMyJobOrderStatus(model);
                        // With no multi status, the request's order status becomes FINISHED;
                        // otherwise the order status stays statusType and FINISHED goes into the
                        // multi status field.
                        if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
                            updateWorkStatusOnFinished.setOrderStatus(Constants.OrderStatusType.FINISHED.name());

                        } else {
                            updateWorkStatusOnFinished.setOrderStatus(statusType.name());
                            updateWorkStatusOnFinished.setMultiWOStatus(Constants.OrderStatusType.FINISHED.name());
                        }
                        viewModel.saveOrderDetailOnFinished(updateWorkStatusOnFinished);
                    }
                }
            } else {
                // A single-stop unload takes the same online/offline split as the last drop of a
                // multi-stop order.
                if (EzerApplication.isNetworkConnected())
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.FINISHED);
                else {
                    Order model = driverAvailableJobs;
                    model.setStatus(Constants.OrderStatusType.FINISHED.name());
                    viewModel.updateMyJobOrderStatus(model);
                    if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
                        updateWorkStatusOnFinished.setOrderStatus(Constants.OrderStatusType.FINISHED.name());

                    } else {
                        updateWorkStatusOnFinished.setOrderStatus(statusType.name());
                        updateWorkStatusOnFinished.setMultiWOStatus(Constants.OrderStatusType.FINISHED.name());
                    }
                    viewModel.saveOrderDetailOnFinished(updateWorkStatusOnFinished);
                }
            }
        }
    }


    private void sendOrderStatusToHomeScreen(String status) {
        // Sent through LocalBroadcastManager, so it stays inside the app process. It carries the
        // order id, the order number as text and the given status.
        Intent intent = new Intent("processingOrderId");
        //put whatever data you want to send, if any
        intent.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
        intent.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
        intent.putExtra("orderStatus", status);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
    }


    /**
     * Syncs the full image list plus the last changed URL and operation into the unfinished-order
     * record, stamped with the current time. Only LOADED and UNLOADED steps are synced.
     */
    private void sendImagesToDatabase() {

        OrderProcessViewController obj = (OrderProcessViewController) getActivity();
        if (statusType == Constants.OrderStatusType.LOADED || statusType == Constants.OrderStatusType.UNLOADED) {
            UnfinishedOrderManage manage = new UnfinishedOrderManage();
            manage.updateUnfinishedOrderPodImages(System.currentTimeMillis(), imagesArray, obj.driverAvailableJobs.getOrderId(), getActivity(), imageUrl, operationPerformed);
        }
    }

    /*
     * Order complete dialog
     * */

    public void showOrderCompleteDialogOffline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so only the OK button closes the dialog.
        builder.setCancelable(false);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.order_complete_offline);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK clears the unfinished-order record, stops the location service, opens
                        // the driver home with a Driver marked AVAILABLE and finishes every
                        // activity in the task.
                        removeFromDatabase();
                        getActivity().stopService(new Intent(getActivity(), UpdateDriverCurrentLocation.class));
                        Driver userInfo = new Driver();
                        userInfo.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                        Intent intentStatus = new Intent(getActivity(), HomeActivityDriver.class);
                        intentStatus.putExtra("DriverLoginModel", userInfo);
                        startActivity(intentStatus);
                        getActivity().finishAffinity();
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    private void removeFromDatabase() {
        // No order id is passed; the delete call takes only the activity.
        UnfinishedOrderManage manage = new UnfinishedOrderManage();
        manage.deleteUnfinishedOrder(getActivity());
    }


}
