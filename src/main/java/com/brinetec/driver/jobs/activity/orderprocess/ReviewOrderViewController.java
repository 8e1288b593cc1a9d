/*
 * Shows one offered delivery order to a driver and lets the driver take it in two taps, decline
 * it, or call a number fetched from the server. onCreate reads the order id from the intent, loads
 * the order in getOrderDetails and fills the screen in setData. The Go button calls jobAccepted
 * the first time; once isGoDone is set, processGOCall sends an ACCEPTED status and hands the order
 * to OrderProcessViewController. driverAvailableJobs holds the loaded order and is shared by every
 * action and by the local broadcast receivers. Those receivers close or redirect the screen when
 * the order is cancelled, reassigned, converted to scheduled or reset by an admin; they are
 * registered in addObserver and removed in onDestroy.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.DriverMyJobsOfflineViewModel;
import com.brinetec.driver.jobs.adaptor.MultipleDescriptionListAdapter;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.driver.jobs.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.CancelOrderRequest;
import com.brinetec.driver.jobs.model.DriverOrderStatus;
import com.brinetec.driver.jobs.model.ImageList;
import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.driver.jobs.model.OrderDetails;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;

public class ReviewOrderViewController extends AppCompatActivity {

    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.dimensionValue)
    RobotoMediumText dimensionValue;
    @BindView(R.id.weightValue)
    RobotoMediumText weightValue;
    @BindView(R.id.milesValue)
    TextView milesValue;
    @BindView(R.id.buttonGo)
    Button goButtonOutlet;
    @BindView(R.id.buttonDecline)
    Button buttonDecline;
    @BindView(R.id.callImageView)
    ImageView callImageView;
    @BindView(R.id.descriptionTextValue)
    TextView descriptionTextValue;
    @BindView(R.id.estimatedEarningValue)
    TextView estimatedEarningValue;
    @BindView(R.id.txtEarning)
    TextView txtEarning;
    @BindView(R.id.notesTextValue)
    TextView notesTextValue;
    @BindView(R.id.backNavigationIcon)
    ImageView backNavigationIcon;
    @BindView(R.id.labelPod)
    RobotoBoldText labelPod;
    @BindView(R.id.subHeaderText)
    RobotoBoldText subHeaderText;
    @BindView(R.id.tv_pickUpDate)
    TextView tv_pickUpDate;
    @BindView(R.id.tv_pickUpTime)
    TextView tv_pickUpTime;
    @BindView(R.id.custName)
    RobotoBoldText custName;
    @BindView(R.id.itemImagesRecyclerView)
    RecyclerView itemImagesRecyclerView;
    @BindView(R.id.quantityValue)
    TextView quantityValue;
    @BindView(R.id.unitTypeValue)
    TextView unitTypeValue;
    @BindView(R.id.poValue)
    TextView poValue;
    @BindView(R.id.inner_recycler)
    RecyclerView inner_recycler;
    @BindView(R.id.singleOrderDescriptionLayout)
    LinearLayout singleOrderDescriptionLayout;
    @BindView(R.id.multiple_order_desc_list)
    RecyclerView multipleOrderDescList;
    /**
     * The order returned by getOrderDetails. It is null until that call succeeds, so actions that
     * read it either check for null or run only after setData has run.
     */
    Order driverAvailableJobs;
    ItemImageAdapter adapterItemImage;
    List<String> itemsImagesList;
    /**
     * Built in onCreate before any request, because jobAccepted stores the order through it once
     * the driver starts the order.
     */
    private DriverMyJobsOfflineViewModel scheduledJobsVM;
    /**
     * Set from the optional "rescheduledOrderTiming" intent extra and stays false without it.
     * onBackPressed uses it to choose between going home and just finishing.
     */
    private boolean rescheduledOrderTiming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accepted_job_details_driver);
        // Views must be bound before the button text is set two lines below.
        ButterKnife.bind(this);
        // Read before getOrderDetails, which sends it to the server. It is later compared with the
        // ids in incoming broadcasts.
        orderID = getIntent().getStringExtra("orderID");
        // The button starts as Accept. setData or jobAccepted change it to the continue text once
        // the order reaches the second step.
        goButtonOutlet.setText("Accept");
        if (getIntent().hasExtra("rescheduledOrderTiming")) {
            rescheduledOrderTiming = getIntent().getBooleanExtra("rescheduledOrderTiming", false);
        }
        scheduledJobsVM = new DriverMyJobsOfflineViewModel(ReviewOrderViewController.this);
        // The request is asynchronous: the screen has no order data until its callback calls
        // setData.
        getOrderDetails();
        addObserver();
    }

    void addObserver() {
        // Both cancel actions go to the same receiver, which reads the same extra key for either
        // action.
        LocalBroadcastManager.getInstance(ReviewOrderViewController.this).registerReceiver(handleOrderCancelFromCustomer, new IntentFilter("scheduledOrderCanceled"));
        LocalBroadcastManager.getInstance(ReviewOrderViewController.this).registerReceiver(handleOrderCancelFromCustomer, new IntentFilter("orderCancelFromCustomer"));
        LocalBroadcastManager.getInstance(ReviewOrderViewController.this).registerReceiver(convertImmediateOrderToScheduleOrder, new IntentFilter("convertImmediateOrderToScheduleOrder"));
        LocalBroadcastManager.getInstance(ReviewOrderViewController.this).registerReceiver(resetOrderFromAdmin, new IntentFilter("orderCancelFromAdmin"));
        LocalBroadcastManager.getInstance(ReviewOrderViewController.this).registerReceiver(orderReAssignment, new IntentFilter("orderReAssignmentRefreshNewDriverBeforePickup"));
    }

    /**
     * Used for a reassignment notice. On OK it stops the location update service and opens
     * HomeActivityDriver. finishAffinity then closes this task's activities, so the driver can't
     * return to this order.
     */
    private void pausePopUp(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        // Not cancellable, so the driver must press OK and the redirect always runs.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, whichButton) ->
        {
            dialog.dismiss();
            try {
                stopService(new Intent(ReviewOrderViewController.this, UpdateDriverCurrentLocation.class));
                // This Driver object only carries the AVAILABLE status to HomeActivityDriver under
                // the "DriverLoginModel" extra.
                Driver driverStatus = new Driver();
                driverStatus.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                Intent driverLoginFirstNameIntent = new Intent(ReviewOrderViewController.this, HomeActivityDriver.class);
                driverLoginFirstNameIntent.putExtra("DriverLoginModel", driverStatus);
                startActivity(driverLoginFirstNameIntent);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver drops every filter a receiver was registered with, so this one call
        // removes both cancel actions added in addObserver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleOrderCancelFromCustomer);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(convertImmediateOrderToScheduleOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReAssignment);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetOrderFromAdmin);
    }

    /**
     * Shown when the customer cancels this order. The dialog can't be dismissed, and its only
     * button closes the screen.
     */
    void handleCancelOrder() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReviewOrderViewController.this, R.style.MyAlertDialogStyle);
        builder.setTitle("");
        builder.setMessage(R.string.orderCancelByUser);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, whichButton) -> {
            finish();
        });
        builder.show();
    }

    public BroadcastReceiver handleOrderCancelFromCustomer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is a JSON string stored under this same key for both cancel actions.
            String message = intent.getStringExtra("scheduledOrderCanceled");
            try {
                // A missing extra or malformed JSON throws here, and the catch only prints it, so
                // the broadcast is ignored.
                JSONObject jsonMainObject = new JSONObject(message);
                if (jsonMainObject.has("orderId")) {
                    String orderId = jsonMainObject.getString("orderId");
                    // Acts only when the notice names both the id this screen was opened with and
                    // the loaded order's id. Before the order loads, driverAvailableJobs is null,
                    // the comparison throws and the catch swallows it.
                    if (orderID.equals(orderId)) {
                        if (orderId.equals(driverAvailableJobs.getOrderId())) {
                            handleCancelOrder();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public BroadcastReceiver orderReAssignment = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("orderReAssignmentRefreshNewDriverBeforePickup");
            try {
                JSONObject jsonMainObject = new JSONObject(message);
                if (jsonMainObject.has("orderId")) {
                    String orderId = jsonMainObject.getString("orderId");
                    // Matches against the loaded order only. The popup text comes from the
                    // payload's "message" field.
                    if (driverAvailableJobs.getOrderId().equals(orderId)) {
                        pausePopUp(jsonMainObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public BroadcastReceiver convertImmediateOrderToScheduleOrder = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("convertImmediateOrderToScheduleOrder");
            try {
                JSONObject jsonMainObject = new JSONObject(message);
                // Needs a "message" field. The orderId is passed on and checked only when the
                // driver presses OK in the dialog.
                if (jsonMainObject.has("message")) {
                    String messageShow = jsonMainObject.getString("message");
                    String orderId = jsonMainObject.getString("orderId");
                    convertImmediateOrderToScheduleOrder(messageShow, orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public BroadcastReceiver resetOrderFromAdmin = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive", "OrderPrcocessViewController");
            String message = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonMainObject = new JSONObject(message);
                // Like the conversion receiver, it needs a "message" field and leaves the id check
                // to the dialog's OK handler.
                if (jsonMainObject.has("message")) {
                    String messageShow = jsonMainObject.getString("message");
                    String orderId = jsonMainObject.getString("orderId");
                    resetOrderFromAdmin(messageShow, orderId);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches the full order for orderID and this driver, whose id is read from stored user
     * defaults under "Id".
     */
    private void getOrderDetails() {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderId(orderID);
        orderRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        Call callAPI = apiInterface.getOrderDetails(orderRequest);
        APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this,res -> {
            // Status 1 carries the order in an AvailableJobsResponse. Only then is
            // driverAvailableJobs set and the screen filled.
            if (res.getStatus() == 1) {
                driverAvailableJobs = ((AvailableJobsResponse) res).getDriverAvailableJobs();
                setData(driverAvailableJobs);
            } else if (res.getErrorCode() == 400) {
                handleOrderAlreadyTaken(res.getMessage());
            }
        },true,true);
    }

    /**
     * The dialog can't be dismissed without OK, so once shown it always ends with the screen
     * closed.
     */
    private void handleOrderAlreadyTaken(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, whichButton) ->
        {
            finish();
        });
        builder.show();
    }

    /**
     * Shown when an update returns status 5. Its only button, labelled with the lower-cased
     * return-to-jobs text, dismisses the dialog and closes the screen.
     */
    private void showReassignOrderPopUpInSocketProblem(String response) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(response);
        dialog.setCancelable(false);
        dialog.setPositiveButton(this.getString(R.string.returns_to_my_job).toLowerCase(), (dialog1, which) -> {
            dialog1.dismiss();
            finish();
        });
        dialog.show();
    }


    /**
     * Fills every view from the loaded order. For an order whose status is already DRIVER_REVIEW,
     * it also moves the screen straight to the second step.
     */
    private void setData(Order driverJob) {
        // The order-level POD flag wins. For a multi-order, the first extra destination needing
        // POD shows the label. If no destination needs it, the label keeps whatever visibility it
        // had, since only the last branch hides it.
        if (driverJob.isPodRequired()) {
            labelPod.setVisibility(View.VISIBLE);
        } else if (driverJob.isMultiOrder()) {
            for (int i = 0; i < driverJob.getExtraDestinationLocations().size(); i++) {
                if (driverJob.getExtraDestinationLocations().get(i).isPodRequired()) {
                    labelPod.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            labelPod.setVisibility(View.GONE);
        }
        // Runs before the pickup time is read, so the shown date and time come from whatever
        // updateLocalDateTime leaves in the order.
        CommonMethods commonMethods = new CommonMethods(ReviewOrderViewController.this);
        commonMethods.updateLocalDateTime(driverJob);
        String dateTime = commonMethods.getProperDate(driverJob.getPickupDateTime());
        String date = commonMethods.getCurrentDate(dateTime);
        String time = commonMethods.getCurrentTime(dateTime);
        tv_pickUpDate.setText(date);
        tv_pickUpTime.setText(time);
        // The location list adapter receives the whole order plus the stored "profileType" value.
        SourceDestinationLocationAdaptor adaptor = new SourceDestinationLocationAdaptor(this, driverJob, 0, AppUtils.getInstance().getStringFromUserDefaults(this, "profileType"), false);
        inner_recycler.setAdapter(adaptor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        inner_recycler.setLayoutManager(linearLayoutManager);


        /********MULTI ORDER IMPLEMENTED HERE START HERE ************/
        if (driverJob.isMultiOrder() && driverJob.getExtraStartLocations() != null && driverJob.getExtraStartLocations().size() != 0) {
            // Multi-order path, taken only when at least one extra start location exists. Row one
            // is built from the order's own first shipping item, so getShippingItems must not be
            // empty here.
            singleOrderDescriptionLayout.setVisibility(View.GONE);
            multipleOrderDescList.setVisibility(View.VISIBLE);
            List<ItemDescription> itemList = new ArrayList<>();
            ItemDescription item = new ItemDescription();
            item.setImages(driverJob.getShippingItems().get(0).getImages());
            item.setDescription(driverJob.getDescriptionToShow());
            item.setUserNotes(driverJob.getUserNotes());
            // set it to true first image is always original start location order description we assume it as a single description.
            item.setTopRecord(true);
            item.setWeight(driverJob.getShippingItems().get(0).getWeight());
            item.setLength(driverJob.getShippingItems().get(0).getLength());
            item.setWidth(driverJob.getShippingItems().get(0).getWidth());
            item.setHeight(driverJob.getShippingItems().get(0).getHeight());
            item.setQuantity(driverJob.getShippingItems().get(0).getQuantity());
            item.setUnitName(driverJob.getShippingItems().get(0).getUnitName());
            item.setPo(driverJob.getShippingItems().get(0).getPo());
            itemList.add(item);
            // Each shipping item of each extra start location adds one row; a location with null
            // or no items adds none. Example: two extra locations with 2 and 0 items give 1 + 2 =
            // 3 rows.
            for (DeliveryInfo deliveryInfo : driverJob.getExtraStartLocations()) {
                if (deliveryInfo.getShippingItems() != null && deliveryInfo.getShippingItems().size() > 0) {
                    for (int i = 0; i < deliveryInfo.getShippingItems().size(); i++) {
                        ShippingItem shippingItem = deliveryInfo.getShippingItems().get(i);
                        ItemDescription myOrderDescription = new ItemDescription();
                        myOrderDescription.setImages(shippingItem.getImages());
                        myOrderDescription.setHeight(shippingItem.getHeight());
                        myOrderDescription.setWeight(shippingItem.getWeight());
                        myOrderDescription.setWidth(shippingItem.getWidth());
                        myOrderDescription.setLength(shippingItem.getLength());
                        myOrderDescription.setUserNotes(shippingItem.getUserNotes());
                        myOrderDescription.setQuantity(shippingItem.getQuantity());
                        myOrderDescription.setUnitName(shippingItem.getUnitName());
                        // This second setUserNotes call replaces the one above, so each row
                        // carries the start location's notes rather than the item's.
                        myOrderDescription.setUserNotes(deliveryInfo.getUserNotes());
                        // Each row's description is its start location's instruction, not an item
                        // description.
                        myOrderDescription.setDescription(deliveryInfo.getInstruction());
                        myOrderDescription.setPo(shippingItem.getPo());
                        itemList.add(myOrderDescription);
                    }
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            multipleOrderDescList.setLayoutManager(layoutManager);
            // The list holds the top record first, followed by the extra-location rows in the
            // order they were added.
            MultipleDescriptionListAdapter adapter = new MultipleDescriptionListAdapter(this, itemList);
            multipleOrderDescList.setAdapter(adapter);
        }
        /********MULTI ORDER IMPLEMENTED HERE END HERE ***************/
        else {
            // Single-order path, also taken by a multi-order with no extra start locations. It
            // shows only the first shipping item, so that item must exist.
            descriptionTextValue.setText(driverJob.getDescriptionToShow());
            // A null or empty note is replaced by the placeholder text for empty notes.
            if (driverJob.getUserNotes() != null && !driverJob.getUserNotes().isEmpty()) {
                notesTextValue.setText(driverJob.getUserNotes());
            } else {
                notesTextValue.setText(getString(R.string.additional_note_empty_text));
            }
            // Example: weight 25 gives the weight label, a space, 25, then the pound suffix with
            // no space before it.
            weightValue.setText(String.format("%s%s", String.format("%s %s", getString(R.string.weight_colon), driverJob.getShippingItems().get(0).getWeight()), getString(R.string.text_lb)));
            // Example: height 10, length 20 and width 5 give "10in. (H)  x 20in. (L)  x 5in. (W)".
            dimensionValue.setText(driverJob.getShippingItems().get(0).getHeight() + "in. (H)  x " + driverJob.getShippingItems().get(0).getLength() + "in. (L)  x " + driverJob.getShippingItems().get(0).getWidth() + "in. (W)");
            // Quantity and unit appear together only when quantity is non-null and the unit name
            // isn't empty. Otherwise both rows are hidden.
            if (driverJob.getShippingItems().get(0).getQuantity() != null && !driverJob.getShippingItems().get(0).getUnitName().equalsIgnoreCase("")) {
                quantityValue.setText(getString(R.string.quantity_text).concat("  ").concat(String.valueOf(driverJob.getShippingItems().get(0).getQuantity())));
                unitTypeValue.setText(getString(R.string.unite_type).concat("  ").concat(driverJob.getShippingItems().get(0).getUnitName()));
            } else {
                quantityValue.setVisibility(View.GONE);
                unitTypeValue.setVisibility(View.GONE);
            }
            // A null PO hides the row instead of showing the label alone.
            if (driverJob.getShippingItems().get(0).getPo() != null) {
                poValue.setText(getString(R.string.poValue).concat("  ").concat(driverJob.getShippingItems().get(0).getPo()));
            } else {
                poValue.setVisibility(View.GONE);
            }
            singleOrderDescriptionLayout.setVisibility(View.VISIBLE);
            multipleOrderDescList.setVisibility(View.GONE);
            // setRecyclerView reads itemsImagesList, so this assignment must come first.
            itemsImagesList = driverJob.getAllImages();
            setRecyclerView();
        }
        // With no customer object, the name view keeps its layout text.
        if (driverJob.getCustomers() != null) {
            custName.setText(String.format("%s %s", driverJob.getCustomers().getFirstName(), driverJob.getCustomers().getLastname()));
        }
        // Example: order number 1042 gives the header "Review Order 1042".
        headerText.setText(String.format("Review Order %s", driverJob.getOrderNumber()));
        subHeaderText.setVisibility(View.VISIBLE);
        subHeaderText.setText(getString(R.string.open_text));
        // The distance is rounded to two places; for example, 3.456 gives "3.46 miles".
        milesValue.setText(String.format("%.2f", driverJob.getTotalDistance()) + " miles");
        // A special rate shows only when it is flagged and non-zero, printed as the raw number
        // with no currency sign or rounding. Otherwise a min-to-max range is shown.
        if (driverJob.isSpecialRateApplied() && driverJob.getDriverSpecialRate() != 0) {
            txtEarning.setText(getString(R.string.earnings));
            estimatedEarningValue.setText(String.valueOf(driverJob.getDriverSpecialRate()));
        } else {
            txtEarning.setText(getString(R.string.estimatedEarningText));
            Double minimum = null;
            Double maximum = null;
            String minPayout = "$0";
            String maxPayout = "$0";
            // Each bound defaults to "$0" when missing. Example: min "12.5" and max "20" give
            // "$12.50 to $20.00"; with no max, the result is "$12.50 to $0".
            if (driverJob.getEstimatedMinPrice() != null) {
                minimum = Double.parseDouble(driverJob.getEstimatedMinPrice());
                minPayout = "$" + String.format("%.2f", minimum);
            }
            if (driverJob.getEstimatedMaxPrice() != null) {
                maximum = Double.parseDouble(driverJob.getEstimatedMaxPrice());
                maxPayout = "$" + String.format("%.2f", maximum);
            }
            estimatedEarningValue.setText(minPayout + " to " + maxPayout);
        }
        // An order already in DRIVER_REVIEW gets the same state jobAccepted sets after its
        // first-step call: both broadcasts go out, isGoDone is set and the button reads continue.
        // Here, though, the back icon is made visible.
        if (driverJob.getStatus().equalsIgnoreCase(Constants.OrderStatusType.DRIVER_REVIEW.name())) {
            handleCancelOrderTimerView();
            backNavigationIcon.setVisibility(View.VISIBLE);
            handleCanceOrderEmit();
            isGoDone = true;
            goButtonOutlet.setText(getString(R.string.continue_text));
        }

    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManagerTrending =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(linearLayoutManagerTrending);
        // The adapter keeps the list set in setData, so the images shown are those present when
        // this ran.
        adapterItemImage = new ItemImageAdapter(ReviewOrderViewController.this, itemsImagesList, false);
        itemImagesRecyclerView.setAdapter(adapterItemImage);
    }

    /**
     * Stays false until the first step succeeds or setData finds a DRIVER_REVIEW order. It
     * switches the Go button between jobAccepted and the ACCEPTED update, and the decline request
     * between declineOrder and cancelJob.
     */
    Boolean isGoDone = false;
    private String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    String orderID;
    String unfinishedOrderId = "";

    /**
     * ButterKnife routes taps on these four views to this one method.
     */
    @OnClick(value = {R.id.backNavigationIcon, R.id.buttonGo, R.id.buttonDecline, R.id.callImageView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.callImageView:
                askCallPermission();
                break;
            case R.id.buttonDecline:
                declinePopUp();
                break;
            case R.id.buttonGo:
                processGOCall();
                break;
            case R.id.backNavigationIcon:
                onBackPressed();
                break;
        }
    }

    private void askCallPermission() {
        // Request code 0 ties the answer to the case handled in onRequestPermissionsResult. When
        // the permission is already granted, the number is fetched at once.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            getTwilioNumber();
        }
    }

    /**
     * ACTION_CALL dials without a confirmation screen and needs CALL_PHONE, which
     * askCallPermission checks before any path reaches here.
     */
    private void makeCall(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                //If the grant result is empty (0) then user action was not given
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getTwilioNumber();
                } else {
                    // A denial only shows a toast; the driver can tap the call icon again to be
                    // asked again.
                    AppUtils.getInstance().showToast(ReviewOrderViewController.this, getString(R.string.call_permission_required));
                }
        }
    }

    /**
     * Does nothing before the order has loaded. On status 1 the returned number is shown in a
     * dialog; other results show nothing.
     */
    private void getTwilioNumber() {
        if (driverAvailableJobs != null) {
            APIInterface apiInterface = ApiClient.getClientWithHeader(ReviewOrderViewController.this).create(APIInterface.class);
            Call callAPI = apiInterface.getTwilioNumber(new OrderRequest(driverAvailableJobs.getOrderId()));
            APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this, res -> {
                if (res.getStatus() == 1) {
                    setMessageDialog(((TwilioNumberResponse) res).getTwilioNumber());
                }
            }, true);
        }
    }

    /**
     * The number is the dialog's message. Call dismisses the dialog and dials the number; Cancel
     * only dismisses.
     */
    private void setMessageDialog(final String number) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.create().requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setTitle(R.string.app_name);
        dialog.setMessage(number);
        dialog.setCancelable(false);
        dialog.setPositiveButton("Call", (dialog1, which) -> {
            dialog1.dismiss();
            makeCall(number);
        });
        dialog.setNegativeButton("Cancel", (dialog1, which) -> {
            dialog1.dismiss();
        });
        dialog.show();

    }

    /**
     * Second step. A scheduled order can be accepted only before its pickup time and when fewer
     * than 2 whole hours are left. An immediate order is accepted at once.
     */
    private void processGOCall() {
        // isGoDone false means the first step hasn't run, so the tap goes to jobAccepted.
        // driverAvailableJobs is non-null whenever isGoDone is true, because only code that runs
        // after loading sets the flag.
        if (isGoDone) {
            ////need to check if order time over or not //
            if (!driverAvailableJobs.isImmediate()) {
                String pickupDateTime = driverAvailableJobs.getPickupDateTime();
                // The pickup string is parsed as UTC in the fixed pattern dd-MM-yyyy HH:mm:ss. A
                // string in any other shape throws, and the catch only prints it, so the tap has
                // no visible effect.
                SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                Date datePickup = null;
                try {
                    curFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                    datePickup = curFormater.parse(pickupDateTime);
                    // Whole hours left until the pick-up. See getDifference.
                    long diff = getDifference(new Date(), datePickup);
                    // Example: a pickup 1h 59m away gives diff 1 and the update is sent; 2h 10m
                    // away gives 2 and the delayed toast. A past pickup fails this check and gets
                    // the same toast.
                    if (new Date().before(datePickup)) {
                        if (diff < 2) {
                            ///// call service to update status here
                            DriverOrderStatus statusRequest = new DriverOrderStatus();
                            statusRequest.setOrderId(driverAvailableJobs.getOrderId());
                            statusRequest.setOrderStatus(Constants.OrderStatusType.ACCEPTED.name());
                            statusRequest.setLoadingImages(new ImageList());
                            statusRequest.setUnloadingImages(new ImageList());
                            statusRequest.setMultiWOStatus("");
                            statusRequest.setStopPoint("");
                            statusRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
                            APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
                            Call callAPI = apiInterface.updateWorkOrderStatus(statusRequest);
                            APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this, res -> {
                                // On status 1 the local copy is marked ACCEPTED before it is
                                // passed to OrderProcessViewController. Status 5 shows the
                                // reassign dialog; other results do nothing.
                                if (res.getStatus() == 1) {
                                    driverAvailableJobs.setStatus(Constants.OrderStatusType.ACCEPTED.name());
                                    openOrderProcessViewController();
                                } else if (res.getStatus() == 5) {
                                    showReassignOrderPopUpInSocketProblem(res.getMessage());
                                }
                            }, true, true);
                        } else {
                            AppUtils.getInstance().showToast(ReviewOrderViewController.this, getString(R.string.timeIsDelayed));
                        }
                    } else {
                        AppUtils.getInstance().showToast(ReviewOrderViewController.this, getString(R.string.timeIsDelayed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Immediate orders skip the time window and send the same ACCEPTED request at
                // once.
                DriverOrderStatus statusRequest = new DriverOrderStatus();
                statusRequest.setOrderId(driverAvailableJobs.getOrderId());
                statusRequest.setOrderStatus(Constants.OrderStatusType.ACCEPTED.name());
                statusRequest.setLoadingImages(new ImageList());
                statusRequest.setUnloadingImages(new ImageList());
                statusRequest.setMultiWOStatus("");
                statusRequest.setStopPoint("");
                statusRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
                APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
                Call callAPI = apiInterface.updateWorkOrderStatus(statusRequest);
                APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this, res -> {
                    if (res.getStatus() == 1) {
                        driverAvailableJobs.setStatus(Constants.OrderStatusType.ACCEPTED.name());
                        openOrderProcessViewController();
                    } else if (res.getStatus() == 5) {
                        showReassignOrderPopUpInSocketProblem(res.getMessage());
                    }
                }, true, true);
            }
        } else {
            jobAccepted(driverAvailableJobs);
        }
    }


    /**
     * First step: asks the server to start the order for this driver, sending the customer id and
     * the pickup and drop locations. A null model, meaning the order hasn't loaded, sends nothing.
     */
    void jobAccepted(Order model) {
        if (model != null) {
            OrderDetails orderRequest = new OrderDetails();
            orderRequest.setCustomerId(model.getCustomerId());
            orderRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(ReviewOrderViewController.this, "Id"));
            orderRequest.setOrderId(model.getOrderId());
            orderRequest.setPickupLocation(model.getStartLocation());
            orderRequest.setDropLocation(model.getDestinationLocation());
            APIInterface apiInterface = ApiClient.getClientWithHeader(ReviewOrderViewController.this).create(APIInterface.class);
            Call callAPI = apiInterface.driverOrderStart(orderRequest);
            APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this, res -> {
                if (res.getStatus() == 1) {
                    // On success the order is saved through the view model and both broadcasts go
                    // out. The local status becomes DRIVER_REVIEW, the same status setData checks
                    // for.
                    scheduledJobsVM.saveImmeditateOrderDetail(model);
                    handleCancelOrderTimerView();
                    // INVISIBLE hides the back icon but keeps its space, so the header layout
                    // doesn't shift.
                    backNavigationIcon.setVisibility(View.INVISIBLE);
                    handleCanceOrderEmit();
                    isGoDone = true;
                    model.setStatus(Constants.OrderStatusType.DRIVER_REVIEW.name());
                    goButtonOutlet.setText(getString(R.string.continue_text));
                } else if (res.getStatus() == -1) {
                    AppUtils.getInstance().showToast(ReviewOrderViewController.this, getString(R.string.please_try_again));
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReviewOrderViewController.this, R.style.MyAlertDialogStyle);
                    builder.setTitle("");
                    builder.setMessage(res.getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", (dialog, whichButton) ->
                    {
                        finish();
                    });
                    builder.show();
                }
            }, true, true);
        }
    }

    /**
     * Passes the order as the "DriverJob" extra and finishes, so going back from the next screen
     * doesn't return here.
     */
    private void openOrderProcessViewController() {
        Intent intent = new Intent(this, OrderProcessViewController.class);
        intent.putExtra("DriverJob", driverAvailableJobs);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the whole hours from startDate to endDate. Example: 90 minutes gives 1. 26 hours
     * gives 26. A negative difference gives a negative result.
     */
    public long getDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;

        // Integer division truncates toward zero, so -90 minutes gives -1, not -2. That is why
        // processGOCall checks before() separately to rule out past pickups.
        long elapsedHours = different / hoursInMilli;
        return elapsedHours;
    }

    /**
     * Bottom sheet for declining, or cancelling after the first step. Yes validates the chosen
     * reason and sends it; No only closes the sheet.
     */
    private void declinePopUp() {
        final BottomSheetDialog bottomSheetDialogCustomDecline = new BottomSheetDialog(ReviewOrderViewController.this);
        bottomSheetDialogCustomDecline.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialogCustomDecline.setContentView(R.layout.layout_custom_decline_dialog);
        final RadioButton carAccidentRadioButton = bottomSheetDialogCustomDecline.findViewById(R.id.orderRadioButton);
        final RadioButton otherRadioButton = bottomSheetDialogCustomDecline.findViewById(R.id.otherRadioButton);
        final EditText reasonEditText = bottomSheetDialogCustomDecline.findViewById(R.id.reasonEditText);
        RadioButton declineOptions1 = bottomSheetDialogCustomDecline.findViewById(R.id.declineOptions1);
        RadioButton declineOptions2 = bottomSheetDialogCustomDecline.findViewById(R.id.declineOptions2);
        RadioButton declineOptions3 = bottomSheetDialogCustomDecline.findViewById(R.id.declineOptions3);
        carAccidentRadioButton.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
        declineOptions1.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
        declineOptions2.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
        declineOptions3.setOnClickListener(view -> reasonEditText.setVisibility(View.GONE));
        // Only the Other option shows the free-text field; picking any other option hides it
        // again.
        otherRadioButton.setOnClickListener(view -> reasonEditText.setVisibility(View.VISIBLE));
        bottomSheetDialogCustomDecline.findViewById(R.id.noButton).setOnClickListener(view -> {
            bottomSheetDialogCustomDecline.dismiss();
        });
        bottomSheetDialogCustomDecline.findViewById(R.id.yesButton).setOnClickListener(view -> {
            // Other with an empty field is refused with a toast and the sheet stays open. A reason
            // made only of spaces passes.
            if (otherRadioButton.isChecked() && reasonEditText.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Please enter reason", Toast.LENGTH_SHORT).show();
            } else {
                if (driverAvailableJobs != null) {
                    CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
                    cancelOrderRequest.setOrderId(driverAvailableJobs.getOrderId());
                    cancelOrderRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(ReviewOrderViewController.this, "Id"));
                    String reasonName = "";
                    if (otherRadioButton.isChecked()) {
                        reasonName = reasonEditText.getText().toString();
                        cancelOrderRequest.setCancelReason(reasonName);
                    } else {
                        if (carAccidentRadioButton.isChecked()) {
                            reasonName = carAccidentRadioButton.getText().toString();
                        } else if (declineOptions1.isChecked()) {
                            reasonName = declineOptions1.getText().toString();
                        } else if (declineOptions2.isChecked()) {
                            reasonName = declineOptions2.getText().toString();
                        } else if (declineOptions3.isChecked()) {
                            reasonName = declineOptions3.getText().toString();
                        }
                        cancelOrderRequest.setCancelReason(reasonName);
                    }
                    // The sheet closes before the request is sent, so after a failure the driver
                    // must open it again to retry.
                    bottomSheetDialogCustomDecline.dismiss();
                    APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
                    // Before the first step the order is declined; after it, the started job is
                    // cancelled.
                    Call callAPI = (isGoDone) ? apiInterface.cancelJob(cancelOrderRequest) : apiInterface.declineOrder(cancelOrderRequest);
                    APIMethod.getInstance().retrofitMethods(callAPI, ReviewOrderViewController.this, res -> {
                        // Success sends both broadcasts, then goes back through onBackPressed, so
                        // a screen opened with rescheduledOrderTiming returns home.
                        if (res.getStatus() == 1) {
                            handleCanceOrderEmit();
                            handleCancelOrderTimerView();
                            Toast.makeText(ReviewOrderViewController.this, res.getMessage(), Toast.LENGTH_LONG).show();
                            onBackPressed();

                        } else if (res.getErrorCode() == 400) {
                            handleOrderAlreadyTaken(res.getMessage());
                        } else if (res.getStatus() == 5) {
                            showReassignOrderPopUpInSocketProblem(res.getMessage());
                        } else {
                            Toast.makeText(ReviewOrderViewController.this, res.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }, true, true);
                }
            }
        });
        bottomSheetDialogCustomDecline.show();
    }

    /**
     * Sends the "scheduleOrderAvailble" action with no extras to local receivers elsewhere in the
     * app.
     */
    private void handleCanceOrderEmit() {
        Intent intent = new Intent("scheduleOrderAvailble");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Sends the loaded order's id under "currentOrderId". driverAvailableJobs must be non-null
     * here; each call site runs after loading or inside a null check.
     */
    private void handleCancelOrderTimerView() {
        Intent intent = new Intent("orderTimeOutFromReviewScreen");
        intent.putExtra("currentOrderId", driverAvailableJobs.getOrderId());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Also reached from the back icon and after a successful decline. With rescheduledOrderTiming
     * set, it opens HomeActivityDriver and finishAffinity closes the task's activities; otherwise
     * only this screen closes.
     */
    @Override
    public void onBackPressed() {
        if (rescheduledOrderTiming) {
            Intent homeIntent = new Intent(this, HomeActivityDriver.class);
            startActivity(homeIntent);
            finishAffinity();
        } else {
            finish();
        }
    }


    /**
     * The dialog appears for any order id. Only OK with an id matching orderID, ignoring case,
     * closes this screen.
     */
    void convertImmediateOrderToScheduleOrder(String message, String orderId) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, whichButton) ->
        {
            dialog.dismiss();
            try {
                if (orderID != null) {
                    if (orderID.equalsIgnoreCase(orderId)) {
                        finish();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.show();
    }

    /**
     * Compares with the loaded order, so before loading, the null driverAvailableJobs throws and
     * the catch leaves the screen open. On a case-insensitive match it stops the location service
     * and returns home the same way pausePopUp does.
     */
    void resetOrderFromAdmin(String message, String orderId) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, whichButton) ->
        {
            dialog.dismiss();
            try {
                if (driverAvailableJobs.getOrderId() != null) {
                    if (driverAvailableJobs.getOrderId().equalsIgnoreCase(orderId)) {
                        stopService(new Intent(ReviewOrderViewController.this, UpdateDriverCurrentLocation.class));
                        Driver driverStatus = new Driver();
                        driverStatus.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                        Intent driverLoginFirstNameIntent = new Intent(ReviewOrderViewController.this, HomeActivityDriver.class);
                        driverLoginFirstNameIntent.putExtra("DriverLoginModel", driverStatus);
                        startActivity(driverLoginFirstNameIntent);
                        finishAffinity();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.show();
    }
}
