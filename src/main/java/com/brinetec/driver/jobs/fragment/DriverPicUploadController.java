/*
 * Runs the photo step of a driver's order, where the driver attaches up to five pictures before or
 * after loading or unloading, as chosen by statusType. Pictures come back from the camera or
 * gallery through onActivityResult, are compressed, then uploaded when online or kept as a local
 * path when offline, and appended to imagesArray. Each change is also written to the
 * unfinished-order store so the step can be restored. The done button copies the images and a
 * start time into the host activity's dataToSend, builds a DriverOrderStatus and sends it or saves
 * it offline; after a successful send, handleStatusChange picks the next page. The host must be an
 * OrderProcessViewController, whose dataToSend, currentIndex, currentMuliWorkStatus and
 * imagePicking are read and written here, and statusType and driverAvailableJobs must be set
 * before the view is created.
 */
package com.brinetec.driver.jobs.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AdapterNotifyListener so the image adapter can report a removed picture back through
 * onAdapterNotify.
 */
public class DriverPicUploadController extends Fragment implements AdapterNotifyListener {

    /**
     * Views below are filled by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R.id.cancelButton)
    Button cancelOrderButton;
    @BindView(R.id.itemImage)
    ImageButton itemImage;
    @BindView(R.id.iconAddMore)
    ImageButton iconAddMore;
    @BindView(R.id.itemImageExtra)
    ImageView itemImageExtra;
    @BindView(R.id.rc_item_images)
    RecyclerView itemImagesRecyclerView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.cameraLayoutTop)
    RelativeLayout cameraLayoutTop;
    @BindView(R.id.llPictureText)
    LinearLayout llPictureText;
    @BindView(R.id.backNavigationIcon)
    ImageView backNavigationIcon;

    @BindView(R.id.headerText)
    TextView headerText;

    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.subHeaderText)
    RobotoBoldText subHeaderText;
    /**
     * Shows imagesArray horizontally; it holds the same list object, so it must be notified after
     * each add.
     */
    private ItemImageAdapter adapterItemImage;
    @BindView(R.id.doneButton)
    Button nextButton;
    @BindView(R.id.loadingStatus)
    TextView loadingStatus;
    @BindView(R.id.loadingStatus1)
    TextView loadingStatus1;

    /**
     * Photo source picker returned by PhotoHelper.alertPopUp; onActivityResult dismisses it, so it
     * must have been shown through addPhoto first.
     */
    private AlertDialog alertDialog;

    /**
     * Request codes handed to the picker and compared in onActivityResult to tell a camera result
     * from a gallery result.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGE = 2;
    private File mFileTemp;
    /**
     * Uploaded URLs when online, or compressed local paths when offline; checks elsewhere here
     * keep it from growing past five through the picker.
     */
    public List<String> imagesArray;
    /**
     * Set to "delete" only while onAdapterNotify records a removal, and empty otherwise, so saved
     * uploads are not marked as removals.
     */
    public String operationPerformed = "";
    /**
     * Last image added or removed, passed with operationPerformed so the store knows which entry
     * changed.
     */
    public String imageUrl;
    public Order driverAvailableJobs;
    /**
     * Step being shown (START_LOADING, LOADED, BEFORE_UNLOAD or UNLOADED); it drives labels, which
     * image list is filled and the next page.
     */
    public Constants.OrderStatusType statusType;


    /**
     * Status built by an offline send, kept so moveOrderToNextScreen can mark it finished; it
     * stays null until sendStatusToServer runs offline.
     */
    private DriverOrderStatus updateWorkStatusOnFinished;
    private OrderProcessOfflineViewModel viewModel;


    /**
     * Loads and clears the images kept for this step and stop index.
     */
    private ImageDisplayViewModel saveImagesInDBVM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dereferences statusType and driverAvailableJobs below, so both must be assigned before
        // the fragment's view is created.
        super.onCreate(savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_loading_images, container, false);

        ButterKnife.bind(this, view);

        // instantiating view model
        viewModel = new OrderProcessOfflineViewModel(getActivity());
        saveImagesInDBVM = new ImageDisplayViewModel(getActivity());
        // Looks up stored images by step name and the activity's stop index, e.g. "LOADED" and 0.
        saveImagesInDBVM.getImagesToDisplay(statusType.name(), ((OrderProcessViewController) getActivity()).currentIndex);


        backNavigationIcon.setImageResource(R.mipmap.ic_icon_view_detail);


        String firstName = AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "firstName"),
                lastName = AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "lastName");


        // The %d conversion needs getOrderNumber to return an integer type; the order line below
        // uses %s and accepts any value.
        headerText.setText(String.format("%s %d", getString(R.string.order), driverAvailableJobs.getOrderNumber()));

        subHeaderText.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            subHeaderText.setText(getContext().getString(R.string.status_arrived));
        }
        orderNo.setText(String.format("Order # %s", driverAvailableJobs.getOrderNumber()));

        // Labels and the cancel button are set before the image list, since they depend only on
        // statusType and the activity state.
        adjustViewAccordingToStatus();


        // A list handed in from outside is kept and the views switched to the has-images layout;
        // otherwise an empty list is created, which also makes the later ArrayList casts hold.
        if (imagesArray == null) {
            imagesArray = new ArrayList<>();

        } else {
            changeImageView();
        }
        // Must run after the null check, because the adapter is given imagesArray itself.
        setRecyclerView();
        // Records this step in the unfinished-order store each time the view is built.
        saveToDatabase();
        return view;
    }

    /**
     * Builds an OrderStatusDetails for the current step and writes it to the unfinished-order
     * store, carrying over any images already staged in the activity's dataToSend.
     */
    private void saveToDatabase() {
        OrderProcessViewController orderProcessViewController = (OrderProcessViewController)getActivity();
        String status , multiStatus;
        int currentIndex = 0;

        // With no multi-work status, the step name is the status and the stop is 0; otherwise the
        // multi status leads, e.g. status "MULTI_ORDER_PICKUP_IN_TRANSIT", multi "LOADED", stop
        // currentIndex.
        if(((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            status = statusType.name();
            multiStatus = "";
        } else {
            status = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;
            multiStatus = statusType.name();
            currentIndex = ((OrderProcessViewController) getActivity()).currentIndex;

        }

        OrderStatusDetails orderStatusDetails = new OrderStatusDetails();
        orderStatusDetails.setStatus(status);
        orderStatusDetails.setMultiWOStatus(multiStatus);
        orderStatusDetails.setStop(currentIndex);

        HashMap<String, Object> dataToSend = orderProcessViewController.dataToSend;

        if(dataToSend != null) {
            // The unchecked casts expect the values that nextButtonAction puts under these keys:
            // image lists and a Long time.
            List<String> beforeImage = (List<String>) dataToSend.get("beforeImages");
            if(beforeImage != null) {
                // The start time is copied only together with before images, as both are stored by
                // the before steps.
                Long startTime = (Long) dataToSend.get("startTime");
                orderStatusDetails.setBeforeImages(beforeImage);
                orderStatusDetails.setStartTime(startTime);
            }

            List<String> afterImage = (List<String>) dataToSend.get("afterImages");
            if(afterImage != null) {
                orderStatusDetails.setAfterImages(afterImage);
            }
        }

        orderStatusDetails.setOrderId(orderProcessViewController.driverAvailableJobs.getOrderId());
        // An empty operation marks a plain save rather than an image removal.
        orderStatusDetails.setOperationPerfromed("");
        new UnfinishedOrderManage().updateUnfishedOrder(orderStatusDetails,getActivity());
    }

    private void setRecyclerView() {
        // Horizontal strip of thumbnails, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(linearLayoutManager);
        adapterItemImage = new ItemImageAdapter(getContext(), imagesArray, this, true);
        itemImagesRecyclerView.setAdapter(adapterItemImage);

    }
    /**
     * Sets the before/after label for the step and hides the cancel button on every step except
     * START_LOADING; any other statusType leaves the labels as inflated.
     */
    private void adjustViewAccordingToStatus() {

        if(statusType == Constants.OrderStatusType.LOADED) {
            loadingStatus.setText(getResources().getString(R.string.afterLoading));
            loadingStatus1.setText(getResources().getString(R.string.afterLoading));
            cancelOrderButton.setVisibility(View.INVISIBLE);
        } else if(statusType == Constants.OrderStatusType.START_LOADING) {
            loadingStatus.setText(getResources().getString(R.string.beforeLoading));
            loadingStatus1.setText(getResources().getString(R.string.beforeLoading));
        } else if(statusType == Constants.OrderStatusType.BEFORE_UNLOAD) {
            cancelOrderButton.setVisibility(View.INVISIBLE);
            loadingStatus1.setText(getResources().getString(R.string.beforeUnLoading));
            loadingStatus.setText(getResources().getString(R.string.beforeUnLoading));
        } else if(statusType == Constants.OrderStatusType.UNLOADED) {
            cancelOrderButton.setVisibility(View.INVISIBLE);
            loadingStatus1.setText(getResources().getString(R.string.afterUnLoading));
            loadingStatus.setText(getResources().getString(R.string.afterUnLoading));
        }

        // During a multi-stop run the cancel button is hidden whatever the step.
        if(!((OrderProcessViewController)getActivity()).currentMuliWorkStatus.isEmpty()) {
            cancelOrderButton.setVisibility(View.INVISIBLE);
        }
    }




    @OnClick()
    protected void onViewsClick(View view) {
        // Routes clicks by view id; back, cancel and call are handed to the host activity.
        switch (view.getId()) {
            case R.id.backNavigationIcon:
                ((OrderProcessViewController) getActivity()).onClickViewOrderButton(view);
                break;
            case R.id.cancelButton:
                ((OrderProcessViewController) getActivity()).declinePopUp();
                break;
            case R.id.doneButton:
                nextButtonAction();
                break;

            case R.id.itemImage:
            case R.id.iconAddMore:
            case R.id.itemImageExtra:
                // Opens the picker only while fewer than five images are held; at five a
                // validation toast is shown instead.
                if (imagesArray.size() != 5) {
                    addPhoto();
                } else {
                    AppUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.upload_image_validation));
                }
                break;
            case R.id.callImageView:

                ((OrderProcessViewController) getActivity()).makeCall();
                break;
            default:
                break;
        }
    }

    /**
     * Stages the images in the activity and sends the step; an empty list only shows an error
     * toast.
     */
    private void nextButtonAction() {
        if (imagesArray.isEmpty()) {
            AppUtils.getInstance().showToast(getActivity(), getString(R.string.uploadImageError));
        } else {
            if (statusType == Constants.OrderStatusType.START_LOADING) {
                // The button is disabled before sending so a second tap cannot send the same step
                // twice; nothing in this class enables it again.
                nextButton.setEnabled(false);

                // Before steps replace dataToSend with a fresh map, dropping whatever an earlier
                // step left there.
                HashMap<String, Object> object = new HashMap<>();
                // The map holds a reference to imagesArray itself, not a copy.
                object.put("beforeImages", imagesArray);
                object.put("startTime", System.currentTimeMillis());
                ((OrderProcessViewController) getActivity()).dataToSend = object;
                sendStatusToServer();

            } else if (statusType == Constants.OrderStatusType.LOADED) {
                // After steps add to the map a before step stored, so dataToSend must already
                // exist; startTime is overwritten with the time of this tap.
                nextButton.setEnabled(false);
                ((OrderProcessViewController) getActivity()).dataToSend.put("afterImages", imagesArray);
                ((OrderProcessViewController) getActivity()).dataToSend.put("startTime", System.currentTimeMillis());
                sendStatusToServer();
            } else if (statusType == Constants.OrderStatusType.BEFORE_UNLOAD) {
                nextButton.setEnabled(false);

                HashMap<String, Object> object = new HashMap<>();
                object.put("beforeImages", imagesArray);
                object.put("startTime", System.currentTimeMillis());
                ((OrderProcessViewController) getActivity()).dataToSend = object;

                sendStatusToServer();

            } else if (statusType == Constants.OrderStatusType.UNLOADED) {
                nextButton.setEnabled(false);
                ((OrderProcessViewController) getActivity()).dataToSend.put("afterImages", imagesArray);
                ((OrderProcessViewController) getActivity()).dataToSend.put("startTime", System.currentTimeMillis());
                sendStatusToServer();
            }
        }
    }


    /**
     * Saves the current list to the unfinished-order store under before or after images, matching
     * the step, along with the changed image and operation.
     */
    private void sendImagesToDatabase() {
        OrderProcessViewController orderProcessViewController = (OrderProcessViewController) getActivity();

        if (statusType == Constants.OrderStatusType.START_LOADING || statusType == Constants.OrderStatusType.BEFORE_UNLOAD) {

            // Each save from a before step stamps a new start time.
            long startTime = System.currentTimeMillis();
            new UnfinishedOrderManage().updateUnfishedOrderBeforeImages(startTime, imagesArray, orderProcessViewController.driverAvailableJobs.getOrderId(), getActivity(),imageUrl,operationPerformed);
        } else if (statusType == Constants.OrderStatusType.LOADED || statusType == Constants.OrderStatusType.UNLOADED) {
            new UnfinishedOrderManage().updateUnfishedOrderAfterImages(imagesArray, orderProcessViewController.driverAvailableJobs.getOrderId(), getActivity(),imageUrl,operationPerformed);

        }


    }

    /**
     * Builds a DriverOrderStatus from the staged images and step, then sends it when online or
     * writes it to local storage when offline.
     */
    private void sendStatusToServer() {

        DriverOrderStatus driverOrderStatus = new DriverOrderStatus();
        driverOrderStatus.setOrderId(driverAvailableJobs.getOrderId());
        driverOrderStatus.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));

        String status = "";
        String multiStatus = "";
        int currentIndex = 0;

        // Same status choice as saveToDatabase: step name alone, or multi-work status plus step
        // name and stop index.
        if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            status = statusType.name();
            multiStatus = "";
        } else {
            status = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;
            multiStatus = statusType.name();
            currentIndex = ((OrderProcessViewController) getActivity()).currentIndex;
        }

        // The home screen is told of the new status before the send result is known.
        sendOrderStatusToHomeScreen(status);

        // Loading steps fill loadingImages and leave unloadingImages empty; unloading steps do the
        // reverse, and within each the before or after side is chosen by the step.
        if (statusType == Constants.OrderStatusType.START_LOADING) {
            ArrayList<String> beforeImages = (ArrayList<String>) ((OrderProcessViewController) getActivity()).dataToSend.get("beforeImages");
            ImageList imageList = new ImageList();
            imageList.setBeforeImages(beforeImages);
            imageList.setAfterImages(new ArrayList<>());
            // The Long start time becomes its millisecond digits as a string.
            imageList.setStartTime(((OrderProcessViewController) getActivity()).dataToSend.get("startTime").toString());

            driverOrderStatus.setLoadingImages(imageList);
            driverOrderStatus.setUnloadingImages(new ImageList());
        } else if (statusType == Constants.OrderStatusType.LOADED) {
            ArrayList<String> afterImages = (ArrayList<String>) ((OrderProcessViewController) getActivity()).dataToSend.get("afterImages");

            ImageList imageList = new ImageList();
            imageList.setBeforeImages(new ArrayList<>());
            imageList.setAfterImages(afterImages);
            imageList.setStartTime(((OrderProcessViewController) getActivity()).dataToSend.get("startTime").toString());

            driverOrderStatus.setLoadingImages(imageList);
            driverOrderStatus.setUnloadingImages(new ImageList());
        } else if (statusType == Constants.OrderStatusType.BEFORE_UNLOAD) {
            ArrayList<String> beforeImages = (ArrayList<String>) ((OrderProcessViewController) getActivity()).dataToSend.get("beforeImages");
            ImageList imageList = new ImageList();
            imageList.setBeforeImages(beforeImages);
            imageList.setAfterImages(new ArrayList<>());
            imageList.setStartTime(((OrderProcessViewController) getActivity()).dataToSend.get("startTime").toString());

            driverOrderStatus.setLoadingImages(new ImageList());
            driverOrderStatus.setUnloadingImages(imageList);

        } else if (statusType == Constants.OrderStatusType.UNLOADED) {
            ArrayList<String> afterImages = (ArrayList<String>) ((OrderProcessViewController) getActivity()).dataToSend.get("afterImages");

            ImageList imageList = new ImageList();
            imageList.setBeforeImages(new ArrayList<>());
            imageList.setAfterImages(afterImages);
            imageList.setStartTime(((OrderProcessViewController) getActivity()).dataToSend.get("startTime").toString());

            driverOrderStatus.setLoadingImages(new ImageList());
            driverOrderStatus.setUnloadingImages(imageList);
        }

        driverOrderStatus.setOrderStatus(status);
        driverOrderStatus.setMultiWOStatus(multiStatus);
        // Turns the int index into a string, e.g. 2 becomes "2".
        driverOrderStatus.setStopPoint(currentIndex + "");

        if (EzerApplication.isNetworkConnected()) {
            retrofit2.Call apiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).updateWorkOrderStatus(driverOrderStatus);
            APIMethod.getInstance().retrofitMethods(apiCall, getActivity(), response -> {
                // Status 1 moves to the next page and status 5 shows a pause popup with the server
                // message; any other status leaves the page as is.
                if (response.getStatus() == 1) {
                    handleStatusChange();
                } else if (response.getStatus() == 5) {
                    ((OrderProcessViewController) getActivity()).pausePopUp(response.getMessage());
                }
            }, true, true);
        } else {
            // Kept for a later offline finish in moveOrderToNextScreen.
            updateWorkStatusOnFinished = driverOrderStatus;

            //if offline, update the Order Status in DB first
            Order orderDetails = driverAvailableJobs;
            // orderDetails is the same object as driverAvailableJobs, so these setters change the
            // fragment's order too.
            if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
                orderDetails.setStatus(statusType.name());
            } else {
                orderDetails.setStatus(((OrderProcessViewController) getActivity()).currentMuliWorkStatus);
                orderDetails.setMultiWOStatus(statusType.name());
                orderDetails.setStopPoint(currentIndex + "");
            }
            // Updates the job's saved status, then stores the full status for sending later.
            viewModel.updateMyJobOrderStatus(orderDetails);
            viewModel.saveOrderDetail(driverOrderStatus);
        }
    }

    /**
     * Clears this step's stored images, then picks the next page from the step, the stop index and
     * the order's multi-stop and proof-of-delivery flags.
     */
    public void handleStatusChange() {

        // Images are removed first so the next step starts with no stored pictures.
        saveImagesInDBVM.deleteImages();
        new UnfinishedOrderManage().deleteOrderImages(getActivity(),driverAvailableJobs.getOrderId());

        if (statusType == Constants.OrderStatusType.START_LOADING) {
            ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.LOADED);
        } else  if (statusType == Constants.OrderStatusType.LOADED) {
            // For multi-stop orders the index moves to the next pickup, e.g. 0 to 1; with three
            // extra start locations 1 < 3 leads to the next pickup, and reaching 3 resets the
            // status and goes to in transit.
            if(driverAvailableJobs.isMultiOrder()) {
                ((OrderProcessViewController) getActivity()).currentIndex++;
                if (((OrderProcessViewController) getActivity()).currentIndex < driverAvailableJobs.getExtraStartLocations().size()) {
                    ((OrderProcessViewController) getActivity()).currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.ON_THE_WAY);
                } else {
                    ((OrderProcessViewController) getActivity()).resetStatus();
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.IN_TRANSIT);
                }
            } else {
                ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.IN_TRANSIT);

            }

        } else  if (statusType == Constants.OrderStatusType.BEFORE_UNLOAD) {
            ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.UNLOADED);
        } else  if (statusType == Constants.OrderStatusType.UNLOADED) {
            //if pod is required then we move to the POD screen, otherwise move the order on
            if(((OrderProcessViewController)getActivity()).currentIndex == -1) {
                // When currentIndex is -1 the order's own POD flag decides between the POD page
                // and finishing.
                if(driverAvailableJobs.isPodRequired()) {
                    ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.PODREQUIRED);
                } else {
                    moveOrderToNextScreen();
                }
            } else {
                // Otherwise the flag of the extra destination at the current index is used; an
                // index outside that list changes no page.
                if(driverAvailableJobs.isMultiOrder() &&
                        ((OrderProcessViewController)getActivity()).currentIndex < driverAvailableJobs.getExtraDestinationLocations().size()) {
                   // Read before moveOrderToNextScreen can increment the index.
                   int currentStop = ((OrderProcessViewController)getActivity()).currentIndex;
                    if(driverAvailableJobs.getExtraDestinationLocations().get(currentStop).isPodRequired()) {
                        ((OrderProcessViewController)getActivity()).changePageViewController(Constants.OrderStatusType.PODREQUIRED);
                    } else {
                        moveOrderToNextScreen();
                    }
                }
            }
        }
    }

    /**
     * Shows the picker and keeps the dialog so onActivityResult can dismiss it.
     */
    @SuppressWarnings("ConstantConditions")
    private void addPhoto() {
        alertDialog = PhotoHelper.alertPopUp(getActivity(), REQUEST_GALLERY_IMAGE, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks the activity as returning from image picking before any result is handled; a
        // successful online upload clears it again.
        super.onActivityResult(requestCode, resultCode, data);

        ((OrderProcessViewController) getActivity()).imagePicking = true;

        // The camera path is used only on RESULT_OK; the compressor is chosen by connectivity and
        // its output goes to uploadImage.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) { // for camera case
            try {
                alertDialog.dismiss();
                if (EzerApplication.isNetworkConnected()) {
                    String path = PhotoHelper.compressImage(getActivity(), PhotoHelper.mCurrentPhotoPath);
                    uploadImage(path);
                } else {
                    String path = PhotoHelper.compressImageInOffline(getActivity(), PhotoHelper.mCurrentPhotoPath);
                    uploadImage(path);
                }

            } catch (Exception e) {
                // Any failure here is only printed; no image is added.
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_GALLERY_IMAGE) { // gallery case

            try {
                alertDialog.dismiss();
                // RESULT_CANCELED is 0, so a cancelled gallery pick is ignored.
                if (resultCode != 0) {
                    mFileTemp = PhotoHelper.createTempFile(getActivity());
                    // Try-with-resources closes both streams even when the copy throws.
                    try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        PhotoHelper.copyStream(inputStream, fileOutputStream);
                    }
                    if (EzerApplication.isNetworkConnected()) {
                        String path = PhotoHelper.compressImage(getActivity(), PhotoHelper.mCurrentPhotoPath);
                        uploadImage(path);
                    } else {
                        String path = PhotoHelper.compressImageInOffline(getActivity(), PhotoHelper.mCurrentPhotoPath);
                        uploadImage(path);
                    }

                }
            } catch (IOException e) {
                // Only IOException is caught on this path.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one picture: online it is uploaded and the returned URL is stored; offline the local
     * path is stored as is; both then refresh the views and save to the store.
     */
    private void uploadImage(String selectedImagePath) {
        if (EzerApplication.isNetworkConnected()) {
            try {
                progress.setVisibility(View.VISIBLE);
                // Uploads as the driver role with the order image type; the listener runs only on
                // success, so the progress bar stays visible if the upload does not succeed.
                APIMethod.getInstance().uploadMultipart(selectedImagePath, getActivity(), Constants.Roles.driver.name(),
                        Constants.ImageType.order.name(), new ResultListener() {
                            @Override
                            public void resultSuccess(JsonObjectResponse object) {

                                progress.setVisibility(View.GONE);
                                // The URL is added before changeImageView so the layout switches
                                // to the has-images state.
                                imagesArray.add(((UrlResponse) object).getUrl());
                                changeImageView();
                                imageUrl = ((UrlResponse) object).getUrl();

                                adapterItemImage.notifyDataSetChanged();
                                sendImagesToDatabase();
                                OrderProcessViewController orderProcessViewController = (OrderProcessViewController) getActivity();
                                orderProcessViewController.imagePicking = false;
                                ((OrderProcessViewController) getActivity()).getOrderDetails();
                                try {

                                    // After upload, empties the Pictures subfolder named here and
                                    // then removes the folder; every outcome of the checks below
                                    // calls delete.
                                    File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Ezer");

                                    if (photoDir.isDirectory()) {
                                        File[] children = photoDir.listFiles();
                                        for (int i = 0; i < children.length; i++) {
                                            children[i].delete();
                                        }
                                    }

                                    String[] children = photoDir.list();
                                    if (children != null) {
                                        if (children.length == 0) {
                                            photoDir.delete();
                                        } else {
                                            photoDir.delete();
                                        }
                                    } else {
                                        photoDir.delete();
                                    }

                                } catch (Exception e) {
                                    // A failed cleanup is only printed; the image is already
                                    // saved.
                                    e.printStackTrace();
                                }

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the compressed file path stands in for the URL in the list and the store.
            imagesArray.add(selectedImagePath);
            changeImageView();
            adapterItemImage.notifyDataSetChanged();
            imageUrl = selectedImagePath;
            sendImagesToDatabase();



        }
    }

    /**
     * Called by the adapter with the position of the removed image; the layout is refreshed and
     * the entry at pos is recorded as a deletion.
     */
    @Override
    public void onAdapterNotify(int pos) {
        changeImageView();
        // Passed with this image update only.
        operationPerformed = "delete";
        imageUrl = imagesArray.get(pos);
        sendImagesToDatabase();
        // Reset at once so later saves are not treated as deletions.
        operationPerformed = "";
    }

    /**
     * With at least one image the camera strip shows and the prompt and large placeholder hide;
     * with none the reverse.
     */
    public void changeImageView() {
        if (imagesArray.size() > 0) {
            itemImageExtra.setVisibility(View.GONE);
            cameraLayoutTop.setVisibility(View.VISIBLE);
            llPictureText.setVisibility(View.GONE);

        } else {
            llPictureText.setVisibility(View.VISIBLE);
            itemImageExtra.setVisibility(View.VISIBLE);
            cameraLayoutTop.setVisibility(View.GONE);

        }
    }


    /**
     * Sends a local broadcast with action "processingOrderId" carrying the order id, order number
     * as text and the chosen status.
     */
    private void sendOrderStatusToHomeScreen(String status) {
        Intent intent = new Intent("processingOrderId");
        intent.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
        intent.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
        intent.putExtra("orderStatus", status);
        // local broadcast of the current order status
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
    }

    // Tells the driver the order was completed offline and returns to the home screen.
    public void showOrderCompleteDialogOffline() {
        // Not cancelable, so the only way out is OK.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(R.string.order_complete_offline);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Remove order from Database
                removeFromDatabase();

                // Stops the location service before leaving the order flow.
                getActivity().stopService(new Intent(getActivity(), UpdateDriverCurrentLocation.class));
                Driver driver = new Driver();
                // The home screen gets a Driver marked AVAILABLE under the "DriverLoginModel"
                // extra.
                driver.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());

                Intent intent = new Intent(getActivity(), HomeActivityDriver.class);
                intent.putExtra("DriverLoginModel", driver);
                startActivity(intent);
                // Home is started first, then every activity in this task below is finished.
                getActivity().finishAffinity();

                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void removeFromDatabase() {
        new UnfinishedOrderManage().deleteUnfinishedOrder(getActivity());
    }

    /**
     * Finishes the current drop: moves to the next extra destination, or ends the order, online by
     * page change and offline by saving a finished status locally.
     */
    private void moveOrderToNextScreen() {
        if(driverAvailableJobs.isMultiOrder()) {
            ((OrderProcessViewController)getActivity()).currentIndex++;
            // After the increment, e.g. 1 to 2 with two extra destinations, 2 < 2 is false, so the
            // order ends; 1 < 2 would lead to the next destination.
            if(((OrderProcessViewController)getActivity()).currentIndex < driverAvailableJobs.getExtraDestinationLocations().size()) {
                ((OrderProcessViewController)getActivity()).currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                ((OrderProcessViewController)getActivity()).changePageViewController(Constants.OrderStatusType.AT_DESTINATION);
            } else {
                ((OrderProcessViewController)getActivity()).resetStatus();
                // Online, the finished page handles completion; offline, the job and saved status
                // are updated here.
                if(EzerApplication.isNetworkConnected()) {
                    ((OrderProcessViewController)getActivity()).changePageViewController(Constants.OrderStatusType.FINISHED);
                } else {
                    Order orderDetails = driverAvailableJobs;
                    orderDetails.setStatus(Constants.OrderStatusType.FINISHED.name());
                    viewModel.updateMyJobOrderStatus(orderDetails);

                    // Needs updateWorkStatusOnFinished from an offline send; without one the
                    // multi-stop case writes the step as status and FINISHED as multi status.
                    if(((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
                        updateWorkStatusOnFinished.setOrderStatus(Constants.OrderStatusType.FINISHED.name());
                    } else {
                        updateWorkStatusOnFinished.setOrderStatus(statusType.name());
                        updateWorkStatusOnFinished.setMultiWOStatus(Constants.OrderStatusType.FINISHED.name());

                    }
                    viewModel.saveOrderDetailOnFinished(updateWorkStatusOnFinished);
                }
            }
        } else {
            // Single-stop orders skip the index and end the order directly, with the same online
            // and offline paths.
            if(EzerApplication.isNetworkConnected()) {
                ((OrderProcessViewController)getActivity()).changePageViewController(Constants.OrderStatusType.FINISHED);
            } else {
                Order orderDetails = driverAvailableJobs;
                orderDetails.setStatus(Constants.OrderStatusType.FINISHED.name());
                viewModel.updateMyJobOrderStatus(orderDetails);

                if(((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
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
