/*
 * Shows one customer order's details and live status, and lets the customer cancel the order or
 * call the driver. onCreate reads the order id, order number and "from" tag from the intent extras
 * and registers six local broadcast receivers, which onDestroy removes; a seventh receiver, for
 * additional charges, is registered only between onResume and onPause. Each onResume fetches the
 * order, stores it as the single element of driverAvailableJobs, and updateLocalDateTime renders
 * it and then calls orderStatus, which maps a status name to the subtitle, progress dots, button
 * state and section visibility. Broadcasts either call orderStatus directly, refetch the order,
 * show a dialog, or close the screen, and orderStatus reads driverAvailableJobs.get(0), so it
 * relies on one fetch having completed first. Calling the driver goes through a CALL_PHONE
 * permission check, a server lookup of the number to dial, and a confirmation dialog.
 */
package com.brinetec.customer.order.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverAvailableJobsResponse;
import com.brinetec.customer.order.model.CancelOrderRequest;
import com.brinetec.customer.order.adapters.AdditionalChargesList;
import com.brinetec.customer.order.adapters.ApiImageAdapter;
import com.brinetec.customer.order.adapters.MultipleDescriptionListAdapterCustomer;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.fonts.RobotoRegularText;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OrderHistoryDetails extends AppCompatActivity {

    @BindView(R.id.orderStatusText)
    TextView orderStatusText;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.descriptionTextValue)
    RobotoRegularText descriptionTextValue;
    @BindView(R.id.notesTextValue)
    RobotoRegularText notesTextValue;
    @BindView(R.id.discountValue)
    RobotoRegularText discountValue;
    @BindView(R.id.additionalChargesAmountList)
    RecyclerView additionalChargesAmountList;
    @BindView(R.id.callButton)
    ImageView callButton;
    /**
     * The code reads these by position, so the order of ids matters: 0 driver name, 1 pickup date,
     * 2 pickup time, 3 cost, 4 tip, 5 total, 6 description, 7 notes.
     */
    @BindViews({R.id.driverNameTextValue, R.id.pickUpDateValue, R.id.pickUpTimeValue, R.id.costValue, R.id.tipValue, R.id.totalValue, R.id.descriptionTextValue, R.id.notesTextValue})
    List<TextView> orderInfo;

    /**
     * Only index 0 is written anywhere in this class, and it holds the label of the current step.
     */
    @BindViews({R.id.acceptedTextView, R.id.pickedUpTextView, R.id.onTheWayTextView, R.id.deliveredTextView})
    List<TextView> orderProgressState;
    /**
     * Holds the cancel button alone; orderStatus disables it and greys its text for final states
     * and for states from the pickup or drop stages onward.
     */
    @BindViews({R.id.cancelOrderButton})
    List<Button> bottomButtons;
    @BindView(R.id.singleOrderDescriptionLayout)
    LinearLayout singleOrderDescriptionLayout;
    @BindView(R.id.dimension_value)
    RobotoMediumText dimensionValue;
    @BindView(R.id.weight_value)
    RobotoMediumText weightValue;
    @BindView(R.id.estimatedPriceValue)
    TextView estimatedPriceValue;
    @BindView(R.id.txtEstimate)
    TextView txtEstimate;

    @BindView(R.id.quantityValue)
    TextView quantityValue;

    @BindView(R.id.unitTypeValue)
    TextView unitTypeValue;

    @BindView(R.id.poValue)
    TextView poValue;


    @BindView(R.id.orderNotifyMessage)
    TextView orderNotifyMessage;
    @BindView(R.id.multiple_order_desc_list)
    RecyclerView multipleOrderDescList;
    @BindView(R.id.progressStatus)
    RelativeLayout progressStatus;
    @BindView(R.id.progressStatusLayout)
    RelativeLayout progressStatusLayout;
    /**
     * Four step indicators. changeImage(n) activates the first n of them, and refreshProgress
     * resets all of them to inactive.
     */
    @BindViews({R.id.acceptedImageView, R.id.pickedUpImageView, R.id.onTheWayImageView, R.id.deliveredImageView})
    List<ImageView> orderProgressStateImages;
    @BindView(R.id.addressRecyclerView)
    RecyclerView addressRecyclerView;
    @BindView(R.id.itemImagesRecyclerView)
    RecyclerView itemImagesRecyclerView;
    /**
     * Hidden once the first successful fetch has been rendered; a failed fetch leaves it as it
     * was.
     */
    @BindView(R.id.blankView)
    View blankView;
    /**
     * Holds the most recently fetched order at index 0. Each successful fetch clears the list and
     * adds the new order, and updateLocalDateTime and orderStatus always read get(0).
     */
    ArrayList<Order> driverAvailableJobs = new ArrayList<>();
    @BindView(R.id.costValuesLayoutExpand)
    LinearLayout costValuesLayoutExpand;
    /**
     * Created once in onCreate with an empty list; later fetches push their charges through
     * notifyList instead of building a new adapter.
     */
    private AdditionalChargesList additionalChargesListAdapter;
    private boolean driverRatingRequired = true;
    /**
     * Comes from the "OrderId" extra. Broadcast handlers compare incoming order ids against it so
     * that events for other orders are ignored.
     */
    String orderID;
    /**
     * Set from the latest fetch or from an orderStatusChange broadcast, and passed with
     * driverIdString to the rating screen.
     */
    String driverNameString;
    String driverIdString;
    /**
     * Loaded from R.array.order_status; index 1 supplies the subtitle for the accepted and
     * assigned states.
     */
    private String[] orderStatus;
    private CommonMethods commonMethods;
    /**
     * The "from" extra. "OH", compared case-insensitively, makes back simply finish; any other
     * value reopens OrderActivity and clears the task.
     */
    private String fromValue;
    /**
     * The payload is a JSON string under the extra "orderCancelFromDriver". A missing key throws
     * JSONException, which is caught and logged, so that broadcast is dropped without changing the
     * screen.
     */
    public BroadcastReceiver orderCancelFromDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(extras.get("orderCancelFromDriver").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                // The order id must match exactly, and the customer id must match the stored
                // "customerId" ignoring case, so broadcasts for another order or another signed-in
                // customer do nothing.
                if (orderId.equals(orderID) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(com.brinetec.customer.order.activity.OrderHistoryDetails.this, "customerId"))) {
                    toolbarSubtitle.setText(R.string.open_text);
                    orderInfo.get(0).setText(R.string.no_driver_text);
                    // Passes the enum's own name so that valueOf inside orderStatus resolves it to
                    // OPEN.
                    orderStatus(Constants.OrderStatusType.OPEN.name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Payload is a JSON string under "orderStatusChange" carrying orderId, customerId, status and
     * optionally currentStatus, driverName and driverId.
     */
    public BroadcastReceiver orderStatusChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(extras.get("orderStatusChange").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (orderId.equals(orderID) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(com.brinetec.customer.order.activity.OrderHistoryDetails.this, "customerId"))) {
                    // An empty status skips the redraw but still lets the driver name be updated
                    // below.
                    if (!jsonObject.getString("status").equals("")) {
                        if (jsonObject.has("currentStatus") && !jsonObject.getString("currentStatus").equals("")) {
                            // currentStatus has to be set before orderStatus runs, because the
                            // MULTI_ORDER_* cases switch on it. An unknown name makes valueOf
                            // throw; the outer catch then skips both the redraw and the driver
                            // name update.
                            currentStatus = Constants.OrderStatusType.valueOf(jsonObject.getString("currentStatus"));
                        }
                        orderStatus(jsonObject.getString("status"));
                    }

                    // When driverName is present, driverId is read first, so a payload with a name
                    // but no driverId throws before the name is shown.
                    if (jsonObject.has("driverName")) {
                        driverNameString = jsonObject.getString("driverName");
                        driverIdString = jsonObject.getString("driverId");
                        orderInfo.get(0).setText(driverNameString);
                    } else {
                        orderInfo.get(0).setText(R.string.no_driver_text);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };
    /**
     * The JSON string comes under "cancelOrderForAdmin" and the boolean "orderCancelFromAdmin"
     * picks the dialog. true gives the cancel dialog, which closes the screen; false or absent
     * gives the reset dialog, which refetches. The order id is checked only when the dialog's OK
     * is pressed.
     */
    public BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("cancelOrderForAdmin");
            boolean isCancel = intent.getBooleanExtra("orderCancelFromAdmin", false);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // A payload without "message" is ignored, so no dialog appears.
                if (jsonObject.has("message")) {
                    if (isCancel) {
                        cancelOrderFromAdmin(jsonObject.getString("message"), jsonObject.getString("orderId"));
                    } else {
                        resetOrderFromAdmin(jsonObject.getString("message"), jsonObject.getString("orderId"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Shows a dialog whenever the payload has a "message". On OK, a matching order id refetches
     * the order and a different id closes this screen.
     */
    public BroadcastReceiver convertImmediateOrderToScheduleOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("convertImmediateOrderToScheduleOrder");

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("message")) {
                    convertImmediateOrderToScheduleOrder(jsonObject.getString("message"), jsonObject.getString("orderId"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered only while the activity is resumed, so this notice is not shown while the screen
     * is in the background; the refetch in onResume still picks up the new charges when the screen
     * returns.
     */
    public BroadcastReceiver additionalChargesNotificationToCustomer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("additionalChargesNotificationToCustomer");

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("message")) {
                    additionalChargesNotificationToCustomer(jsonObject.getString("message"), jsonObject.getString("orderId"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Refetches only when the payload's orderId equals the open order. The comparison uses
     * Object.equals, so a numeric orderId value in the JSON never equals the String field.
     */
    public BroadcastReceiver cancelCustomerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("cancelCustomerOrderFromWeb");

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("orderId")) {
                    if (jsonObject.get("orderId").equals(orderID))
                        apiGetOrderHistoryDetail(orderID);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes this screen when the payload's orderId equals the open order, using the same
     * Object.equals comparison as above.
     */
    public BroadcastReceiver OrderAdded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("OrderAdded");

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("orderId")) {
                    if (jsonObject.get("orderId").equals(orderID))
                        finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sub-status used only by the two MULTI_ORDER_* cases and set only by orderStatusChange
     * broadcasts. While it is still null, switching on it throws, and orderStatus's catch redraws
     * the screen as on the way.
     */
    private Constants.OrderStatusType currentStatus;
    /**
     * Binding must come before setToolBar, because that method uses the bound toolbar views. The
     * order itself is not fetched here; onResume fetches it, which also covers the first display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_details);
        ButterKnife.bind(this);
        setToolBar();
        commonMethods = new CommonMethods(this);

        orderStatus = getResources().getStringArray(R.array.order_status);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so the title then reads with order number
            // 0.
            int orderNumber = bundle.getInt("OrderNumber");
            fromValue = bundle.getString("from");
            orderID = bundle.getString("OrderId");
            // Builds the title as the order_number string, a space and the number, for example
            // order_number followed by " 1234".
            toolBarTitle.setText(getString(R.string.order_number).concat(" ").concat(String.valueOf(orderNumber)));
        }
        // The adapter must exist before the first fetch completes, because updateLocalDateTime
        // calls notifyList on it.
        setAdditionalChargesAdapter();
        addObserver();
    }

    private void setAdditionalChargesAdapter() {
        additionalChargesListAdapter = new AdditionalChargesList(this, new ArrayList<>());
        additionalChargesAmountList.setAdapter(additionalChargesListAdapter);
        additionalChargesAmountList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, so status changes made while the screen was
        // hidden appear without a broadcast.
        apiGetOrderHistoryDetail(orderID);
        // Paired with the unregister in onPause, so this receiver is registered only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(additionalChargesNotificationToCustomer, new IntentFilter("additionalChargesNotificationToCustomer"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(additionalChargesNotificationToCustomer);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the action bar's own title so that the custom toolbar_title view is the only one
     * shown; the subtitle starts hidden.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.drawable_back_arrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getDimension returns pixels, so the unit is set to COMPLEX_UNIT_PX to stop the size
        // being scaled a second time.
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
        toolbarSubtitle.setVisibility(View.GONE);
        // Sends the toolbar arrow through onBackPressed, so it follows the same "from" rule as the
        // system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Dispatches by view id: cancel opens the confirmation dialog, and call starts the permission
     * and number lookup flow.
     */
    @OnClick
    void onViewsClick(View view) {

        switch (view.getId()) {
            case R.id.cancelOrderButton:
                openCancelDialog();

                break;
            case R.id.callButton:
                makeCall();
                break;

        }
    }


    /**
     * Builds a new adapter on every fetch, passing the order and the stored "profileType" value
     * from user defaults.
     */
    private void setAddressRecyclerView(Order model) {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        addressRecyclerView.setLayoutManager(mLayoutManager);
        final SourceDestinationLocationAdaptor mAdapter = new SourceDestinationLocationAdaptor(this, model, 0, AppUtils.getInstance().getStringFromUserDefaults(com.brinetec.customer.order.activity.OrderHistoryDetails.this, "profileType"), true);
        addressRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Lays the images out in one horizontal row.
     */
    private void setImagesRecyclerView(List<String> allImages) {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(mLayoutManager);
        final ApiImageAdapter mAdapter = new ApiImageAdapter(getBaseContext(), allImages);
        itemImagesRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Hides any visible loader, then posts the order id. Only a response with status 1 replaces
     * driverAvailableJobs and re-renders; any other status leaves the screen and blankView as they
     * were. The parameter shadows the field, but callers pass either the field or an id already
     * found equal to it.
     */
    private void apiGetOrderHistoryDetail(String orderID) {
        APIMethod.getInstance().hide();
        APIInterface api = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest accountRequest = new AccountRequest();
        accountRequest.setOrderId(orderID);
        Call listCall = api.getOrderHistoryDetail(accountRequest);
        APIMethod.getInstance().retrofitMethods(listCall, this, response -> {

            if (response.getStatus() == 1) {
                Order model = ((DriverAvailableJobsResponse) response).getDriverAvailableJobs();
                if (driverAvailableJobs != null) {
                    driverAvailableJobs.clear();
                }
                driverAvailableJobs.add(model);
                updateLocalDateTime(driverAvailableJobs);
                blankView.setVisibility(View.GONE);
            }

        }, true);


    }


    /**
     * Converts the pickup datetime into local date and time strings and collects every image to
     * show. The images are all those of the order's own shipping items, plus those of the first
     * shipping item of each extra start location. For example, two main items with 2 images each
     * plus one stop whose first item has 1 image give 5 images. The screen is then filled from
     * index 0, so the list must hold at least one order; the only caller adds one first.
     */
    private void updateLocalDateTime(ArrayList<Order> driverAvailableJobs) {
        for (Order order : driverAvailableJobs) {
            String localPickupDateTime = commonMethods.getProperDate(order.getPickupDateTime());
            String locatDateTime = commonMethods.getCurrentDate(localPickupDateTime);
            String localPickupTime = commonMethods.getCurrentTime(localPickupDateTime);
            order.setPickupDate(locatDateTime);
            order.setPickupTime(localPickupTime);
            List<String> allImagesList = new ArrayList<>();
            List<ShippingItem> shippingItemsList = order.getShippingItems();
            String description = "", notes = "";
            // Throws if getShippingItems returns null; each image list is appended in item order.
            for (ShippingItem shippingItems : shippingItemsList) {
                allImagesList.addAll(shippingItems.getImages());
                description = String.format("%s", shippingItems.toString());
            }
            notes = order.getContentDescription();
            String additionalImageDescription = String.format("%s \n %s", description, notes);
            List<DeliveryInfo> deliveryInfos = order.getExtraStartLocations();
            // Only the first shipping item of each stop contributes images here, and stops with a
            // null or empty item list are skipped.
            for (DeliveryInfo deliveryInfo : deliveryInfos) {
                if (deliveryInfo.getShippingItems() != null && deliveryInfo.getShippingItems().size() > 0) {
                    allImagesList.addAll(deliveryInfo.getShippingItems().get(0).getImages());
                }
            }
            order.setAllImages(allImagesList);
            order.setDescriptionToShow(order.getContentDescription());
        }
        driverIdString = driverAvailableJobs.get(0).getDriverId();
        driverNameString = driverAvailableJobs.get(0).getDriverName();
        // The call button appears only when a non-empty driver name is known.
        if (driverNameString != null && !driverNameString.isEmpty()) {
            callButton.setVisibility(View.VISIBLE);
            orderInfo.get(0).setText(driverNameString);
        } else {
            callButton.setVisibility(View.GONE);
            orderInfo.get(0).setText(R.string.no_driver_text);
        }
        // Formats with the device locale, for example 12.5 becomes "$12.50", or "$12,50" in a
        // locale that uses a decimal comma.
        orderInfo.get(3).setText(String.format(Locale.getDefault(), "$%.2f", driverAvailableJobs.get(0).getCost()));
        orderInfo.get(4).setText(String.format(Locale.getDefault(), "$%.2f", driverAvailableJobs.get(0).getTip()));
        orderInfo.get(5).setText(String.format(Locale.getDefault(), "$%.2f", driverAvailableJobs.get(0).getTotalCost()));
        setAddressRecyclerView(driverAvailableJobs.get(0));
        driverRatingRequired = driverAvailableJobs.get(0).isDriverRatingRequired();
        // The status "Test", in any letter case, is displayed as ON_THE_WAY; every other value
        // goes to orderStatus unchanged.
        if (driverAvailableJobs.get(0).getStatus().equalsIgnoreCase("Test")) {
            orderStatus(Constants.OrderStatusType.ON_THE_WAY.toString());
        } else {
            orderStatus(driverAvailableJobs.get(0).getStatus());
        }
        // The charges list is shown only when it is non-null and non-empty, and is hidden
        // otherwise.
        if (driverAvailableJobs.get(0).getAdditionalCharges() != null &&
                driverAvailableJobs.get(0).getAdditionalCharges().size() > 0) {
            additionalChargesListAdapter.notifyList(driverAvailableJobs.get(0).getAdditionalCharges());
            additionalChargesAmountList.setVisibility(View.VISIBLE);
        } else {
            additionalChargesAmountList.setVisibility(View.GONE);
        }

        // The special rate is used only when its flag is set and the rate is non-zero. It is
        // printed with String.valueOf, without a "$" or rounding, so 45.0 shows as "45.0".
        if (driverAvailableJobs.get(0).isSpecialRateApplied() && driverAvailableJobs.get(0).getCustomerspecialRate() != 0) {
            txtEstimate.setText(getString(R.string.price_text));
            estimatedPriceValue.setText(String.valueOf(driverAvailableJobs.get(0).getCustomerspecialRate()));
        } else {
            txtEstimate.setText(getString(R.string.estimated_price));
            // The minimum and maximum are strings parsed as doubles, for example "20" and "35.5"
            // give "$20.00 - $35.50", so both must hold numeric text.
            estimatedPriceValue.setText(String.format(Locale.getDefault(), "$%.2f", Double.parseDouble(driverAvailableJobs.get(0).getEstimatedMinPrice()))
                    .concat(" - ")
                    .concat(String.format(Locale.getDefault(), "$%.2f", Double.parseDouble(driverAvailableJobs.get(0).getEstimatedMaxPrice()))));
        }
        // A multi-order shows a list instead of the single-item layout. Its first row comes from
        // the order's first shipping item together with the order-level description and notes,
        // marked as the top record; then one row is added per shipping item of each extra start
        // location. For example, stops holding 2 items and 0 items give 3 rows in all.
        if (driverAvailableJobs.get(0).isMultiOrder()) {
            singleOrderDescriptionLayout.setVisibility(View.GONE);
            multipleOrderDescList.setVisibility(View.VISIBLE);
            List<ItemDescription> itemDescriptionList = new ArrayList<>();
            ItemDescription description = new ItemDescription();
            // get(0) requires the order to have at least one shipping item.
            description.setImages(driverAvailableJobs.get(0).getShippingItems().get(0).getImages());
            description.setDescription(driverAvailableJobs.get(0).getDescriptionToShow());
            description.setUserNotes(driverAvailableJobs.get(0).getUserNotes());
            description.setTopRecord(true);
            description.setWeight(driverAvailableJobs.get(0).getShippingItems().get(0).getWeight());
            description.setLength(driverAvailableJobs.get(0).getShippingItems().get(0).getLength());
            description.setWidth(driverAvailableJobs.get(0).getShippingItems().get(0).getWidth());
            description.setHeight(driverAvailableJobs.get(0).getShippingItems().get(0).getHeight());
            description.setQuantity(driverAvailableJobs.get(0).getShippingItems().get(0).getQuantity());
            description.setUnitName(driverAvailableJobs.get(0).getShippingItems().get(0).getUnitName());
            description.setPo(driverAvailableJobs.get(0).getShippingItems().get(0).getPo());
            itemDescriptionList.add(description);
            List<DeliveryInfo> deliveryInfoList = driverAvailableJobs.get(0).getExtraStartLocations();
            for (DeliveryInfo deliveryInfo : deliveryInfoList) {
                if (deliveryInfo.getShippingItems() != null && deliveryInfo.getShippingItems().size() > 0) {
                    for (int i = 0; i < deliveryInfo.getShippingItems().size(); i++) {
                        ShippingItem shippingItem = deliveryInfo.getShippingItems().get(i);
                        ItemDescription additionalItemsDescription = new ItemDescription();
                        additionalItemsDescription.setImages(shippingItem.getImages());
                        additionalItemsDescription.setHeight(shippingItem.getHeight());
                        additionalItemsDescription.setWeight(shippingItem.getWeight());
                        additionalItemsDescription.setWidth(shippingItem.getWidth());
                        additionalItemsDescription.setLength(shippingItem.getLength());
                        additionalItemsDescription.setUserNotes(shippingItem.getUserNotes());
                        additionalItemsDescription.setUserNotes(deliveryInfo.getUserNotes());
                        // For stop rows, the description text is the stop's instruction rather
                        // than the item's own text.
                        additionalItemsDescription.setDescription(deliveryInfo.getInstruction());
                        additionalItemsDescription.setQuantity(shippingItem.getQuantity());
                        additionalItemsDescription.setUnitName(shippingItem.getUnitName());
                        additionalItemsDescription.setPo(shippingItem.getPo());
                        itemDescriptionList.add(additionalItemsDescription);
                    }
                }

            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            multipleOrderDescList.setLayoutManager(mLayoutManager);
            MultipleDescriptionListAdapterCustomer mAdapter = new MultipleDescriptionListAdapterCustomer(this, itemDescriptionList);
            multipleOrderDescList.setAdapter(mAdapter);

        } else {
            // Produces weight_colon, a space, the weight and then text_lb with no space before it.
            weightValue.setText(String.format("%s%s", String.format("%s %s", getString(R.string.weight_colon), driverAvailableJobs.get(0).getShippingItems().get(0).getWeight()), getString(R.string.text_lb)));
            // For height 10, length 20 and width 5 this reads "10in. (H)  x 20in. (L)  x 5in.
            // (W)".
            dimensionValue.setText(driverAvailableJobs.get(0).getShippingItems().get(0).getHeight()
                    + "in. (H)  x " + driverAvailableJobs.get(0).getShippingItems().get(0).getLength()
                    + "in. (L)  x " + driverAvailableJobs.get(0).getShippingItems().get(0).getWidth() + "in. (W)");

            // Quantity and unit are shown only when the quantity is non-null and the unit name is
            // non-empty; otherwise both rows are hidden.
            if (driverAvailableJobs.get(0).getShippingItems().get(0).getQuantity() != null && !driverAvailableJobs.get(0).getShippingItems().get(0).getUnitName().equalsIgnoreCase("")) {
                quantityValue.setText(getString(R.string.quantity_text).concat("  ")
                        .concat(String.valueOf(driverAvailableJobs.get(0).getShippingItems().get(0).getQuantity())));
                unitTypeValue.setText(getString(R.string.unite_type).concat("  ")
                        .concat(driverAvailableJobs.get(0).getShippingItems().get(0).getUnitName()));
            } else {
                quantityValue.setVisibility(View.GONE);
                unitTypeValue.setVisibility(View.GONE);
            }

            // The PO row is hidden when the first item has no PO.
            if (driverAvailableJobs.get(0).getShippingItems().get(0).getPo() != null) {
                poValue.setText(getString(R.string.poValue).concat("  ")
                        .concat(driverAvailableJobs.get(0).getShippingItems().get(0).getPo()));
            } else {
                poValue.setVisibility(View.GONE);
            }


            descriptionTextValue.setText(driverAvailableJobs.get(0).getDescriptionToShow());
            // Null or empty notes fall back to the additional_note_empty_text placeholder.
            if (driverAvailableJobs.get(0).getUserNotes() != null && !driverAvailableJobs.get(0).getUserNotes().isEmpty()) {
                notesTextValue.setText(driverAvailableJobs.get(0).getUserNotes());
            } else {
                notesTextValue.setText(getString(R.string.additional_note_empty_text));
            }
            singleOrderDescriptionLayout.setVisibility(View.VISIBLE);
            multipleOrderDescList.setVisibility(View.GONE);
            setImagesRecyclerView(driverAvailableJobs.get(0).getAllImages());
        }
    }


    /**
     * Redraws the status area from a status name. Each call recomputes the pickup date and time
     * spans, resets the price text size and the notify message, and sets all four dots inactive
     * before the switch, so each case starts from the same baseline. valueOf is case-sensitive,
     * which is why pairs such as Assigned and ASSIGNED have their own labels. A valid constant
     * with no case here leaves all dots inactive and the previous subtitle unchanged.
     */
    private void orderStatus(String orderDetail) {

        // Reads the stored order, so this works only after a fetch has added one; called before
        // that, get(0) throws and the call ends with an exception.
        String localPickupDateTime = commonMethods.getProperDate(driverAvailableJobs.get(0).getPickupDateTime());

        String locatDateTime = commonMethods.getCurrentDateNewFormat(localPickupDateTime);

        String localPickupTime = commonMethods.getCurrentTime(localPickupDateTime);

        commonMethods.setspannableString(locatDateTime, orderInfo.get(1), 6);
        commonMethods.setspannableString(localPickupTime, orderInfo.get(2), 5);
        // DONE and FINISHED shrink the price text; resetting it on every call keeps that small
        // size from carrying over into a later status.
        estimatedPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
        try {
            Constants.OrderStatusType type = Constants.OrderStatusType.valueOf(orderDetail);
            orderNotifyMessage.setVisibility(View.GONE);
            orderNotifyMessage.setText("");
            orderInfo.get(0).setVisibility(View.VISIBLE);
            refreshProgress(orderProgressStateImages.size());
            switch (type) {

                // An open order has no driver yet, so the progress block, cost breakdown and call
                // button are hidden and the "notified" message is shown.
                case OPEN:
                    progressStatusLayout.setVisibility(View.GONE);
                    toolbarSubtitle.setText(getString(R.string.open_text));
                    costValuesLayoutExpand.setVisibility(View.GONE);
                    driverRatingRequired = false;
                    callButton.setVisibility(View.GONE);
                    orderNotifyMessage.setVisibility(View.VISIBLE);
                    orderNotifyMessage.setText(getString(R.string.notified_text));
                    break;



                case BEFORE_UNLOAD:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.before_unload);
                    orderProgressState.get(0).setText(R.string.before_unload);
                    // All four dots become active.
                    changeImage(4);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    break;
                case DRIVER_REVIEW:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    orderProgressState.get(0).setText(R.string.assigned);
                    changeImage(1);
                    toolbarSubtitle.setText(R.string.assigned);
                    break;

                // A finished order shows the cost breakdown, hides the progress block and disables
                // cancelling. It then makes a second fetch that only decides whether to open the
                // rating screen. That fetch does not call orderStatus again, so no loop forms.
                case DONE:
                case FINISHED:

                    estimatedPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._5sdp));
                    // Undoes the styling applied by setspannableString just above for the date and
                    // time rows.
                    commonMethods.resetspannableString(locatDateTime, orderInfo.get(1), 6);
                    commonMethods.resetspannableString(localPickupTime, orderInfo.get(2), 5);
                    costValuesLayoutExpand.setVisibility(View.VISIBLE);
                    progressStatusLayout.setVisibility(View.GONE);
                    orderProgressState.get(0).setText(R.string.status_completed);
                    bottomButtons.get(0).setEnabled(false);
                    callButton.setVisibility(View.GONE);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    apiGetOrderHistoryDetailAfterLogin(orderID);
                    break;

                case PAUSED:
                    costValuesLayoutExpand.setVisibility(View.GONE);
                    progressStatusLayout.setVisibility(View.GONE);
                    toolbarSubtitle.setText(R.string.paused);
                    driverRatingRequired = false;
                    callButton.setVisibility(View.GONE);
                    break;

                // All three spellings share one display, with the subtitle taken from
                // orderStatus[1] and one dot active.
                case Assigned:
                case ACCEPTED:
                case ASSIGNED:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    driverRatingRequired = true;
                    orderProgressState.get(0).setText(R.string.accepted);
                    toolbarSubtitle.setText(orderStatus[1]);
                    changeImage(1);
                    break;

                case START_LOADING:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.start_loading);
                    orderProgressState.get(0).setText(R.string.start_loading);
                    changeImage(2);
                    break;
                case LOADED:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.loaded);
                    orderProgressState.get(0).setText(R.string.loaded);
                    changeImage(3);
                    break;

                // Dot counts follow the stage of the trip: 2 for the pickup stage, 3 once loaded
                // or heading to the drop, and 4 at or after the drop.
                case ON_THE_WAY:
                case ONROUTETOORIGIN:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.on_route_pickup);
                    orderProgressState.get(0).setText(R.string.on_route_pickup);
                    changeImage(2);
                    break;


                case AT_SOURCE:
                case ARRIVEDATORIGIN:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.arrived_pickup);
                    orderProgressState.get(0).setText(R.string.arrived_pickup);
                    changeImage(2);
                    break;
                case AT_DESTINATION:
                case ARRIVEDATDESTINATION:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.arrived_at_the_drop);
                    orderProgressState.get(0).setText(R.string.arrived_at_the_drop);
                    changeImage(4);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    break;
                case IN_TRANSIT:
                case ONROUTEDESTINATION:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.on_route_drop);
                    orderProgressState.get(0).setText(R.string.on_route_drop);
                    changeImage(3);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    break;
                case LOADING:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.on_route_drop);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    orderProgressState.get(0).setText(R.string.on_route_drop);
                    changeImage(3);
                    break;

                case Unloaded:
                case UNLOADED:
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    toolbarSubtitle.setText(R.string.unloaded);
                    commonMethods.resetspannableString(locatDateTime, orderInfo.get(1), 6);
                    commonMethods.resetspannableString(localPickupTime, orderInfo.get(2), 5);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    orderProgressState.get(0).setText(R.string.unloaded);
                    changeImage(4);
                    break;


                // CANCELLED and TIMEOUT differ only in the subtitle; both show the cost breakdown
                // and the cancellation message.
                case CANCELLED:
                    costValuesLayoutExpand.setVisibility(View.VISIBLE);
                    progressStatusLayout.setVisibility(View.GONE);
                    toolbarSubtitle.setText(R.string.status_cancelled);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    callButton.setVisibility(View.GONE);
                    orderCancelledTimeOut();
                    break;
                case TIMEOUT:
                    costValuesLayoutExpand.setVisibility(View.VISIBLE);
                    progressStatusLayout.setVisibility(View.GONE);
                    toolbarSubtitle.setText(R.string.status_timed_out);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    callButton.setVisibility(View.GONE);
                    orderCancelledTimeOut();
                    break;
                // A multi-order pickup shows the sub-status from currentStatus. For example,
                // LOADED gives the loaded subtitle with three dots, while AT_SOURCE and any value
                // without its own case show arrived at pickup with two dots.
                case MULTI_ORDER_PICKUP_IN_TRANSIT:
                    switch (currentStatus) {
                        case ON_THE_WAY:
                            toolbarSubtitle.setText(R.string.on_route_pickup);
                            orderProgressState.get(0).setText(R.string.on_route_pickup);
                            changeImage(2);
                            break;
                        case START_LOADING:
                            toolbarSubtitle.setText(R.string.start_loading);

                            orderProgressState.get(0).setText(R.string.start_loading);
                            changeImage(2);
                            break;
                        case LOADED:
                            toolbarSubtitle.setText(R.string.loaded);
                            orderProgressState.get(0).setText(R.string.loaded);
                            changeImage(3);
                            break;

                        case AT_SOURCE:
                        default:
                            toolbarSubtitle.setText(R.string.arrived_pickup);
                            orderProgressState.get(0).setText(R.string.arrived_pickup);
                            changeImage(2);
                            break;

                    }
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    break;
                // On the drop side, ON_THE_WAY and any value without its own case show on route to
                // drop with three dots; the three arrival and unload states show all four.
                case MULTI_ORDER_DROP_IN_TRANSIT:
                    switch (currentStatus) {
                        case AT_DESTINATION:
                            toolbarSubtitle.setText(R.string.arrived_at_the_drop);
                            orderProgressState.get(0).setText(R.string.arrived_at_the_drop);
                            changeImage(4);
                            break;
                        case BEFORE_UNLOAD:
                            toolbarSubtitle.setText(R.string.before_unload);
                            orderProgressState.get(0).setText(R.string.before_unload);
                            changeImage(4);
                            break;
                        case UNLOADED:
                            toolbarSubtitle.setText(R.string.unloaded);

                            orderProgressState.get(0).setText(R.string.unloaded);
                            changeImage(4);
                            break;
                        case ON_THE_WAY:
                        default:
                            toolbarSubtitle.setText(R.string.on_route_drop);
                            orderProgressState.get(0).setText(R.string.on_route_drop);
                            changeImage(3);
                            break;
                    }
                    progressStatusLayout.setVisibility(View.VISIBLE);
                    bottomButtons.get(0).setEnabled(false);
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    bottomButtons.get(0).setTextColor(getResources().getColor(R.color.colorLightGrey));
                    break;
            }

        } catch (Exception e) {
            // Unknown or unusable status: fall back to the "on the way" display
            orderStatus(Constants.OrderStatusType.ON_THE_WAY.toString());
            e.printStackTrace();
        }


    }


    /**
     * Used by both CANCELLED and TIMEOUT. It hides the progress block and shows the cancellation
     * message.
     */
    private void orderCancelledTimeOut() {
        // progressStatus is the outer progress container; the callers have already hidden the
        // inner progressStatusLayout.
        progressStatus.setVisibility(View.GONE);
        orderNotifyMessage.setVisibility(View.VISIBLE);
        orderNotifyMessage.setText(getString(R.string.order_cancel_message));
    }

    /**
     * Also reached after a successful cancel. "OH" just closes this screen. Otherwise
     * OrderActivity is started and finishAffinity closes this activity and the ones below it in
     * the task.
     */
    @Override
    public void onBackPressed() {
        if (fromValue.equalsIgnoreCase("OH")) {
            finish();
        } else {
            startActivity(new Intent(this, OrderActivity.class));
            finishAffinity();

        }
        super.onBackPressed();
    }

    /**
     * Activates the first changeStatus dots in order; callers pass 1 to 4, matching the four bound
     * images.
     */
    private void changeImage(int changeStatus) {
        for (int j = 0; j < changeStatus; j++) {
            orderProgressStateImages.get(j).setImageResource(R.mipmap.ic_progress_active);
        }

    }

    /**
     * Called with the full image count, so every dot is reset before a status draws its own.
     */
    private void refreshProgress(int refreshSize) {
        for (int j = 0; j < refreshSize; j++) {
            orderProgressStateImages.get(j).setImageResource(R.mipmap.ic_progress_inactive);
        }
    }


    /**
     * Shows a title-less confirmation dialog. Yes sends the trimmed reason text, which may be
     * empty. A status 1 reply deletes the locally stored unfinished order and leaves the screen as
     * back would; any other reply leaves the screen open.
     */
    private void openCancelDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_customer_cancel_job_dialog);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        noButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        EditText edCancelReason = dialog.findViewById(R.id.edCancelReason);
        dialog.show();

        noButton.setOnClickListener(view -> dialog.dismiss());
        yesButton.setOnClickListener(view -> {
            dialog.dismiss();

            CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(orderID, edCancelReason.getText().toString().trim());
            APIInterface api = ApiClient.getClientWithHeader(this).create(APIInterface.class);
            Call<JsonObjectResponse> addCall = api.getCancelOrderResponse(cancelOrderRequest);
            APIMethod.getInstance().retrofitMethods(addCall, this, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                    if (jsonObjectResponse.getStatus() == 1) {
                        UnfinishedOrderManage manage = new UnfinishedOrderManage();
                        manage.deleteUnfinishedOrder(OrderHistoryDetails.this);
                        onBackPressed();
                    }
                }
            }, true);

        });

    }

    /**
     * These receivers stay registered from onCreate to onDestroy, so they also act while the
     * screen is paused. Note that the cancelOrderFromAdmin receiver listens on the action
     * "cancelOrderForAdmin".
     */
    private void addObserver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(orderCancelFromDriver, new IntentFilter("orderCancelFromDriver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(orderStatusChange, new IntentFilter("orderStatusChange"));
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelOrderFromAdmin, new IntentFilter("cancelOrderForAdmin"));
        LocalBroadcastManager.getInstance(this).registerReceiver(convertImmediateOrderToScheduleOrder, new IntentFilter("convertImmediateOrderToScheduleOrder"));
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelCustomerOrderFromWeb, new IntentFilter("cancelCustomerOrderFromWeb"));
        LocalBroadcastManager.getInstance(this).registerReceiver(OrderAdded, new IntentFilter("OrderAdded"));
    }


    /**
     * Request code 2 is the one makeCall uses. An empty result array, as when the request is
     * interrupted, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getTwilioNumber();

                } else {
                    AppUtils.getInstance().showToast(this, getString(R.string.call_permission_required));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderCancelFromDriver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderStatusChange);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(convertImmediateOrderToScheduleOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelCustomerOrderFromWeb);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(OrderAdded);
    }

    /**
     * With CALL_PHONE already granted, the number is fetched at once; otherwise the permission is
     * requested with code 2, and onRequestPermissionsResult continues the flow after a grant.
     */
    public void makeCall() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CALL_PHONE
                    },
                    2);
        } else {
            getTwilioNumber();
        }
    }

    /**
     * Posts the order id and, on status 1, shows the returned number in a confirmation dialog;
     * other statuses show nothing.
     */
    private void getTwilioNumber() {
        APIInterface api = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        OrderRequest loginRequest = new OrderRequest(orderID);
        Call listCall = api.getTwilioNumber(loginRequest);
        APIMethod.getInstance().retrofitMethods(listCall, this, response -> {
            if (response.getStatus() == 1) {
                TwilioNumberResponse twilioNumberResponse = (TwilioNumberResponse) response;
                setMessageDialog(twilioNumberResponse.getTwilioNumber());

            }
        }, true);
    }

    /**
     * ACTION_CALL dials at once without opening the dialer, which is why the CALL_PHONE permission
     * is checked before the number is fetched.
     */
    private void callToClient(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user has to choose Call or
     * Cancel; Call dismisses it and dials the shown number.
     */
    private void setMessageDialog(String twilioNumber) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(twilioNumber);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Call", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            callToClient(twilioNumber);
        });
        dialogBuilder.setNegativeButton("Cancel", (dialogInterface, i) ->
                dialogInterface.dismiss());

        dialogBuilder.show();
    }

    /**
     * OK closes the screen only when the id matches the open order ignoring case; otherwise the
     * dialog is simply dismissed.
     */
    void cancelOrderFromAdmin(String body, String orderId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(body);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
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

        dialogBuilder.show();
    }

    /**
     * On OK, a matching id refetches the order to show the converted schedule, a different id
     * closes the screen, and a null orderID does nothing.
     */
    void convertImmediateOrderToScheduleOrder(String body, String orderId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(body);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            try {
                if (orderID != null) {
                    if (orderID.equalsIgnoreCase(orderId)) {
                        apiGetOrderHistoryDetail(orderId);
                    } else {
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialogBuilder.show();
    }
    /**
     * On OK, a matching id refetches the order so the new charges appear in the charges list.
     */
    void additionalChargesNotificationToCustomer(String body, String orderId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(body);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            try {
                if (orderID != null) {
                    if (orderID.equalsIgnoreCase(orderId)) {
                        apiGetOrderHistoryDetail(orderId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialogBuilder.show();
    }
    /**
     * On OK, a matching id refetches the order so the reset status is redrawn.
     */
    void resetOrderFromAdmin(String body, String orderId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage(body);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            try {
                if (orderID != null) {
                    if (orderID.equalsIgnoreCase(orderId)) {
                        apiGetOrderHistoryDetail(orderId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialogBuilder.show();
    }

    /**
     * Fetches the order again only to read its rating flag; it does not touch driverAvailableJobs
     * or the views. When the flag is set, DriverRating opens with the order id plus the driver
     * name and id stored by the earlier render. It runs on each DONE or FINISHED render, so the
     * rating screen opens again on every refresh while the server keeps the flag set.
     */
    private void apiGetOrderHistoryDetailAfterLogin(String orderID) {

        APIMethod.getInstance().hide();
        APIInterface api = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest accountRequest = new AccountRequest();
        accountRequest.setOrderId(orderID);
        Call listCall = api.getOrderHistoryDetail(accountRequest);
        APIMethod.getInstance().retrofitMethods(listCall, this, response -> {
            if (response.getStatus() == 1) {

                Order model = ((DriverAvailableJobsResponse) response).getDriverAvailableJobs();
                if (model.isDriverRatingRequired()) {
                    Intent ratingIntent = new Intent(this, DriverRating.class);
                    ratingIntent.putExtra("orderId", orderID);
                    ratingIntent.putExtra("driverName", driverNameString);
                    ratingIntent.putExtra("driverId", driverIdString);
                    startActivity(ratingIntent);
                }
            }

        }, true);


    }

}
