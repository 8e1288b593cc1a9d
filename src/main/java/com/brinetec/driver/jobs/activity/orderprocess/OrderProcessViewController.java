/*
 * Runs the driver's screen for one active order. It takes the order, and any locally saved
 * progress record, from the launching intent, works out the current step and places the matching
 * fragment in the frame layout. The step is held in currentStatus, currentIndex and
 * currentMuliWorkStatus: handleViewController or handleViewControllerAccordingToStatus sets them,
 * viewControllerAtStatus reads them, and fragments move on through changePageViewController. The
 * order-details dialog's views are bound with ButterKnife and refilled after each server fetch in
 * onResume. Local broadcasts for cancel, pause, reassignment and background processing are
 * registered in onCreate and removed in onDestroy.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.adaptor.MultipleDescriptionListAdapter;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.brinetec.driver.jobs.fragment.MapProgressPickUp;
import com.brinetec.driver.jobs.fragment.ProofOfDocumentRequiredFragment;
import com.brinetec.driver.jobs.fragment.UserRating;
import com.brinetec.driver.jobs.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.CancelOrderRequest;
import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.driver.jobs.model.UpdateDriverLocation;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.PhotoHelper;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Hosts the step fragments for one order. Back navigation is disabled, so the screen closes only
 * through the finish or finishAffinity calls below, including when no fragment matches the current
 * step.
 */
public class OrderProcessViewController extends AppCompatActivity {
    /**
     * Request code handed to PhotoHelper for a camera capture once the permission result with code
     * 0 grants access.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code handed to PhotoHelper for a gallery pick once the permission result with code 1
     * grants access.
     */
    private final int REQUEST_GALLERY_IMAGE = 2;
    @BindView(R.id.txtEarning)
    TextView txtEarning;

    @BindView(R.id.singleOrderDescriptionLayout)
    LinearLayout singleOrderDescriptionLayout;

    @BindView(R.id.multiple_order_desc_list)
    RecyclerView multipleOrderDescList;

    @BindView(R.id.weight_value)
    RobotoMediumText weightValue;

    @BindView(R.id.dimension_value)
    RobotoMediumText dimensionValue;

    @BindView(R.id.milesValue)
    TextView milesValue;
    @BindView(R.id.poValue)
    TextView poValue;

    @BindView(R.id.quantityValue)
    TextView quantityValue;

    @BindView(R.id.unitTypeValue)
    TextView unitTypeValue;

    @BindView(R.id.estimatedEarningValue)
    TextView estimatedEarningValue;

    /**
     * Order-details dialog built in onCreate; onClickViewOrderButton shows it and closeDialog
     * cancels it.
     */
    Dialog dialog;
    /**
     * The index order matters: updateViewAndDialogue writes the order number to 0 and 1, the date
     * to 2, the time to 3, the description to 4 and the notes to 5.
     */
    @BindViews(
            {
                    R.id.orderDetailsOrderNumberTextView,
                    R.id.orderNumberTextView,
                    R.id.dateTextView,
                    R.id.timeTextView,
                    R.id.descriptionItemValue,
                    R.id.additionalNotesValue
            }
    )
    List<TextView> textViews;
    @BindView(R.id.addressRecyclerView)
    RecyclerView addressRecyclerView;

    /**
     * The order being processed. It starts as the intent extra and is replaced by each successful
     * getOrderDetails response, so a fragment that was handed an earlier instance keeps that
     * earlier object.
     */
    public Order driverAvailableJobs;
    /**
     * Step whose fragment is shown. ACCEPTED is only the starting value, and
     * viewControllerAtStatus builds no fragment for it.
     */
    Constants.OrderStatusType currentStatus = Constants.OrderStatusType.ACCEPTED;
    /**
     * Position of the current extra pickup or drop stop. The value -1, which resetStatus sets
     * again, means no multi-stop leg is in progress.
     */
    public int currentIndex = -1;
    /**
     * Holds the name of MULTI_ORDER_PICKUP_IN_TRANSIT or MULTI_ORDER_DROP_IN_TRANSIT while a
     * multi-stop leg runs, and is empty otherwise.
     */
    public String currentMuliWorkStatus = "";
    /**
     * Handed to the rating fragment built for the DONE step.
     */
    public double finalPrice = 0.00;
    /**
     * Shared bag for step data; setDataToDataSend fills beforeImages, startTime and afterImages
     * from a restored progress record.
     */
    public HashMap<String, Object> dataToSend = new HashMap<>();
    /**
     * While true, onResume skips the order-details reload, so returning from an image picker does
     * not refetch the order and rebuild the views.
     */
    public Boolean imagePicking = false;
    /**
     * Blocking dialog shown between the before and after background-processing broadcasts; a
     * connectivity-change broadcast also dismisses it.
     */
    public Dialog orderProcessInBackgroundDialog;
    ItemImageAdapter adapterItemImage;
    /**
     * Locally saved progress passed as the UnfinishedJob extra. onCreate uses it once to pick the
     * step and then sets it to null.
     */
    OrderStatusDetails unfinishedOrderModel;
    /**
     * Location permission checked below Android Q; from Q on, onResume builds its own list that
     * adds background location.
     */
    private String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private FusedLocationProviderClient fusedLocationProviderClient;
    @BindView(R.id.itemImagesRecyclerView)
    RecyclerView itemImagesRecyclerView;
    /**
     * Image URLs for the horizontal strip. Only the single-order branch of updateViewAndDialogue
     * sets it from the order.
     */
    List<String> itemsImagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_process_view_controller);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the display on while the order screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The DriverJob extra must be present, because updateViewAndDialogue and the step logic
        // dereference it straight away.
        driverAvailableJobs = getIntent().getParcelableExtra("DriverJob");
        unfinishedOrderModel = getIntent().getParcelableExtra("UnfinishedJob");
        this.dialog = new Dialog(this);
        this.dialog.setContentView(R.layout.order_details_to_driver);
        // Binds the annotated fields to views inside the dialog's layout. It has to run before
        // updateViewAndDialogue, which writes to those views.
        ButterKnife.bind(this, this.dialog);
        updateViewAndDialogue();
        setRecyclerView();
        // A saved progress record takes priority over the server status. handleViewController
        // restores the exact saved step, while handleViewControllerAccordingToStatus derives the
        // next step from the last one the server recorded.
        if (unfinishedOrderModel != null) {
            handleViewController(unfinishedOrderModel);
        } else {
            handleViewControllerAccordingToStatus(driverAvailableJobs);
        }
        // If the chosen status has no fragment, such as the default ACCEPTED,
        // changeFragmentWithoutStack receives null and finishes the activity.
        changeFragmentWithoutStack(viewControllerAtStatus(currentStatus));
        // Cleared before the broadcast below, so sendCurrentOrderProcessingToHomeScreen reports
        // the order's server status.
        unfinishedOrderModel = null;
        // Receivers are registered after the first fragment is placed, and onDestroy removes them.
        addObserver();
        sendCurrentOrderProcessingToHomeScreen();
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // One-shot read of the last known position, which reports a location only if one is
        // already available.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        // A null location sends nothing.
                        if (!(location == null)) {
                            Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                            // No fix is posted from here while a MapProgressPickUp fragment
                            // occupies the frame.
                            if (!(activeFragment instanceof MapProgressPickUp)) {
                                OrderProcessViewController.this.updateDriverLocation(location.getLatitude(), location.getLongitude());
                            }
                        }

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        APIMethod.getInstance().hide();
        // The order is refreshed on every resume unless an image pick is in progress.
        if (!imagePicking)
            getOrderDetails();
        try {
            // From Android Q, fine and background location are requested together with code 7. The
            // check looks only at fine location, so a missing background grant on its own does not
            // prompt. onRequestPermissionsResult handles the outcome.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                int resultPermission = ActivityCompat.checkSelfPermission(this, permissions[0]);
                if (resultPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 7);
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{mPermission}, 7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the first attached image-capture fragment, either the photo
        // upload step or the proof-of-document step, and stops there so only one fragment handles
        // each result.
        List<Fragment> al = getSupportFragmentManager().getFragments();
        for (Fragment fragment : al) {
            if (fragment instanceof DriverPicUploadController) {
                fragment.onActivityResult(requestCode, resultCode, data);
                break;
            } else if (fragment instanceof ProofOfDocumentRequiredFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the camera request. The capture opens only when the first two results are both
        // granted, so this branch expects two permissions to have been requested together.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.pictureFomCamera(this, REQUEST_IMAGE_CAPTURE);
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.galleryIntent(this, REQUEST_GALLERY_IMAGE);
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getTwilioNumber();
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.call_permission_required));
            }
        } else if (requestCode == 7) {
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Intent locationCancelIntent = new Intent("locationDialogCancel");
                LocalBroadcastManager.getInstance(this).sendBroadcast(locationCancelIntent);
            }
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Each receiver registered in addObserver is removed here. handleOrder was registered for
        // two actions, and one unregister call drops both registrations.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handlePauseOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleOrderNewAssign);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleReassignOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onInternetChangeInOrderProcessing);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(afterProcessingOrderInBackground);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(beforeProcessingOrderInBackground);
    }

    @OnClick
    void closeDialog() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Handles both orderCancelFromCustomer and scheduledOrderCanceled, reading the payload from
     * the scheduledOrderCanceled extra in each case. A cancel for another order id is ignored, and
     * a payload that is not valid JSON is caught and printed.
     */
    public BroadcastReceiver handleOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String order = intent.getStringExtra("scheduledOrderCanceled");
            try {
                JSONObject jsonObject = new JSONObject(order);
                if (jsonObject.has("orderId")) {
                    String orderId = jsonObject.getString("orderId");
                    // The match uses the current order's id, which getOrderDetails may have
                    // replaced since launch.
                    if (driverAvailableJobs.getOrderId().equals(orderId)) {
                        handleCancelOrder();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Admin notices about this order. Paused opens PausedActivity with the order id and message,
     * Resumed is ignored here, and any other notificationType shows the message in an alert that
     * closes only through its OK button.
     */
    public BroadcastReceiver handlePauseOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String order = intent.getStringExtra("adminNotifyToDriver");
            try {
                JSONObject jsonObject = new JSONObject(order);
                if (jsonObject.has("notificationType")) {
                    if (jsonObject.has("orderId")) {
                        String orderId = jsonObject.getString("orderId");
                        if (driverAvailableJobs.getOrderId().equals(orderId)) {
                            String notificationType = jsonObject.getString("notificationType");
                            if (notificationType.equalsIgnoreCase("Paused")) {
                                Intent intent1 = new Intent(OrderProcessViewController.this, PausedActivity.class);
                                intent1.putExtra("DriverJobId", driverAvailableJobs.getOrderId());
                                intent1.putExtra("message", jsonObject.getString("message"));
                                startActivity(intent1);
                            } else if (notificationType.equalsIgnoreCase("Resumed")) {
                            } else {
                                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(OrderProcessViewController.this);
                                alertDialog.setTitle(R.string.app_name);
                                alertDialog.setMessage(jsonObject.getString("message"));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton("OK", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                alertDialog.show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Reassignment refresh. No order-id check is made, so any such broadcast whose JSON has a
     * message leads to the close-out dialog of orderCancelAsPerRequest; JSON without a message
     * throws into the catch.
     */
    private BroadcastReceiver handleOrderNewAssign = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String order = intent.getStringExtra("orderReAssignmentRefreshDriver");
            try {
                JSONObject jsonObject = new JSONObject(order);
                orderCancelAsPerRequest(jsonObject.getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Listens on orderCancelFromAdmin but reads the JSON from the cancelOrderForAdmin extra. Both
     * message and orderId are needed; a missing orderId makes getString throw into the catch
     * before anything is shown.
     */
    public BroadcastReceiver resetOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reset = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonObject = new JSONObject(reset);
                if (jsonObject.has("message"))
                    resetOrderFromAdmin(jsonObject.getString("message"), jsonObject.getString("orderId"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Reassignment before pickup for this order.
     */
    public BroadcastReceiver handleReassignOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String order = intent.getStringExtra("orderReAssignmentRefreshNewDriverBeforePickup");
            try {
                JSONObject jsonObject = new JSONObject(order);
                if (jsonObject.has("orderId")) {
                    String orderId = jsonObject.getString("orderId");
                    if (driverAvailableJobs.getOrderId().equals(orderId)) {
                        // The saved progress is deleted at once, before the driver confirms, and
                        // pausePopUp then sends the driver home on OK.
                        new UnfinishedOrderManage().deleteUnfinishedOrder(OrderProcessViewController.this);
                        pausePopUp(jsonObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Connectivity changes dismiss the background-processing dialog without waiting for the
     * after-processing broadcast.
     */
    private BroadcastReceiver onInternetChangeInOrderProcessing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderProcessInBackgroundDialog != null) {
                orderProcessInBackgroundDialog.dismiss();
            }
        }
    };
    private BroadcastReceiver afterProcessingOrderInBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderProcessInBackgroundDialog != null) {
                orderProcessInBackgroundDialog.dismiss();
            }
        }
    };
    /**
     * Each before-processing broadcast creates and shows a new background dialog through
     * showBackGroundProgressDialog.
     */
    private BroadcastReceiver beforeProcessingOrderInBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBackGroundProgressDialog();
        }
    };

    /**
     * Back does nothing. The driver leaves only through the cancel, decline, reset, pause and
     * finish flows that call finish or finishAffinity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Maps each local broadcast action to its receiver. LocalBroadcastManager delivers on the main
     * thread, so the receivers can show dialogs and start activities directly.
     */
    private void addObserver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(handleOrder, new IntentFilter("orderCancelFromCustomer"));
        LocalBroadcastManager.getInstance(this).registerReceiver(handleOrder, new IntentFilter("scheduledOrderCanceled"));
        LocalBroadcastManager.getInstance(this).registerReceiver(handlePauseOrder, new IntentFilter("adminNotifyToDriver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(handleOrderNewAssign, new IntentFilter("orderReAssignmentRefreshDriver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(resetOrderFromAdmin, new IntentFilter("orderCancelFromAdmin"));
        LocalBroadcastManager.getInstance(this).registerReceiver(handleReassignOrder, new IntentFilter("orderReAssignmentRefreshNewDriverBeforePickup"));
        LocalBroadcastManager.getInstance(this).registerReceiver(onInternetChangeInOrderProcessing, new IntentFilter("onInternetChanged"));
        LocalBroadcastManager.getInstance(this).registerReceiver(afterProcessingOrderInBackground, new IntentFilter("onProcessingOrderInBackground"));
        LocalBroadcastManager.getInstance(this).registerReceiver(beforeProcessingOrderInBackground, new IntentFilter("onBeforeProcessingOrderInBackground"));
    }

    /**
     * Requests the contact number for the current order.
     */
    private void getTwilioNumber() {
        Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class).getTwilioNumber(new OrderRequest(driverAvailableJobs.getOrderId()));
        APIMethod.getInstance().retrofitMethods(call, this, response -> {
            if (response.getStatus() == 1) {
                // Status 1 is expected to carry a TwilioNumberResponse, which is cast and shown
                // with a Call option; other statuses show nothing here.
                TwilioNumberResponse resp_ = (TwilioNumberResponse) response;
                setMessageDialog(resp_.getTwilioNumber());
            }
        }, true);
    }

    /**
     * Lets the driver give up the order. Offline, it only explains that declining needs a
     * connection. Online, a bottom sheet collects a reason and posts a cancel request.
     */
    public void declinePopUp() {
        if (EzerApplication.isNetworkConnected()) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheetDialog.setContentView(R.layout.layout_custom_decline_dialog);
            RadioButton orderRadioButton = bottomSheetDialog.findViewById(R.id.orderRadioButton);
            RadioButton otherRadioButton = bottomSheetDialog.findViewById(R.id.otherRadioButton);
            EditText reasonEditText = bottomSheetDialog.findViewById(R.id.reasonEditText);
            RadioButton declineOptions1 = bottomSheetDialog.findViewById(R.id.declineOptions1);
            RadioButton declineOptions2 = bottomSheetDialog.findViewById(R.id.declineOptions2);
            RadioButton declineOptions3 = bottomSheetDialog.findViewById(R.id.declineOptions3);
            // Only the free-text option shows the reason box; every preset option hides it again.
            orderRadioButton.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
            otherRadioButton.setOnClickListener(view -> {
                reasonEditText.setVisibility(View.VISIBLE);
            });
            declineOptions1.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
            declineOptions2.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
            declineOptions3.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
            View button = bottomSheetDialog.findViewById(R.id.noButton);
            button.setOnClickListener(view -> bottomSheetDialog.dismiss());
            button = bottomSheetDialog.findViewById(R.id.yesButton);
            button.setOnClickListener(view -> {
                // Free text is required only when the other option is chosen; an empty box shows a
                // toast and keeps the sheet open.
                if (otherRadioButton.isChecked() && reasonEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter reason", Toast.LENGTH_SHORT).show();
                } else {
                    CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
                    cancelOrderRequest.setOrderId(driverAvailableJobs.getOrderId());
                    if (otherRadioButton.isChecked()) {
                        cancelOrderRequest.setCancelReason(reasonEditText.getText().toString());
                    } else {
                        // A preset reason uses the checked button's label, tested in this order.
                        // If no button is checked, the reason is sent as an empty string.
                        String cancelReason = "";
                        if (orderRadioButton.isChecked())
                            cancelReason = orderRadioButton.getText().toString();
                        else if (declineOptions1.isChecked())
                            cancelReason = declineOptions1.getText().toString();
                        else if (declineOptions2.isChecked())
                            cancelReason = declineOptions2.getText().toString();
                        else if (declineOptions3.isChecked())
                            cancelReason = declineOptions3.getText().toString();
                        cancelOrderRequest.setCancelReason(cancelReason);
                    }
                    // The sheet is dismissed before the request starts, so a failed call leaves no
                    // sheet open to retry from.
                    bottomSheetDialog.dismiss();
                    // The cancel request carries the order id and the chosen reason.
                    Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(this).create(APIInterface.class).cancelJob(cancelOrderRequest);
                    APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
                        @Override
                        public void resultSuccess(JsonObjectResponse response) {
                            // Status 1 clears the saved progress, tells listeners the order was
                            // declined and cancelled, and closes this screen. Status 5 sends the
                            // driver home through pausePopUp. Other statuses leave the screen as
                            // it is.
                            if (response.getStatus() == 1) {
                                new UnfinishedOrderManage().deleteUnfinishedOrder(OrderProcessViewController.this);
                                handleCancelOrderEmit();
                                finish();
                            } else if (response.getStatus() == 5) {
                                pausePopUp(response.getMessage());
                            }
                        }
                    }, true, true);
                }
            });
            bottomSheetDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.decline_order_without_internet);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /*****************
     * Get Order Details api
     *****************/
    public void getOrderDetails() {
        // Server refresh of the order for the logged-in driver, whose id comes from the stored Id
        // user default.
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderId(driverAvailableJobs.getOrderId());
        orderRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "Id"));
        Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class).getOrderDetails(orderRequest);
        APIMethod.getInstance().retrofitMethods(call, this, response -> {
            if (response.getStatus() == 1) {
                AvailableJobsResponse resp_ = (AvailableJobsResponse) response;
                // The response replaces driverAvailableJobs.
                driverAvailableJobs = resp_.getDriverAvailableJobs();
                // Times are converted to local time before the views are refilled.
                new CommonMethods(this).updateLocalDateTime(driverAvailableJobs);
                updateViewAndDialogue();
                // The checks run in this order and only the first match acts: cancelled, paused,
                // taken by another driver, then reopened. For example, a PAUSED order that is also
                // assigned elsewhere opens PausedActivity and not the reassignment dialog.
                if (driverAvailableJobs.getStatus().equals(Constants.OrderStatusType.CANCELLED.name())) {
                    handleCancelOrder();
                    handleCancelOrderEmit();

                } else if (driverAvailableJobs.getStatus().equalsIgnoreCase(Constants.OrderStatusType.PAUSED.name())) {
                    Intent intent = new Intent(OrderProcessViewController.this, PausedActivity.class);
                    intent.putExtra("DriverJobId", driverAvailableJobs.getOrderId());
                    startActivity(intent);
                } else if (driverAvailableJobs.getDriverId() != null && !driverAvailableJobs.getDriverId().equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "Id"))) {
                    if (!driverAvailableJobs.getStatus().equalsIgnoreCase(Constants.OrderStatusType.DONE.toString())) {
                        orderCancelAsPerRequest(getResources().getString(R.string.order_reassigned));
                    }
                } else if (driverAvailableJobs.getStatus().equalsIgnoreCase(Constants.OrderStatusType.OPEN.name())) {
                    stopService(new Intent(OrderProcessViewController.this, UpdateDriverCurrentLocation.class));
                    Driver loginModel = new Driver();
                    loginModel.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                    Intent intent = new Intent(OrderProcessViewController.this, HomeActivityDriver.class);
                    intent.putExtra("DriverLoginModel", loginModel);
                    startActivity(intent);
                    finishAffinity();
                }
                // The image strip is rebuilt for every successful response, whichever branch ran.
                setRecyclerView();
            } else if (response.getStatus() == 5) {
                pausePopUp(response.getMessage());
            }
        }, false, true);
    }


    /****
     * Update Driver Location
     ****/
    void updateDriverLocation(Double latitude, Double longitude) {
        // Posts one location fix tagged with the driver and order ids. The listener only reads the
        // status, so the outcome does not change this screen.
        UpdateDriverLocation updateDriverLocation = new UpdateDriverLocation();
        updateDriverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "Id"));
        updateDriverLocation.setLatitude(latitude);
        updateDriverLocation.setLongitude(longitude);
        updateDriverLocation.setOrderId(driverAvailableJobs.getOrderId());
        Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class).updateDriverLocation(updateDriverLocation);
        APIMethod.getInstance().retrofitMethodsForDriverLocationUpdate(call, this,
                response -> response.getStatus().intValue(), false, true);
    }

    /**
     * The home screen is told the order is cancelled before the alert appears, whatever order id
     * arrived. The switch back home waits for OK.
     */
    void resetOrderFromAdmin(String message, String orderId) {
        handleCancelOrderToHomeScreen();
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            try {
                // The id comparison ignores case.
                if (driverAvailableJobs.getOrderId() != null && driverAvailableJobs.getOrderId().equalsIgnoreCase(orderId))
                    //Assuming if this is current orderid then only reset otherwise not.
                {
                    stopService(new Intent(OrderProcessViewController.this, UpdateDriverCurrentLocation.class));
                    Driver loginModel = new Driver();
                    loginModel.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                    Intent intent = new Intent(OrderProcessViewController.this, HomeActivityDriver.class);
                    intent.putExtra("DriverLoginModel", loginModel);
                    startActivity(intent);
                    finishAffinity();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the message in an alert that back and outside taps do not close. OK stops the location
     * service, opens the home screen with the driver AVAILABLE and finishes every activity in the
     * task.
     */
    public void pausePopUp(String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(OrderProcessViewController.this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            try {
                    stopService(new Intent(OrderProcessViewController.this, UpdateDriverCurrentLocation.class));
                    Driver loginModel = new Driver();
                    loginModel.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                    Intent intent = new Intent(OrderProcessViewController.this, HomeActivityDriver.class);
                    intent.putExtra("DriverLoginModel", loginModel);
                    startActivity(intent);
                    finishAffinity();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialog.show();
    }

    /**
     * Refills the order-details dialog from driverAvailableJobs. It expects at least one shipping
     * item, because both layouts read getShippingItems().get(0).
     */
    private void updateViewAndDialogue() {
        CommonMethods commonMethods = new CommonMethods(this);
        // The same order number goes to both the dialog header and the screen header.
        textViews.get(0).setText(String.format("Order # %s", driverAvailableJobs.getOrderNumber()));
        textViews.get(1).setText(String.format("Order # %s", driverAvailableJobs.getOrderNumber()));
        String dateWithTimes = commonMethods.getProperDate(driverAvailableJobs.getPickupDateTime());
        String currentDate = commonMethods.getCurrentDate(dateWithTimes);
        String currentTime = commonMethods.getCurrentTime(dateWithTimes);
        textViews.get(2).setText(currentDate);
        textViews.get(3).setText(currentTime);
        // Distance is shown with two decimals; for example, 12.345 becomes 12.35 miles.
        milesValue.setText(String.format("%.2f", driverAvailableJobs.getTotalDistance()) + " miles");

        // A special rate is shown as the earning only when it is flagged and not zero. Otherwise
        // the estimated range is shown, with $0 for a missing end.
        if (driverAvailableJobs.isSpecialRateApplied() && driverAvailableJobs.getDriverSpecialRate() != 0.0) {
            txtEarning.setText(getString(R.string.earnings));
            estimatedEarningValue.setText(String.valueOf(driverAvailableJobs.getDriverSpecialRate()));
        } else {
            txtEarning.setText(getString(R.string.estimatedEarningText));
            String leftAmount = "$0";
            String rightAmount = "$0";
            if (driverAvailableJobs.getEstimatedMinPrice() != null) {
                // Prices arrive as strings; a value that is not a number makes parseDouble throw.
                double left = Double.parseDouble(driverAvailableJobs.getEstimatedMinPrice());
                leftAmount = "$" + String.format(Locale.ENGLISH, "%.2f", left);
            }
            if (driverAvailableJobs.getEstimatedMaxPrice() != null) {
                double right = Double.parseDouble(driverAvailableJobs.getEstimatedMaxPrice());
                rightAmount = "$" + String.format(Locale.ENGLISH, "%.2f", right);
            }
            // Example: a min of 12.5 and a max of 30 give $12.50 to $30.00, and a missing max
            // gives $12.50 to $0.
            estimatedEarningValue.setText(leftAmount.concat(" to ").concat(rightAmount));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        // The address list is rebuilt on each refill and given the stored profileType.
        SourceDestinationLocationAdaptor adaptor = new SourceDestinationLocationAdaptor(this, driverAvailableJobs,
                0, AppUtils.getInstance().getStringFromUserDefaults(this, "profileType"), false);
        addressRecyclerView.setAdapter(adaptor);
        // A multi-order with extra pickups uses the row list; any other order uses the single
        // layout.
        if (driverAvailableJobs.isMultiOrder() && driverAvailableJobs.getExtraStartLocations() != null && driverAvailableJobs.getExtraStartLocations().size() != 0) {
            singleOrderDescriptionLayout.setVisibility(View.GONE);
            multipleOrderDescList.setVisibility(View.VISIBLE);
            // The first row is the main order's first item, marked as top record. One row follows
            // for each shipping item of each extra pickup. Example: extra pickups with 1 and 2
            // items give 4 rows.
            List<ItemDescription> itemDescriptions = new ArrayList<>();
            ItemDescription itemDescription = new ItemDescription();
            itemDescription.setImages(driverAvailableJobs.getShippingItems().get(0).getImages());
            itemDescription.setDescription(driverAvailableJobs.getDescriptionToShow());
            itemDescription.setUserNotes(driverAvailableJobs.getUserNotes());
            itemDescription.setWeight(driverAvailableJobs.getShippingItems().get(0).getWeight());
            itemDescription.setLength(driverAvailableJobs.getShippingItems().get(0).getLength());
            itemDescription.setWidth(driverAvailableJobs.getShippingItems().get(0).getWidth());
            itemDescription.setHeight(driverAvailableJobs.getShippingItems().get(0).getHeight());
            itemDescription.setQuantity(driverAvailableJobs.getShippingItems().get(0).getQuantity());
            itemDescription.setUnitName(driverAvailableJobs.getShippingItems().get(0).getUnitName());
            itemDescription.setPo(driverAvailableJobs.getShippingItems().get(0).getPo());
            itemDescription.setTopRecord(true);
            itemDescriptions.add(itemDescription);
            // Extra pickups with a null or empty item list add no rows.
            for (DeliveryInfo deliveryInfo : driverAvailableJobs.getExtraStartLocations()) {
                if (deliveryInfo.getShippingItems() != null && deliveryInfo.getShippingItems().size() > 0) {
                    for (int j = 0; j < deliveryInfo.getShippingItems().size(); j++) {
                        ShippingItem shippingItem = deliveryInfo.getShippingItems().get(j);
                        ItemDescription itemDescription1 = new ItemDescription();
                        itemDescription1.setImages(shippingItem.getImages());
                        itemDescription1.setHeight(shippingItem.getHeight());
                        itemDescription1.setWeight(shippingItem.getWeight());
                        itemDescription1.setWidth(shippingItem.getWidth());
                        itemDescription1.setLength(shippingItem.getLength());
                        // Extra rows take their notes and instruction from their own pickup, not
                        // from the main order.
                        itemDescription1.setUserNotes(deliveryInfo.getUserNotes());
                        itemDescription1.setDescription(deliveryInfo.getInstruction());
                        itemDescription1.setQuantity(shippingItem.getQuantity());
                        itemDescription1.setUnitName(shippingItem.getUnitName());
                        itemDescription1.setPo(shippingItem.getPo());
                        itemDescriptions.add(itemDescription1);
                    }
                }
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            multipleOrderDescList.setLayoutManager(layoutManager1);
            MultipleDescriptionListAdapter multipleDescriptionListAdapter = new MultipleDescriptionListAdapter(this, itemDescriptions);
            multipleOrderDescList.setAdapter(multipleDescriptionListAdapter);
        } else {
            // Single-order weight text: the weight label, the value, then the lb label.
            weightValue.setText(String.format("%s%s", String.format("%s %s", getString(R.string.weight_colon), driverAvailableJobs.getShippingItems().get(0).getWeight()), getString(R.string.text_lb)));
            // Dimensions are listed in inches in height, length, width order.
            String dimension = driverAvailableJobs.getShippingItems().get(0).getHeight() + "in. (H)  x " + driverAvailableJobs.getShippingItems().get(0).getLength() + "in. (L)  x " + driverAvailableJobs.getShippingItems().get(0).getWidth() + "in. (W)";
            dimensionValue.setText(dimension);
            // Quantity and unit are shown together only when a quantity exists and the unit name
            // is not empty; otherwise both rows are hidden.
            if (driverAvailableJobs.getShippingItems().get(0).getQuantity() != null && !driverAvailableJobs.getShippingItems().get(0).getUnitName().equalsIgnoreCase("")) {
                quantityValue.setText(getString(R.string.quantity_text).concat("  ").concat(String.valueOf(driverAvailableJobs.getShippingItems().get(0).getQuantity())));
                unitTypeValue.setText(getString(R.string.unite_type).concat("  ").concat(driverAvailableJobs.getShippingItems().get(0).getUnitName()));
            } else {
                quantityValue.setVisibility(View.GONE);
                unitTypeValue.setVisibility(View.GONE);
            }
            // The PO row appears only when the first item has a PO.
            if (driverAvailableJobs.getShippingItems().get(0).getPo() != null) {
                poValue.setVisibility(View.VISIBLE);
                poValue.setText(getString(R.string.poValue).concat("  ").concat(driverAvailableJobs.getShippingItems().get(0).getPo()));
            } else {
                poValue.setVisibility(View.GONE);
            }
            textViews.get(4).setText(driverAvailableJobs.getDescriptionToShow());
            // Empty or missing notes show the placeholder text instead.
            if (driverAvailableJobs.getUserNotes() != null && !driverAvailableJobs.getUserNotes().isEmpty()) {
                textViews.get(5).setText(driverAvailableJobs.getUserNotes());
            } else {
                textViews.get(5).setText(getString(R.string.additional_note_empty_text));
            }
            // Swaps the visibility set by the multi-order branch.
            singleOrderDescriptionLayout.setVisibility(View.VISIBLE);
            multipleOrderDescList.setVisibility(View.GONE);
            // Only this branch updates the image list before rebuilding the strip.
            itemsImagesList = driverAvailableJobs.getAllImages();
            setRecyclerView();
        }
    }

    /**
     * Deletes saved progress before showing the notice, so it is already gone if the app is left
     * at the alert. OK informs listeners and closes this screen.
     */
    private void handleCancelOrder() {
        new UnfinishedOrderManage().deleteUnfinishedOrder(this);
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialog.setTitle("");
        alertDialog.setMessage(R.string.orderCancelByUser);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            handleCancelOrderEmit();
            finish();
        });
        alertDialog.show();
    }

    /********
     * Shows the given message; confirming clears the unfinished order and closes this screen
     ********/
    void orderCancelAsPerRequest(String message) {
        // Reuses the completed-order layout with a green confirm button. The dialog ignores back
        // and outside taps, so the confirm button is how it closes.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_order_completed);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btnSubmit = (Button) dialog.findViewById(R.id.confirmButton);
        btnSubmit.setBackgroundResource(R.drawable.drawable_rectangle_green_background);
        /***************
         * Text Of Dialogue
         ****************/
        TextView titleTextView = dialog.findViewById(R.id.orderText);
        titleTextView.setText(message);
        dialog.show();
        btnSubmit.setOnClickListener(view -> {
            dialog.dismiss();
            new UnfinishedOrderManage().deleteUnfinishedOrder(OrderProcessViewController.this);
            handleCancelOrderEmit();
            OrderProcessViewController.this.finish();
        });
    }


    /**
     * Shows the fetched number and, on Call, dials that same string. Cancel just closes the alert.
     */
    private void setMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog_ = builder.create();
        alertDialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Call", (dialog, which) -> {
            dialog.dismiss();
            callToClient(message);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();

    }

    /**
     * Announces on processingOrderId which order is in progress, with its number as text and its
     * status. The saved record's status is used if that record is still set.
     */
    private void sendCurrentOrderProcessingToHomeScreen() {
        Intent intent = new Intent("processingOrderId");
        intent.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
        intent.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
        if (unfinishedOrderModel != null) {
            intent.putExtra("orderStatus", unfinishedOrderModel.getStatus());
        } else {
            intent.putExtra("orderStatus", driverAvailableJobs.getStatus());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Sends the same announcement with status CANCELLED, and skips it when no order is loaded.
     */
    private void handleCancelOrderToHomeScreen() {
        if (driverAvailableJobs != null) {
            Intent intent = new Intent("processingOrderId");
            intent.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
            intent.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
            intent.putExtra("orderStatus", Constants.OrderStatusType.CANCELLED.toString());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * Asks listeners on refreshData to reload, marked as a decline, then announces the
     * cancellation on processingOrderId.
     */
    private void handleCancelOrderEmit() {
        Intent intent = new Intent("refreshData");
        intent.putExtra("isDecline", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        handleCancelOrderToHomeScreen();
    }

    public void onClickViewOrderButton(View view) {
        if (dialog != null)
            dialog.show();
    }

    /**
     * A null fragment signals that the status has no screen, and it ends the activity; otherwise
     * the fragment in the frame is replaced.
     */
    public void changeFragmentWithoutStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Put this fragment into the frame layout without adding it to the back stack
            transaction.replace(R.id.frameLayout, fragment);

            // commit is asynchronous, so the new fragment is not yet in place when this method
            // returns.
            transaction.commit();
        } else {
            finish();
        }
    }

    /**
     * Builds a fresh fragment for a step and hands it the order by setting its fields directly.
     * Map steps use MapProgressPickUp, photo steps DriverPicUploadController, the proof step
     * ProofOfDocumentRequiredFragment, and the finish steps UserRating. ACCEPTED and statuses
     * without a case, such as LOAD_TIMER, UNLOAD_TIMER and TIMEOUT, yield null.
     */
    private Fragment viewControllerAtStatus(Constants.OrderStatusType orderStatusType) {
        Fragment fragment = null;
        switch (orderStatusType) {
            case AT_SOURCE:
            case ON_THE_WAY:
                fragment = new MapProgressPickUp();
                ((MapProgressPickUp) fragment).driverAvailableJobs = driverAvailableJobs;
                ((MapProgressPickUp) fragment).statusType = orderStatusType;
                break;
            case START_LOADING:
                fragment = new DriverPicUploadController();
                ((DriverPicUploadController) fragment).driverAvailableJobs = driverAvailableJobs;
                ((DriverPicUploadController) fragment).statusType = Constants.OrderStatusType.START_LOADING;
                // Photos already taken for a step are restored from the saved progress.
                // START_LOADING and BEFORE_UNLOAD reload before images; LOADED and UNLOADED reload
                // after images.
                OrderStatusDetails orderStatusDetails = new UnfinishedOrderManage().getUnfinishedOrders(this);
                if (orderStatusDetails != null) {
                    ((DriverPicUploadController) fragment).imagesArray =
                            orderStatusDetails.getBeforeImages();
                }
                break;
            case LOADED:
                fragment = new DriverPicUploadController();
                ((DriverPicUploadController) fragment).driverAvailableJobs = driverAvailableJobs;
                ((DriverPicUploadController) fragment).statusType = Constants.OrderStatusType.LOADED;

                OrderStatusDetails orderStatusDetails2 = new UnfinishedOrderManage().getUnfinishedOrders(this);
                if (orderStatusDetails2 != null) {
                    ((DriverPicUploadController) fragment).imagesArray =
                            orderStatusDetails2.getAfterImages();
                }
                break;
            case IN_TRANSIT:
                fragment = new MapProgressPickUp();
                ((MapProgressPickUp) fragment).driverAvailableJobs = driverAvailableJobs;
                ((MapProgressPickUp) fragment).statusType = Constants.OrderStatusType.IN_TRANSIT;
                break;
            case AT_DESTINATION:
                fragment = new MapProgressPickUp();

                ((MapProgressPickUp) fragment).driverAvailableJobs = driverAvailableJobs;
                ((MapProgressPickUp) fragment).statusType = Constants.OrderStatusType.AT_DESTINATION;
                break;
            case BEFORE_UNLOAD:
                fragment = new DriverPicUploadController();

                ((DriverPicUploadController) fragment).driverAvailableJobs = driverAvailableJobs;
                ((DriverPicUploadController) fragment).statusType = Constants.OrderStatusType.BEFORE_UNLOAD;

                OrderStatusDetails orderStatusDetails3 = new UnfinishedOrderManage().getUnfinishedOrders(this);
                if (orderStatusDetails3 != null) {
                    ((DriverPicUploadController) fragment).imagesArray =
                            orderStatusDetails3.getBeforeImages();
                }
                break;
            case UNLOADED:
                fragment = new DriverPicUploadController();

                ((DriverPicUploadController) fragment).driverAvailableJobs = driverAvailableJobs;
                ((DriverPicUploadController) fragment).statusType = Constants.OrderStatusType.UNLOADED;

                OrderStatusDetails orderStatusDetails4 = new UnfinishedOrderManage().getUnfinishedOrders(this);
                if (orderStatusDetails4 != null) {
                    ((DriverPicUploadController) fragment).imagesArray =
                            orderStatusDetails4.getAfterImages();
                }
                break;
            // FINISHED sets the step status on the rating fragment.
            case FINISHED:
                fragment = new UserRating();
                ((UserRating) fragment).statusType = Constants.OrderStatusType.FINISHED;
                ((UserRating) fragment).driverAvailableJobs = driverAvailableJobs;
                break;
            // DONE passes finalPrice but sets no statusType, unlike FINISHED.
            case DONE:
                fragment = new UserRating();
                ((UserRating) fragment).driverAvailableJobs = driverAvailableJobs;
                ((UserRating) fragment).finalPrice = finalPrice;
                break;
            // The proof step is given UNLOADED as its status, along with the saved proof images.
            case PODREQUIRED:
                fragment = new ProofOfDocumentRequiredFragment();
                ((ProofOfDocumentRequiredFragment) fragment).statusType = Constants.OrderStatusType.UNLOADED;
                ((ProofOfDocumentRequiredFragment) fragment).driverAvailableJobs = driverAvailableJobs;
                OrderStatusDetails orderStatusDetails5 = new UnfinishedOrderManage().getUnfinishedOrders(this);
                if (orderStatusDetails5 != null) {
                    ((ProofOfDocumentRequiredFragment) fragment).imagesArray =
                            orderStatusDetails5.getPodImages();
                }
                break;
            // ACCEPTED breaks with the fragment still null, which has the same effect as the
            // default.
            case ACCEPTED:
                break;
            default:
                return null;
        }

        return fragment;
    }

    /**
     * Entry point for moving to another step. It records the status and swaps the fragment, and
     * finishes the activity when the status has no fragment.
     */
    public void changePageViewController(Constants.OrderStatusType status) {
        currentStatus = status;
        changeFragmentWithoutStack(viewControllerAtStatus(status));
    }

    /**
     * Copies the saved photo lists and start time into dataToSend, replacing earlier values under
     * those keys.
     */
    private void setDataToDataSend(OrderStatusDetails model) {
        dataToSend.put("beforeImages", model.getBeforeImages());
        dataToSend.put("startTime", model.getStartTime());
        dataToSend.put("afterImages", model.getAfterImages());
    }

    /**
     * Restores the step saved locally. Each saved status maps to the same step, and photo and
     * timer steps also reload their data into dataToSend.
     */
    void handleViewController(OrderStatusDetails model) {
        // The saved status must be an exact OrderStatusType name, or valueOf throws.
        Constants.OrderStatusType orderStatusType = Constants.OrderStatusType.valueOf(model.getStatus());
        Constants.OrderStatusType from = null;
        switch (orderStatusType) {
            case ACCEPTED:
            case ON_THE_WAY:
                currentStatus = Constants.OrderStatusType.ON_THE_WAY;
                break;
            case START_LOADING:
                currentStatus = Constants.OrderStatusType.START_LOADING;
                setDataToDataSend(model);
                break;
            case AT_SOURCE:
                currentStatus = Constants.OrderStatusType.AT_SOURCE;
                break;
            case LOADED:
                currentStatus = Constants.OrderStatusType.LOADED;
                setDataToDataSend(model);
                break;
            case IN_TRANSIT:
                currentStatus = Constants.OrderStatusType.IN_TRANSIT;
                break;
            case AT_DESTINATION:
                currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                break;
            case BEFORE_UNLOAD:
                currentStatus = Constants.OrderStatusType.BEFORE_UNLOAD;
                setDataToDataSend(model);
                break;
            case UNLOADED:
                currentStatus = Constants.OrderStatusType.UNLOADED;
                setDataToDataSend(model);
                break;
            case FINISHED:
                currentStatus = Constants.OrderStatusType.FINISHED;
                break;
            case LOAD_TIMER:
                currentStatus = Constants.OrderStatusType.LOAD_TIMER;
                setDataToDataSend(model);
                break;
            case UNLOAD_TIMER:
                currentStatus = Constants.OrderStatusType.UNLOAD_TIMER;
                setDataToDataSend(model);
                break;
            // For a multi-stop pickup, the saved stop index and leg are restored and the step is
            // taken from the saved sub-status.
            case MULTI_ORDER_PICKUP_IN_TRANSIT:

                currentIndex = model.getStop();
                currentMuliWorkStatus = model.getStatus();
                // An unexpected sub-status becomes TIMEOUT, which has no fragment, so onCreate
                // ends up finishing the activity.
                from = Constants.OrderStatusType.valueOf(model.getMultiWOStatus());
                switch (from) {
                    case ON_THE_WAY:
                        currentStatus = Constants.OrderStatusType.ON_THE_WAY;
                        break;
                    case START_LOADING:
                        currentStatus = Constants.OrderStatusType.START_LOADING;
                        setDataToDataSend(model);
                        break;
                    case AT_SOURCE:
                        currentStatus = Constants.OrderStatusType.AT_SOURCE;
                        break;
                    case LOADED:
                        currentStatus = Constants.OrderStatusType.LOADED;
                        setDataToDataSend(model);
                        break;
                    case LOAD_TIMER:
                        currentStatus = Constants.OrderStatusType.LOAD_TIMER;
                        setDataToDataSend(model);
                        break;
                    default:
                        currentStatus = Constants.OrderStatusType.TIMEOUT;
                        break;
                }

                break;
            // Same handling for drop legs, using the drop-side sub-statuses.
            case MULTI_ORDER_DROP_IN_TRANSIT:

                currentMuliWorkStatus = model.getStatus();
                currentIndex = model.getStop();
                from = Constants.OrderStatusType.valueOf(model.getMultiWOStatus());
                switch (from) {
                    case IN_TRANSIT:
                        currentStatus = Constants.OrderStatusType.IN_TRANSIT;
                        break;
                    case AT_DESTINATION:
                        currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                        break;
                    case BEFORE_UNLOAD:
                        currentStatus = Constants.OrderStatusType.BEFORE_UNLOAD;
                        setDataToDataSend(model);
                        break;
                    case UNLOADED:
                        currentStatus = Constants.OrderStatusType.UNLOADED;
                        setDataToDataSend(model);
                        break;
                    case UNLOAD_TIMER:
                        currentStatus = Constants.OrderStatusType.UNLOAD_TIMER;
                        setDataToDataSend(model);
                        break;
                    default:
                        currentStatus = Constants.OrderStatusType.TIMEOUT;
                        break;
                }
                break;
        }
    }

    /**
     * Unlike handleViewController, the multi-stop statuses here treat the server sub-status as the
     * last step finished and move one step ahead.
     */
    void handleViewControllerAccordingToStatus(Order model) {
        // Maps the server's Order status. It must be an exact OrderStatusType name; otherwise
        // valueOf throws, uncaught. ACCEPTED starts the drive to the pick-up. LOAD_TIMER,
        // UNLOAD_TIMER and statuses with no case leave currentStatus as it was. From onCreate
        // that is the field's default ACCEPTED, which has no fragment, so the screen closes.
        Constants.OrderStatusType orderStatusType = Constants.OrderStatusType.valueOf(model.getStatus());
        Constants.OrderStatusType from = null;
        switch (orderStatusType) {
            case ACCEPTED:
            case ON_THE_WAY:
                currentStatus = Constants.OrderStatusType.ON_THE_WAY;
                break;
            case START_LOADING:
                currentStatus = Constants.OrderStatusType.START_LOADING;
                break;
            case AT_SOURCE:
                currentStatus = Constants.OrderStatusType.AT_SOURCE;
                break;
            case LOADED:
                currentStatus = Constants.OrderStatusType.LOADED;
                break;
            case IN_TRANSIT:
                // A multi-order whose main pickup is done but which has extra pickups starts the
                // pickup leg with the driver on the way to stop 0. Otherwise the driver goes
                // straight to transit.
                if (model.isMultiOrder()) {
                    if (model.getExtraStartLocations() == null || model.getExtraStartLocations().size() == 0) {
                        currentStatus = Constants.OrderStatusType.IN_TRANSIT;
                    } else {
                        currentIndex = 0;
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.ON_THE_WAY;
                    }
                } else {
                    currentStatus = Constants.OrderStatusType.IN_TRANSIT;
                }
                break;
            case AT_DESTINATION:
                currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                break;
            case BEFORE_UNLOAD:
                currentStatus = Constants.OrderStatusType.BEFORE_UNLOAD;
                break;
            case UNLOADED:
                currentStatus = Constants.OrderStatusType.UNLOADED;
                break;
            case FINISHED:
                // FINISHED first checks whether proof of delivery is needed. With extra drops, the
                // drop leg starts at stop 0 unless proof is still owed.
                if (model.isMultiOrder()) {
                    if (model.getExtraDestinationLocations() == null || model.getExtraDestinationLocations().size() == 0) {
                        if (model.isPodRequired())
                            singleMultipleOrderWithPod();
                        else
                            currentStatus = Constants.OrderStatusType.FINISHED;
                    } else {
                        if (model.isPodRequired()) {
                            multiOrderWithExtraDestinationWithPod();
                        } else {
                            currentIndex = 0;
                            currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                            currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                        }
                    }
                } else {
                    if (model.isPodRequired()) {
                        singleMultipleOrderWithPod();
                    } else {
                        currentStatus = Constants.OrderStatusType.FINISHED;
                    }
                }
                break;
            case LOAD_TIMER:
                break;
            case UNLOAD_TIMER:
                break;
            case MULTI_ORDER_PICKUP_IN_TRANSIT:
                // stopPoint is a numeric string, and parseInt throws on anything else. Each case
                // moves one step on from the finished sub-status: ON_THE_WAY to AT_SOURCE,
                // AT_SOURCE to START_LOADING, START_LOADING to LOADED.
                currentIndex = Integer.parseInt(model.getStopPoint());
                from = Constants.OrderStatusType.valueOf(model.getMultiWOStatus());
                switch (from) {
                    case ON_THE_WAY:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.AT_SOURCE;
                        break;
                    case START_LOADING:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.LOADED;
                        break;
                    case AT_SOURCE:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.START_LOADING;
                        break;
                    case LOADED:
                        // Move on to the next pickup stop, or to transit once all pickups are done
                        currentIndex++;
                        // Example: stopPoint 1 with 3 extra pickups gives index 2, so the driver
                        // heads to pickup 2. With 2 extra pickups the leg ends and transit begins.
                        if (currentIndex < model.getExtraStartLocations().size()) {
                            currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name();
                            currentStatus = Constants.OrderStatusType.ON_THE_WAY;
                        } else {
                            // The pickup leg is cleared before transit, so currentIndex is back at
                            // -1.
                            resetStatus();
                            currentStatus = Constants.OrderStatusType.IN_TRANSIT;

                        }
                        break;
                }
                break;
            case MULTI_ORDER_DROP_IN_TRANSIT:

                // Drop-leg steps move from IN_TRANSIT to AT_DESTINATION, AT_DESTINATION to
                // BEFORE_UNLOAD, and BEFORE_UNLOAD to UNLOADED. Sub-statuses without a case set
                // the index but leave currentStatus as it was.
                currentIndex = Integer.parseInt(model.getStopPoint());
                from = Constants.OrderStatusType.valueOf(model.getMultiWOStatus());
                switch (from) {
                    case IN_TRANSIT:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                        break;
                    case AT_DESTINATION:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.BEFORE_UNLOAD;
                        break;
                    case BEFORE_UNLOAD:
                        currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                        currentStatus = Constants.OrderStatusType.UNLOADED;
                        break;
                    case UNLOADED:
                        // Move on to the next drop stop, checking whether the finished stop still needs a POD
                        currentIndex++;
                        // Example: stopPoint 0 with 3 extra drops gives index 1. If drop 0 needs
                        // proof, the index goes back to 0 and multiOrderDropInTransit decides;
                        // otherwise the driver heads to drop 1.
                        if (currentIndex < model.getExtraDestinationLocations().size()) {
                            if (model.getExtraDestinationLocations().get(currentIndex - 1).isPodRequired()) {
                                currentIndex = currentIndex - 1;
                                multiOrderDropInTransit();
                            } else {
                                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                                currentStatus = Constants.OrderStatusType.AT_DESTINATION;
                            }

                        } else {
                            Log.e("currentIndex", "currentIndex" + currentIndex);
                            // After the last drop, the index steps back to that drop before the
                            // final proof check.
                            currentIndex = currentIndex - 1;
                            multiOrderDropInTransitPodRequest();
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Ends a multi-stop leg; callers set currentStatus themselves.
     */
    public void resetStatus() {
        currentMuliWorkStatus = "";
        currentIndex = -1;
    }

    /**
     * Records a step without changing the fragment, unlike changePageViewController.
     */
    public void changeStatus(Constants.OrderStatusType statusType) {
        this.currentStatus = statusType;
    }

    /**
     * Without the call permission it asks with code 2, and onRequestPermissionsResult fetches the
     * number on a grant. With the permission already granted, the number is fetched at once.
     */
    public void makeCall() {
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            String permission = Manifest.permission.CALL_PHONE;
            ActivityCompat.requestPermissions(this, new String[]{permission}, 2);
        } else {
            getTwilioNumber();
        }
    }

    /**
     * Dials directly with ACTION_CALL, which needs the CALL_PHONE grant checked in makeCall.
     */
    private void callToClient(String message) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + message));
        startActivity(intent);
    }


    /**
     * Creates a new adapter over the current itemsImagesList on each call rather than updating the
     * old one.
     */
    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(layoutManager);
        adapterItemImage = new ItemImageAdapter(this, itemsImagesList, false);
        itemImagesRecyclerView.setAdapter(adapterItemImage);
    }

    /**
     * Non-cancelable, so it stays up until the after-processing or connectivity receiver dismisses
     * it.
     */
    public void showBackGroundProgressDialog() {
        orderProcessInBackgroundDialog = new Dialog(this);
        orderProcessInBackgroundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orderProcessInBackgroundDialog.setCancelable(false);
        orderProcessInBackgroundDialog.setContentView(R.layout.layout_background_order_process);
        orderProcessInBackgroundDialog.show();
    }

    /**
     * Proof check for an order with no extra drops. A podUploaded value of 0 or empty means proof
     * is still owed. In that case a missing or non-empty saved image list keeps the proof step,
     * and an empty list moves to FINISHED. Any other podUploaded value leaves currentStatus
     * unchanged.
     */
    private void singleMultipleOrderWithPod() {
        OrderStatusDetails orderStatusDetails5 = new UnfinishedOrderManage().getUnfinishedOrders(this);
        String podUploaded = AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "podUploaded");
        // This branch dereferences the saved progress record, so the record must exist.
        if (podUploaded.equalsIgnoreCase("0") || podUploaded.equalsIgnoreCase("")) {
            if (orderStatusDetails5.getPodImages() == null) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
            } else if (orderStatusDetails5.getPodImages() != null && orderStatusDetails5.getPodImages().size() > 0) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
            } else {
                currentStatus = Constants.OrderStatusType.FINISHED;
            }
        }
    }

    /**
     * Proof check before the first extra drop. With proof uploaded, or with an empty saved list,
     * the drop leg starts at stop 0 with the driver at its destination; otherwise the proof step
     * is shown.
     */
    private void multiOrderWithExtraDestinationWithPod() {
        OrderStatusDetails orderStatusDetails5 = new UnfinishedOrderManage().getUnfinishedOrders(this);
        String podUploaded = AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "podUploaded");
        // Any podUploaded value other than 0 or empty counts as uploaded.
        if (!(podUploaded.equalsIgnoreCase("0") || podUploaded.equalsIgnoreCase(""))) {
            currentIndex = 0;
            currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            currentStatus = Constants.OrderStatusType.AT_DESTINATION;
        } else {
            if (orderStatusDetails5.getPodImages() == null) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;

            } else if (orderStatusDetails5.getPodImages() != null && orderStatusDetails5.getPodImages().size() > 0) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
            } else {
                currentIndex = 0;
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                currentStatus = Constants.OrderStatusType.AT_DESTINATION;
            }
        }
    }

    /**
     * Proof check after an extra drop that needs proof, with currentIndex on that drop. Uploaded
     * proof moves to the next drop, for example index 0 to 1. Otherwise proof is owed for the
     * current drop, and an empty saved list sets AT_DESTINATION without moving the index.
     */
    private void multiOrderDropInTransit() {
        OrderStatusDetails orderStatusDetails5 = new UnfinishedOrderManage().getUnfinishedOrders(this);
        String podUploaded = AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "podUploaded");
        if (!(podUploaded.equalsIgnoreCase("0") || podUploaded.equalsIgnoreCase(""))) {
            // The caller stepped the index back, so adding one lands on the next drop.
            currentIndex = currentIndex + 1;
            currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            currentStatus = Constants.OrderStatusType.AT_DESTINATION;
        } else {
            if (orderStatusDetails5.getPodImages() == null) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            } else if (orderStatusDetails5.getPodImages() != null && orderStatusDetails5.getPodImages().size() > 0) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            } else {
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
                currentStatus = Constants.OrderStatusType.AT_DESTINATION;
            }
        }
    }

    /**
     * Proof check after the last extra drop. Uploaded proof, or an empty saved list, ends the leg
     * and finishes the order; otherwise the proof step is shown for the drop leg.
     */
    private void multiOrderDropInTransitPodRequest() {
        OrderStatusDetails orderStatusDetails5 = new UnfinishedOrderManage().getUnfinishedOrders(this);
        String podUploaded = AppUtils.getInstance().getStringFromUserDefaults(OrderProcessViewController.this, "podUploaded");
        if (!(podUploaded.equalsIgnoreCase("0") || podUploaded.equalsIgnoreCase(""))) {
            // Clears the drop leg before FINISHED, so currentIndex returns to -1.
            resetStatus();

            currentStatus = Constants.OrderStatusType.FINISHED;
        } else {

            if (orderStatusDetails5.getPodImages() == null) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            } else if (orderStatusDetails5.getPodImages() != null && orderStatusDetails5.getPodImages().size() > 0) {
                currentStatus = Constants.OrderStatusType.PODREQUIRED;
                currentMuliWorkStatus = Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name();
            } else {
                resetStatus();
                currentStatus = Constants.OrderStatusType.FINISHED;
            }
        }
    }
}
