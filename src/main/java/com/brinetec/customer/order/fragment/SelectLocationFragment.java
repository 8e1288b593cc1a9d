/*
 * Lets a customer choose a start and a drop-off address for a new order, pick an immediate or a
 * scheduled pickup, and move on to the next order step once both addresses are confirmed. Typing
 * in either address box is debounced on a worker thread and then checked against Google Places
 * predictions. Choosing a suggestion fetches place details and opens a map confirmation screen,
 * which reports back through onSelectLocation. The main button runs validations, asks the server
 * for distance and time, fills a ScheduledOrder and hands it to ItemImageFragment. Below the form,
 * the customer's current orders are loaded from the server and kept current by local broadcasts.
 */
package com.brinetec.customer.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.api.PlaceApiClient;
import com.brinetec.callback.LastLocationListener;
import com.brinetec.callback.ResponseListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.adapters.CurrentOrderAdapter;
import com.brinetec.customer.order.adapters.PlacesAutocompleteAdapter;
import com.brinetec.customer.order.model.CurrentOrderResponse;
import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.DistanceTimeResponse;
import com.brinetec.customer.order.model.GeoLocation;
import com.brinetec.customer.order.model.HourDataResponse;
import com.brinetec.customer.order.model.Order;
import com.brinetec.customer.order.model.OrderInfo;
import com.brinetec.customer.order.model.RoutesResponse;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.ConstantsKeys;
import com.brinetec.utils.GoogleApiHelper;
import com.brinetec.utils.SingleDateAndTimePickerDialog;
import com.brinetec.utils.WrapContentLinearLayoutManager;
import com.ezerapp.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Parcelable so the fragment itself can travel in the map screen's arguments, where
 * changeMapFragment stores it under "interfaceValue". Only the coordinates, flags, order type,
 * cost model, blank extras and order id are carried. The private constructor must read the parcel
 * in the same field order that writeToParcel writes it. The fragment also receives device location
 * through lastLocation.
 */
public class SelectLocationFragment extends OrderTypeFragment implements Parcelable, LastLocationListener {
    /**
     * Index 0 is the pickup (start) box and index 1 is the drop-off box. Every method that reads
     * these lists relies on that order, as do the 0/1 codes passed to sendData, changeFragment and
     * onSelectLocation.
     */
    @BindViews({R.id.startLocationEditText, R.id.pickUpLocationEditText})
    List<AutoCompleteTextView> autoCompleteTextViewList;
    @BindView(R.id.dateTimeLayout)
    LinearLayout scheduleLayout;
    @BindView(R.id.getMovingButton)
    Button getMovingButton;
    @BindView(R.id.nowRB)
    RadioButton nowButton;
    @BindView(R.id.laterRB)
    RadioButton laterButton;
    @BindView(R.id.pick_up_date_time)
    TextView pickUpDateTime;
    @BindView(R.id.currentOrderRecyclerView)
    RecyclerView currentOrderRecyclerView;
    @BindView(R.id.currentOrderText)
    TextView currentOrderText;
    @BindView(R.id.rootLayout)
    NestedScrollView rootLayout;
    /**
     * Same order as the address boxes: 0 is start and 1 is drop-off. nextFragment joins each
     * business name and unit number with a space into one string per address.
     */
    @BindViews({R.id.startBusinessName, R.id.dropBusinessName})
    List<EditText> businessEditText;
    @BindViews({R.id.startUnitEditText, R.id.dropUnitEditText})
    List<EditText> unitEditText;
    /**
     * Rebuilds the fragment from a parcel through the private constructor, which reads the fields
     * in the order writeToParcel wrote them.
     */
    public static final Creator<SelectLocationFragment> CREATOR = new Creator<SelectLocationFragment>() {
        @Override
        public SelectLocationFragment createFromParcel(Parcel in) {
            return new SelectLocationFragment(in);
        }

        @Override
        public SelectLocationFragment[] newArray(int size) {
            return new SelectLocationFragment[size];
        }
    };
    /**
     * Set from place details in sendData or from the map result in onSelectLocation.
     * changeFragment forwards a pair only when both coordinates are non-zero, so 0 acts as "no
     * location yet".
     */
    private String startAddress, destinationAddress;
    private double startLatitude, startLongitude;
    private double endLatitude, endLongitude;
    private PlacesAutocompleteAdapter pickUpAutoCompleteAdapter, dropOffAutocompleteAdapter;
    /**
     * apiCurrentOrders replaces this list with the server list. Until the next refresh, the
     * adapter built in setCurrentOrders and the broadcast receivers edit the same list instance.
     */
    private List<OrderInfo> currentOrderData = new ArrayList<>();
    private CommonMethods commonMethods;
    private SingleDateAndTimePickerDialog dateAndTimePickerDialog;
    /**
     * currentDate is the picker's default (now plus the schedule hour) and after15days is its
     * upper bound. scheduledDate is the last accepted pick, and dateForDisplay is set alongside
     * currentDate in calculateDate.
     */
    private Date currentDate, scheduledDate, after15days, dateForDisplay;
    /**
     * Minimum lead time in hours for a scheduled order, parsed from the server in
     * apiGetScheduleHour. It stays 0 until that call succeeds.
     */
    private int hour;
    private CurrentOrderResponse jsonCurrentOrders;
    private CurrentOrderAdapter adapterCurrentOrder;
    /**
     * An empty array that nextFragment passes as both the extra start locations and the extra
     * destination locations.
     */
    private String[] blankValues = new String[]{};
    /**
     * Saved by makeCall so that the permission result can continue with the same order after the
     * user grants the call permission.
     */
    private String orderId = "";
    /**
     * Read once in initViews. False disables the Now option and forces a scheduled order. It is
     * public so the hosting code can set it before the view is created.
     */
    public boolean immediateOrderEnableDisable = false;
    /**
     * Length of the text last written in code by onSelectLocation. afterTextChanged compares the
     * new text length with it so that this write is not treated as typing, then resets it to 0.
     */
    private int startLocationCount = 0;
    private int endLocationCount = 0;
    private double latitude, longitude;
    private OrderActivity orderActivity;
    private GoogleApiHelper apiGoogleHelper;
    /**
     * Set to true only when the map confirmation screen reports a confirmed address. Any edit or
     * suggestion pick clears it, and validations refuses to continue while either flag is false.
     */
    private boolean pickUpConfirmed, dropOffConfirmed;
    private ScheduledOrder orderCostModel;
    private boolean focusPickUp, focusDropOff;

    /**
     * Updates the matching current order from a push payload: status, driver name, driver id, and
     * currentStatus when present. The payload's customer id must equal the stored one, otherwise
     * nothing changes. An order whose status becomes DONE is removed, and deleteItem redraws the
     * list. Malformed JSON or a missing extra is caught and logged.
     */
    public BroadcastReceiver orderStatusChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                // A null bundle or a missing "orderStatusChange" extra throws here and lands in
                // the catch below, so no order changes.
                JSONObject jsonObject = new JSONObject(bundle.get("orderStatusChange").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (currentOrderData != null && currentOrderData.size() > 0) {
                    for (int i = 0; i < currentOrderData.size(); ++i) {
                        if (orderId.equals(currentOrderData.get(i).getOrderId())) {
                            if (customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "customerId"))) {
                                currentOrderData.get(i).setStatus(jsonObject.getString("status"));
                                currentOrderData.get(i).setDriverName(jsonObject.getString("driverName"));
                                currentOrderData.get(i).setDriverId(jsonObject.getString("driverId"));
                                if (jsonObject.has("currentStatus"))
                                    currentOrderData.get(i).setCurrentStatus(jsonObject.getString("currentStatus"));
                                // The break after this branch stops the loop right after
                                // remove(i), so the shifted index is never used.
                                if (jsonObject.getString("status").equals(Constants.OrderStatusType.DONE.name())) {
                                    currentOrderData.remove(i);
                                    deleteItem();
                                } else {
                                    adapterCurrentOrder.notifyDataSetChanged();
                                }
                                break;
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
     * When a driver cancels, sets the matching order back to OPEN with an empty driver name and
     * id. This happens only if the payload's customer id matches the stored one; other orders are
     * untouched.
     */
    public BroadcastReceiver orderCancelFromDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(bundle.get("orderCancelFromDriver").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (currentOrderData != null && currentOrderData.size() > 0) {
                    for (int i = 0; i < currentOrderData.size(); ++i) {
                        if (orderId.equals(currentOrderData.get(i).getOrderId()) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "customerId"))) {
                            currentOrderData.get(i).setStatus("OPEN");
                            currentOrderData.get(i).setDriverName("");
                            currentOrderData.get(i).setDriverId("");
                            adapterCurrentOrder.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Uses the same matching rule as the driver-cancel receiver. It also marks the order as timed
     * out and resets it to OPEN with no driver.
     */
    public BroadcastReceiver customerOrderTimeOut = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(bundle.get("orderTimeOut").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (currentOrderData != null && currentOrderData.size() > 0) {
                    for (int i = 0; i < currentOrderData.size(); ++i) {
                        if (orderId.equals(currentOrderData.get(i).getOrderId()) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "customerId"))) {
                            currentOrderData.get(i).setTimeout(true);
                            currentOrderData.get(i).setDriverName("");
                            currentOrderData.get(i).setDriverId("");
                            currentOrderData.get(i).setStatus(Constants.OrderStatusType.OPEN.toString());
                            adapterCurrentOrder.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Re-enables the main button, which onViewsClick disables on each press. It is registered only
     * between onResume and onPause.
     */
    private BroadcastReceiver enableButtonClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMovingButton.setClickable(true);
            getMovingButton.setEnabled(true);
        }
    };
    /**
     * The payload is JSON text stored under the same key as the action. Only a payload with a
     * "message" field shows the dialog, and that dialog reloads the order list when confirmed.
     */
    private BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("message")) {
                    cancelOrderFromAdmin(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The payload needs both "message" and "orderId". If orderId is missing, getString throws
     * inside the try and no dialog appears.
     */
    private BroadcastReceiver convertImmediateOrderToScheduleOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("convertImmediateOrderToScheduleOrder");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("message")) {
                    convertImmediateOrderToScheduleOrder(jsonObject.getString("message"), jsonObject.getString("orderId"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * This receiver and the two below only reload the current order list, passing false to
     * APIMethod.
     */
    private BroadcastReceiver refreshHomeScreenOnInternetAvailable = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            apiCurrentOrders(false);
        }
    };
    private BroadcastReceiver customerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            apiCurrentOrders(false);
        }
    };
    private BroadcastReceiver cancelCustomerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            apiCurrentOrders(false);
        }
    };

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public SelectLocationFragment() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: the device coordinates, the start pair, the
     * end pair (longitude first), two confirmation flags, order type, cost model, two focus flags,
     * the string array and the order id. Changing one side without the other shifts every later
     * value.
     */
    private SelectLocationFragment(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        startLatitude = in.readDouble();
        startLongitude = in.readDouble();
        endLongitude = in.readDouble();
        endLatitude = in.readDouble();
        pickUpConfirmed = in.readByte() != 0;
        dropOffConfirmed = in.readByte() != 0;
        orderTypeSelected = in.readInt();
        orderCostModel = in.readParcelable(ScheduledOrder.class.getClassLoader());
        focusPickUp = in.readByte() != 0;
        focusDropOff = in.readByte() != 0;
        blankValues = in.createStringArray();
        orderId = in.readString();
    }

    /**
     * ButterKnife must bind the views before initViews runs, because initViews uses the bound
     * address boxes and radio buttons. The order-list receivers registered by addObserver are
     * removed in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        ButterKnife.bind(this, view);
        initViews();
        addObserver();
        return view;
    }

    /**
     * Starts with an immediate order (type 1) and a fresh cost model. Places is initialised here,
     * before any PlaceSearchTask calls Places.createClient. Each address box gets its own
     * autocomplete adapter.
     */
    private void initViews() {
        orderCostModel = new ScheduledOrder();
        commonMethods = new CommonMethods(getContext());
        // Passes this fragment as the LastLocationListener, so device positions arrive in
        // lastLocation.
        apiGoogleHelper = new GoogleApiHelper(getActivity(), this);
        orderTypeSelected = 1;
        Places.initialize(getContext(), ConstantsKeys.googleGeoApi());
        pickUpAutoCompleteAdapter = new PlacesAutocompleteAdapter(getActivity());
        dropOffAutocompleteAdapter = new PlacesAutocompleteAdapter(getActivity());
        autoCompleteTextViewList.get(0).setAdapter(pickUpAutoCompleteAdapter);
        autoCompleteTextViewList.get(1).setAdapter(dropOffAutocompleteAdapter);
        autoCompleteTextViewListener();
        addFocusChangeListener();
        // Clearing showPopUp on the activity and disabling Now happen together.
        // disableNowButton(false) also switches orderTypeSelected to 2 and checks Later.
        if (!immediateOrderEnableDisable) {
            ((OrderActivity) getActivity()).showPopUp = 0;
            disableNowButton(immediateOrderEnableDisable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and removed in onStop.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cancelOrderFromAdmin, new IntentFilter("cancelOrderForAdmin"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(convertImmediateOrderToScheduleOrder, new IntentFilter("convertImmediateOrderToScheduleOrder"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(convertImmediateOrderToScheduleOrder);
    }

    /**
     * Undoes the two registrations made in onResume. It also closes any open date picker so the
     * picker does not outlive the visible screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(enableButtonClicked);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshHomeScreenOnInternetAvailable);
        if (dateAndTimePickerDialog != null)
            dateAndTimePickerDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The pin icons close both suggestion lists, then open the map screen for the pickup (0) or
     * drop-off (1) box. The main button is disabled at once so a second tap cannot send another
     * request. A failing check in validations, a non-success reply in apiGetMoving, the
     * enableButtonClicked broadcast, or the next onResume turns it back on.
     */
    @OnClick
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.startLocationPin:
                autoCompleteTextViewList.get(0).dismissDropDown();
                autoCompleteTextViewList.get(1).dismissDropDown();
                changeFragment(new MapConfirmationFragment(), 0);
                break;
            case R.id.endLocationPin:
                autoCompleteTextViewList.get(0).dismissDropDown();
                autoCompleteTextViewList.get(1).dismissDropDown();
                changeFragment(new MapConfirmationFragment(), 1);
                break;
            case R.id.getMovingButton:
                view.setClickable(false);
                view.setEnabled(false);
                AppUtils.getInstance().
                        hideKeyboardFrom(getActivity(), view);
                validations(view);
                break;
        }
    }

    /**
     * Type 1 is an immediate order and hides the scheduled date row. Type 2 is a scheduled order
     * and opens the date picker straight away.
     */
    @OnClick
    void onRadioButtonClicked(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.nowRB:
                orderTypeSelected = 1;
                scheduleLayout.setVisibility(View.GONE);
                break;
            case R.id.laterRB:
                orderTypeSelected = 2;
                displayDateTime();
                break;
        }
    }

    /**
     * Re-enables the main button and sets up the toolbar. Current orders reload only when the
     * activity reports this fragment as current, so coming back from a later step refreshes the
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMovingButton.setClickable(true);
        getMovingButton.setEnabled((true));
        orderActivity = (OrderActivity) getActivity();
        toolBarMethods();
        if (((OrderActivity) getActivity()).currentFragment instanceof SelectLocationFragment) {
            apiCurrentOrders(false);
        }
        // Registered here and removed in onPause, so button re-enabling and connectivity refreshes
        // happen only while the screen is in front.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(enableButtonClicked, new IntentFilter("enableButtonClicked"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshHomeScreenOnInternetAvailable, new IntentFilter("refreshHomeScreenOnInternetAvailable"));
        focusPickUp = true;
        focusDropOff = true;
        autoCompleteTextViewList.get(0).setFocusableInTouchMode(true);
        autoCompleteTextViewList.get(1).setFocusableInTouchMode(true);
        // Checks Later again when a scheduled date is already stored, for example after returning
        // from the map screen.
        if (orderTypeSelected == 2 && orderCostModel != null && orderCostModel.getScheduleDate() != null)
            laterButton.setChecked(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the code used in makeCall. If the user grants the permission, the
        // call flow continues with the saved orderId; otherwise a toast explains that the
        // permission is needed.
        if (requestCode == 2) {
            /* If request is cancelled, the result arrays are empty. */
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getTwilioNumber(orderId);
            } else {

                AppUtils.getInstance().showToast(getActivity(), getString(R.string.call_permission_required));
            }
        }
    }

    /**
     * Closes the drawer if it is open and titles the toolbar as a new order. The navigation icon
     * then hides the keyboard and opens the drawer.
     */
    private void toolBarMethods() {
        if (orderActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            orderActivity.drawerLayout.closeDrawer(Gravity.START);
        }
        commonMethods.setToolBarHomeButton();
        orderActivity.toolBarTitle.setText(R.string.new_order);
        orderActivity.toolbar.setNavigationOnClickListener(v -> {
            hideKeyboard();
            orderActivity.drawerLayout.openDrawer(Gravity.START);
        });
    }

    //PickUp and DropOff AutoCompleteTextView
    private void autoCompleteTextViewListener() {
        // Picking a suggestion clears the confirmation flag, which the map screen sets again. It
        // writes the description into the box and fetches place details with code 0. The setText
        // call also triggers the text watcher, which may start a new prediction search.
        autoCompleteTextViewList.get(0).setOnItemClickListener((parent, view, position, id) -> {
            pickUpConfirmed = false;
            PlacesAutocompleteAdapter.PlaceResult item = pickUpAutoCompleteAdapter.getItem(position);
            autoCompleteTextViewList.get(0).setText(String.valueOf(item.description));
            sendData(String.valueOf(item.placeId), 0);
        });
        // Same flow for the drop-off box, using code 1 and the drop-off adapter.
        autoCompleteTextViewList.get(1).setOnItemClickListener((parent, view, position, id) -> {
            PlacesAutocompleteAdapter.PlaceResult item = dropOffAutocompleteAdapter.getItem(position);
            dropOffConfirmed = false;
            autoCompleteTextViewList.get(1).setText(String.valueOf(item.description));
            sendData(String.valueOf(item.placeId), 1);
        });
    }

    private void addFocusChangeListener() {
        // Each watcher debounces typing. afterTextChanged stores the time of the latest edit. A
        // worker thread, started on the first edit, waits until 600 ms have passed with no further
        // edit, then posts a PlaceSearchTask for the box's current text. For example, edits at 0,
        // 200 and 500 ms give one search at about 1100 ms.
        autoCompleteTextViewList.get(0).addTextChangedListener(new TextWatcher() {
            // volatile because the UI thread writes this value while the worker thread reads it.
            private volatile long after;
            private Thread thread;
            private Runnable runnable_EditTextWatcher = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if ((System.currentTimeMillis() - after) > 600)
                            break;
                    }
                    // post moves the search back to the main thread, where the view is read and
                    // AsyncTask.execute must be called. thread is cleared there, so the next edit
                    // starts a new worker.
                    autoCompleteTextViewList.get(0).post(() -> {
                        new PlaceSearchTask("startLocation", (OrderActivity) getActivity()).execute(autoCompleteTextViewList.get(0).getText().toString());
                        thread = null;
                    });
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips a change whose length equals startLocationCount, which is the address
                // written by onSelectLocation. For example, a 42-character confirmed address with
                // startLocationCount 42 keeps pickUpConfirmed true. Any other change resets the
                // counter to 0 and drops the confirmation. Emptying the box while the counter is 0
                // also matches and is skipped.
                if (s.toString().length() != startLocationCount) { // Text Changed
                    startLocationCount = 0;
                    pickUpConfirmed = false;
                    after = System.currentTimeMillis();
                    if (thread == null) {
                        thread = new Thread(runnable_EditTextWatcher);
                        thread.start();
                    }
                }
            }
        });
        // Drop-off watcher: the same debounce and length check, using endLocationCount and
        // dropOffConfirmed.
        autoCompleteTextViewList.get(1).addTextChangedListener(new TextWatcher() {
            private volatile long after;
            private Thread thread;
            private Runnable runnable_EditTextWatcher = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if ((System.currentTimeMillis() - after) > 600)
                            break;
                    }
                    autoCompleteTextViewList.get(1).post(() -> {
                        new PlaceSearchTask("destinationLocation", (OrderActivity) getActivity()).execute(autoCompleteTextViewList.get(1).getText().toString());
                        thread = null;
                    });
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != endLocationCount) { // Text Changed
                    endLocationCount = 0;
                    dropOffConfirmed = false;
                    after = System.currentTimeMillis();
                    if (thread == null) {
                        thread = new Thread(runnable_EditTextWatcher);
                        thread.start();
                    }
                }
            }
        });
    }

    /**
     * Static and holding only a weak reference to the activity, so a pending search does not keep
     * a closed activity alive. It asks Places for address predictions on the typed text and counts
     * them. Only a count of zero matters: it clears the matching confirmation flag on the fragment
     * the activity currently shows.
     */
    private static class PlaceSearchTask extends AsyncTask<String, Void, Integer> {
        private WeakReference<OrderActivity> activityReference;
        private String type;
        private PlacesClient placesClient;
        /**
         * Stays 0 when the query fails, times out or returns no response, so such searches count
         * as "no predictions".
         */
        private int size = 0;

        PlaceSearchTask(String type, OrderActivity selectLocationFragment) {
            this.type = type;
            activityReference = new WeakReference<>(selectLocationFragment);
        }

        /**
         * Creates the client on the main thread before doInBackground uses it on the worker
         * thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            placesClient = Places.createClient(activityReference.get());
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer <= 0 && activityReference.get() != null) {
                Fragment currentFragment = activityReference.get().currentFragment;
                if (type.equalsIgnoreCase("startLocation")) {
                    if (currentFragment instanceof SelectLocationFragment) {
                        ((SelectLocationFragment) currentFragment).pickUpConfirmed = false;
                    }
                } else {
                    if (currentFragment instanceof SelectLocationFragment) {
                        ((SelectLocationFragment) currentFragment).dropOffConfirmed = false;
                    }
                }
            }
        }

        /**
         * Builds an address-only prediction request limited to country code "IN" with a fresh
         * session token. It then blocks this background thread for up to 10 seconds. A timeout or
         * interruption is only logged, and task.isSuccessful() then decides whether a result is
         * read.
         */
        @Override
        protected Integer doInBackground(String... values) {
            try {
                AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setCountry("IN")
                        .setQuery(values[0])
                        .setSessionToken(token)
                        .build();
                Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
                try {
                    Tasks.await(task, 10L, TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                }
                // An unfinished or failed task skips this block, so size keeps its starting value
                // of 0.
                if (task.isSuccessful()) {
                    FindAutocompletePredictionsResponse predictionsResponse = task.getResult();
                    if (predictionsResponse != null)
                        size = predictionsResponse.getAutocompletePredictions().size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
        }
    }

    /**
     * Requests details for the given place id through the REST client, using the API key from
     * resources. On an "ok" status it reads the formatted address, the coordinates and a postal
     * code. It stores them as the start (data 0) or the destination (any other value), then opens
     * the map screen with them. A missing JSON field stops the whole step inside the catch.
     */
    private void sendData(String address, int data) {
        HashMap<String, String> query = new HashMap<>();
        query.put("placeid", address);
        query.put("key", getString(R.string.google_api_key));
        Call<DirectionsResponse> call = PlaceApiClient.getClient().create(APIInterface.class).getDetailsResponse(query);
        APIMethod.getInstance().retrofitGoogleMethods(call, getActivity(), new ResponseListener() {
            @Override
            public void onResponse(DirectionsResponse response) {
                try {
                    // Requires both an "ok" status and a JSON object result; any other reply
                    // leaves the stored addresses unchanged and keeps the current screen.
                    if (response.getStatus().equalsIgnoreCase("ok") && response.getResult() instanceof JsonObject) {
                        JSONObject jsonObject = new JSONObject(response.getResult().toString());
                        String address = jsonObject.getString("formatted_address");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("geometry").getJSONObject("location");
                        double latitude = jsonObject1.getDouble("lat");
                        double longitude = jsonObject1.getDouble("lng");
                        JSONArray jsonArray = jsonObject.getJSONArray("address_components");
                        // Uses the long_name of the last entry in address_components as the postal
                        // code, whatever that entry's type is.
                        String postalCode = jsonArray.getJSONObject(jsonArray.length() - 1).getString("long_name");
                        Bundle bundle = new Bundle();
                        bundle.putInt("textValue", data);
                        bundle.putInt("nextLaterValue", orderTypeSelected);
                        bundle.putString("address", address);
                        bundle.putDouble("latitude", latitude);
                        bundle.putDouble("longitude", longitude);
                        bundle.putString("postalCode", postalCode);
                        if (data == 0) {
                            startAddress = address;
                            startLatitude = latitude;
                            startLongitude = longitude;
                        } else {
                            destinationAddress = address;
                            endLatitude = latitude;
                            endLongitude = longitude;
                        }
                        changeMapFragment(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This request does not use routes responses; the method exists only because the
            // listener interface requires it.
            @Override
            public void onResponse(RoutesResponse response) {

            }
        });
    }

    /**
     * Passes this fragment, as a Parcelable, in the map screen's arguments under "interfaceValue",
     * then swaps to that screen through the activity. The keyboard is hidden first so it does not
     * cover the map.
     */
    private void changeMapFragment(Bundle bundle) {
        try {
            hideKeyboard();
            MapConfirmationFragment fragment = new MapConfirmationFragment();
            bundle.putParcelable("interfaceValue", this);
            fragment.setArguments(bundle);
            ((OrderActivity) getActivity()).changeFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the map screen for the pickup (0) or drop-off (1) box. The current address and
     * coordinates are sent only when the box has text and both coordinates are non-zero. An empty
     * box or an unresolved location therefore opens the map with no preset point, but still with
     * the box code and the order type.
     */
    private void changeFragment(Fragment fragment, int pickUpOrDropOffActive) {
        Bundle bundle = new Bundle();
        if (pickUpOrDropOffActive == 0) {
            if (!autoCompleteTextViewList.get(0).getText().toString().trim().equals("")) {
                if (startLatitude != 0 && startLongitude != 0) {
                    bundle.putDouble("latitude", startLatitude);
                    bundle.putDouble("longitude", startLongitude);
                    bundle.putString("address", startAddress);
                }
            }
        } else {
            if (!autoCompleteTextViewList.get(1).getText().toString().trim().equals("")) {
                if (endLatitude != 0 && endLongitude != 0) {
                    bundle.putDouble("latitude", endLatitude);
                    bundle.putDouble("longitude", endLongitude);
                    bundle.putString("address", destinationAddress);
                }
            }
        }
        bundle.putInt("textValue", pickUpOrDropOffActive);
        bundle.putInt("nextLaterValue", orderTypeSelected);
        fragment.setArguments(bundle);
        changeMapFragment(bundle);
    }

    /**
     * Runs checks in a fixed order and stops at the first failure, re-enabling the button each
     * time. The checks are: empty start text, empty end text, unconfirmed start, unconfirmed end,
     * identical texts (ignoring case and outer spaces), and a scheduled order with no date row
     * shown. The last case opens a dialog that leads to the date picker. apiGetMoving runs only
     * when every check passes, and the button stays disabled.
     */
    private void validations(View view) {
        if (autoCompleteTextViewList.get(0).getText().toString().trim().equals("")) {
            view.setClickable(true);
            view.setEnabled((true));
            AppUtils.getInstance().showToast(getActivity(), "Please enter Start Location");
        } else if (autoCompleteTextViewList.get(1).getText().toString().trim().equals("")) {
            view.setClickable(true);
            view.setEnabled((true));
            AppUtils.getInstance().showToast(getActivity(), "Please enter End Location");
        } else if (!pickUpConfirmed) {
            view.setClickable(true);
            view.setEnabled((true));
            AppUtils.getInstance().showToast(getActivity(), "Please set Valid Start Location");
        } else if (!dropOffConfirmed) {
            view.setClickable(true);
            view.setEnabled((true));
            AppUtils.getInstance().showToast(getActivity(), "Please set Valid End Location");
        } else if (autoCompleteTextViewList.get(0).getText().toString().trim()
                .equalsIgnoreCase(autoCompleteTextViewList.get(1).getText().toString().trim())) {
            view.setClickable(true);
            view.setEnabled((true));
            AppUtils.getInstance().showToast(getActivity(), "Start Location and End Location must be different");
        } else if (orderTypeSelected == 2 && !scheduleLayout.isShown()) {
            view.setClickable(true);
            view.setEnabled((true));
            setScheduledDatePopup(getString(R.string.select_schedule_date));
        } else {
            apiGetMoving();
        }
    }

    /**
     * Sends both coordinate pairs as strings to the distance and time endpoint. Status 1 moves to
     * the next step; any other status shows the server message and re-enables the button. The two
     * trailing true flags are passed through to APIMethod.
     */
    private void apiGetMoving() {
        Call distanceTimeResponse = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class)
                .getDistanceTimeResponse(new GeoLocation(String.valueOf(startLatitude), String.valueOf(startLongitude),
                        String.valueOf(endLatitude), String.valueOf(endLongitude)));
        APIMethod.getInstance().retrofitMethods(distanceTimeResponse, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    try {
                        nextFragment((DistanceTimeResponse) response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getMovingButton.setClickable(true);
                    getMovingButton.setEnabled((true));
                    AppUtils.getInstance().showToast(getContext(), response.getMessage());
                }
            }
        }, true, true);
    }

    /**
     * Copies the form into the shared orderCostModel: coordinates, the empty extra-location
     * arrays, address texts, business and unit strings, and the server's distance and time. The
     * model and the order type go to ItemImageFragment as arguments. Any exception is logged and
     * the screen stays as it is.
     */
    private void nextFragment(DistanceTimeResponse response) {
        try {
            GeoLocation startLocation = new GeoLocation(String.valueOf(startLatitude), String.valueOf(startLongitude));
            orderCostModel.setStartLocation(startLocation);
            orderCostModel.setExtraStartLocations(blankValues);
            // An immediate order gets the current time as its schedule date. A scheduled order
            // keeps the date set in the picker.
            if (orderTypeSelected == 1) {
                orderCostModel.setScheduleDate(new Date());
            }
            orderCostModel.setPickUpLocation(autoCompleteTextViewList.get(0).getText().toString());
            orderCostModel.setDropOffLocation(autoCompleteTextViewList.get(1).getText().toString());
            // Business "Shop" and unit "4B" give "Shop 4B". If both fields are empty, the result
            // is a single space.
            orderCostModel.setStartAddressUnitNumber(businessEditText.get(0).getText().toString().trim() + " " + unitEditText.get(0).getText().toString().trim());
            orderCostModel.setDestinationAddressUnitNumber(businessEditText.get(1).getText().toString().trim() + " " + unitEditText.get(1).getText().toString().trim());
            GeoLocation endLocation = new GeoLocation(String.valueOf(endLatitude), String.valueOf(endLongitude));
            orderCostModel.setDestinationLocation(endLocation);
            orderCostModel.setExtraDestinationLocations(blankValues);
            orderCostModel.setTotalDistance(String.valueOf(response.getDistanceTime().getDistance()));
            orderCostModel.setTotalTime(String.valueOf(response.getDistanceTime().getTime()));
            ItemImageFragment fragment = new ItemImageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("object", orderCostModel);
            bundle.putInt("nowLaterText", orderTypeSelected);
            fragment.setArguments(bundle);
            ((OrderActivity) getActivity()).changeFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the map screen's result. Code 0 writes the pickup address and coordinates and moves
     * focus to the drop-off box. Code 1 writes the drop-off address and clears its focus. A
     * missing code (-1) only resets the focus flags. orderTypeSelected is always overwritten from
     * "nextLaterValue" and becomes 0 if that key is absent.
     */
    public void onSelectLocation(Bundle bundle) {
        try {
            orderTypeSelected = bundle.getInt("nextLaterValue");
            int textViewValue = bundle.getInt("textViewValue", -1);
            if (textViewValue == 0)
                pickUpConfirmed = bundle.getBoolean("confirmed");
            if (textViewValue == 1)
                dropOffConfirmed = bundle.getBoolean("confirmed");
            if (textViewValue == 0) {
                // Must come before setText, because the watcher runs during setText and compares
                // the new length with this count.
                startLocationCount = bundle.getString("address").length();
                autoCompleteTextViewList.get(0).setText(bundle.getString("address"));
                startAddress = bundle.getString("address");
                startLatitude = bundle.getDouble("latitude");
                startLongitude = bundle.getDouble("longitude");
                autoCompleteTextViewList.get(0).setFocusable(true);
                autoCompleteTextViewList.get(1).requestFocus();
                autoCompleteTextViewList.get(1).setFocusable(true);
                autoCompleteTextViewList.get(1).setFocusableInTouchMode(true);
                autoCompleteTextViewList.get(0).setFocusableInTouchMode(true);
                focusPickUp = false;
            } else if (textViewValue == 1) {
                endLocationCount = bundle.getString("address").length();
                autoCompleteTextViewList.get(1).setText(bundle.getString("address"));
                endLatitude = bundle.getDouble("latitude");
                endLongitude = bundle.getDouble("longitude");
                destinationAddress = bundle.getString("address");
                // Clearing focus after the drop-off is set means neither box is left waiting for
                // typing once both addresses are filled.
                autoCompleteTextViewList.get(1).clearFocus();
                autoCompleteTextViewList.get(0).setFocusableInTouchMode(true);
                autoCompleteTextViewList.get(1).setFocusableInTouchMode(true);
                focusDropOff = false;
            } else {
                focusPickUp = true;
                focusDropOff = true;
                autoCompleteTextViewList.get(0).setFocusableInTouchMode(true);
                autoCompleteTextViewList.get(1).setFocusableInTouchMode(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the last device location from the helper created in initViews. A null location leaves
     * the previous values unchanged.
     */
    @Override
    public void lastLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Does nothing when no view in the activity has focus, because there is then no window token
     * to hide the keyboard from.
     */
    private void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads the customer's current orders using the customer id saved in shared preferences, with
     * an empty string if none is saved. It replaces the list, rebuilds the adapter, and shows the
     * heading only when orders exist. After any reply it requests the schedule hour. b goes
     * straight to APIMethod: callers pass true after a dialog and false otherwise.
     */
    private void apiCurrentOrders(boolean b) {
        SharedPreferences prefs = getActivity().getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        Order order = new Order();
        order.setCustomerId(prefs.getString("customerId", ""));
        Call currentOrderResponse = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class)
                .getCurrentOrderResponse(order);
        APIMethod.getInstance().retrofitMethods(currentOrderResponse, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    try {
                        if (currentOrderData != null && currentOrderData.size() > 0) {
                            currentOrderData.clear();
                        }
                        jsonCurrentOrders = (CurrentOrderResponse) response;
                        // With no orders, the old list has already been emptied in place. An
                        // adapter still attached to that list therefore shows nothing.
                        if (jsonCurrentOrders.getCurrentOrderData().size() > 0) {
                            currentOrderData = jsonCurrentOrders.getCurrentOrderData();
                            setCurrentOrders();
                            currentOrderText.setVisibility(View.VISIBLE);
                        } else {
                            currentOrderText.setVisibility(View.GONE);
                            setCurrentOrders();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.getInstance().showToast(getContext(), response.getMessage());
                }
                apiGetScheduleHour();
            }
        }, b);
    }

    /**
     * Parses the server's minimum scheduling lead time in hours into hour and into the cost model;
     * calculateDate later uses it for the picker's default time. A non-numeric value throws inside
     * the try and leaves hour unchanged.
     */
    private void apiGetScheduleHour() {
        Call scheduledHour = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class)
                .getScheduledHour();
        APIMethod.getInstance().retrofitMethods(scheduledHour, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    try {
                        HourDataResponse hourResponse = (HourDataResponse) response;
                        if (hourResponse.getHourData().getHours() != null) {
                            hour = Integer.parseInt(hourResponse.getHourData().getHours());
                            orderCostModel.setScheduleHour(hour);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a successful reply, also closes any progress dialog that APIMethod is
                    // still showing.
                    if (APIMethod.getInstance().progressDialog != null && APIMethod.getInstance().progressDialog.isShowing()) {
                        APIMethod.getInstance().progressDialog.dismiss();
                    }
                } else {
                    AppUtils.getInstance().showToast(getActivity(), response.getMessage());
                }
            }
        }, false, true);
    }

    /**
     * Sets the layout manager on every call, but attaches a new adapter only when the list has
     * items. With an empty list, any earlier adapter stays attached.
     */
    private void setCurrentOrders() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext());
        currentOrderRecyclerView.setLayoutManager(mLayoutManager);
        if (currentOrderData.size() > 0) {
            adapterCurrentOrder = new CurrentOrderAdapter(getContext(), currentOrderData, this);
            currentOrderRecyclerView.setAdapter(adapterCurrentOrder);
        }
    }

    /**
     * Registered in onCreateView and removed in onDestroyView, so these five receivers listen for
     * the whole life of the view, even while another screen covers it.
     */
    private void addObserver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderStatusChange, new IntentFilter("orderStatusChange"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderCancelFromDriver, new IntentFilter("orderCancelFromDriver"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(customerOrderTimeOut, new IntentFilter("orderTimeOut"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(customerOrderFromWeb, new IntentFilter("customerOrderFromWeb"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelCustomerOrderFromWeb, new IntentFilter("cancelCustomerOrderFromWeb"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusChange);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderCancelFromDriver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customerOrderTimeOut);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customerOrderFromWeb);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelCustomerOrderFromWeb);
        if (dateAndTimePickerDialog != null)
            dateAndTimePickerDialog.dismiss();
    }

    /**
     * Unregisters the same five receivers again. LocalBroadcastManager returns quietly for a
     * receiver that is no longer registered.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusChange);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderCancelFromDriver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customerOrderTimeOut);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customerOrderFromWeb);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelCustomerOrderFromWeb);
        super.onDestroy();
        if (dateAndTimePickerDialog != null)
            dateAndTimePickerDialog.dismiss();
    }

    //delete the order from the current order list
    public void deleteItem() {
        // The caller removes the item before this runs. Clearing the recycled view pool and
        // refreshing the adapter run on a later message of the main looper. The heading visibility
        // is updated at once from the list size.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentOrderRecyclerView.getRecycledViewPool().clear();
                adapterCurrentOrder.notifyDataSetChanged();
            }
        });
        if (currentOrderData.size() <= 0) {
            currentOrderText.setVisibility(View.GONE);
        } else {
            currentOrderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the order id, then either requests the call permission with request code 2, continuing
     * in onRequestPermissionsResult, or fetches the number right away.
     */
    public void makeCall(String orderId) {
        this.orderId = orderId;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // If do not have permissions then request it now
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 2);
        } else {
            getTwilioNumber(orderId);
        }
    }

    /**
     * Asks the server for the phone number linked to the order. Status 1 shows the number in a
     * dialog whose Call button dials it; any other status does nothing.
     */
    private void getTwilioNumber(String orderId) {
        Call twilioNumber = ApiClient.getClientWithHeader(getActivity())
                .create(APIInterface.class)
                .getTwilioNumber(new OrderRequest(orderId));
        APIMethod.getInstance().retrofitMethods(twilioNumber, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    String number = ((TwilioNumberResponse) response).getTwilioNumber();
                    setMessageDialog(number);
                }
            }
        }, true);
    }

    /**
     * ACTION_CALL dials directly without showing the dialer, which is why makeCall checks the
     * CALL_PHONE permission first.
     */
    private void callToClient(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * The dialog shows the phone number itself, and its Call button passes that same string to
     * callToClient. Tapping outside does not dismiss it.
     */
    private void setMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                        callToClient(message);
                    }
                }
        );
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialoginterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * true enables Now with white text. false disables Now, greys its text, checks Later and
     * switches to a scheduled order (type 2).
     */
    public void disableNowButton(boolean enableOrDisable) {
        if (enableOrDisable == true) {
            nowButton.setEnabled(true);
            nowButton.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            nowButton.setEnabled(false);
            orderTypeSelected = 2;// selection set to schedule
            laterButton.setChecked(true);
            nowButton.setChecked(false);
            nowButton.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
        }
    }

    /**
     * Lets other code read whether the order is immediate (1) or scheduled (2).
     */
    public int getOrderType() {
        return orderTypeSelected;
    }

    /**
     * Shows the admin message in a dialog that cannot be dismissed by tapping outside. Pressing OK
     * reloads the current orders, passing true to APIMethod.
     */
    private void cancelOrderFromAdmin(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                        try {
                            apiCurrentOrders(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * Same dialog flow as the admin cancel: OK reloads the current orders.
     */
    private void convertImmediateOrderToScheduleOrder(String message, String orderId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", (dialoginterface, i) -> {
            dialoginterface.dismiss();
            try {
                apiCurrentOrders(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    //Calculate Date for display the calendar
    private void calculateDate() {
        // Example: with hour = 2 at 10:00 on day 1, currentDate and dateForDisplay become 12:00 on
        // day 1, and after15days becomes 10:00 on day 16. Adding Calendar.HOUR past midnight rolls
        // over to the next day.
        Calendar calendar = Calendar.getInstance();
        currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.add(Calendar.HOUR, hour);
        currentDate = calendar.getTime();
        dateForDisplay = calendar.getTime();
        Calendar after15DayCheck = Calendar.getInstance();
        after15DayCheck.setTime(new Date());
        after15DayCheck.add(Calendar.DAY_OF_MONTH, 15);
        after15days = after15DayCheck.getTime();
    }

    //Display the calendar
    private void displayDateTime() {
        // Recomputes the bounds on each opening, so the default and the 15-day limit follow the
        // current clock and the latest schedule hour.
        calculateDate();
        currentDate.compareTo(new Date());
        // Builds a bottom-sheet picker with one-minute steps, the computed default and the 15-day
        // upper limit. Cancelling sets currentDate back to the last accepted date, which is null
        // if no date has been accepted yet.
        SingleDateAndTimePickerDialog.Builder builder = new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .curved()
                .mainColor(getResources().getColor(R.color.colorOrange))
                .minutesStep(1).maxDateRange(after15days)
                .defaultDate(currentDate)
                .title(getString(R.string.cancel))
                .cancelListener(new SingleDateAndTimePickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        currentDate = scheduledDate;
                    }
                })
                .titleTextColor(getResources().getColor(R.color.colorOrange))
                .listener(selectedDate -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    Date date1 = calendar.getTime();
                    Date date2 = selectedDate;
                    long difference = date2.getTime() - date1.getTime();
                    long daysBetween = difference / 3596400L;
                    if (selectedDate.getTime() <= date1.getTime()) {
                        AppUtils.getInstance().showSnackBarAtTop(getContext(),
                                rootLayout, getActivity().getResources().getString(R.string.order_time_error_text));
                    } else {
                        scheduledDate = selectedDate;
                        currentDate = selectedDate;
                        orderCostModel.setScheduleDate(selectedDate);
                        pickUpDateTime.setText(commonMethods.setDateTime(scheduledDate));
                        scheduleLayout.setVisibility(View.VISIBLE);
                    }
                });
        dateAndTimePickerDialog = builder.build();
        dateAndTimePickerDialog.display();
    }

    /**
     * The parcel holds no file descriptors, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the private Parcel constructor exactly, including end longitude before end
     * latitude. orderCostModel is written as a nested Parcelable and read back with
     * ScheduledOrder's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(startLatitude);
        dest.writeDouble(startLongitude);
        dest.writeDouble(endLongitude);
        dest.writeDouble(endLatitude);
        dest.writeByte((byte) (pickUpConfirmed ? 1 : 0));
        dest.writeByte((byte) (dropOffConfirmed ? 1 : 0));
        dest.writeInt(orderTypeSelected);
        dest.writeParcelable(orderCostModel, flags);
        dest.writeByte((byte) (focusPickUp ? 1 : 0));
        dest.writeByte((byte) (focusDropOff ? 1 : 0));
        dest.writeStringArray(blankValues);
        dest.writeString(orderId);
    }

    /**
     * Prompt shown by validations when a scheduled order has no date yet. It cannot be dismissed
     * by tapping outside, and OK opens the date picker.
     */
    private void setScheduledDatePopup(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                        try {
                            displayDateTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        dialog.show();
    }
}
