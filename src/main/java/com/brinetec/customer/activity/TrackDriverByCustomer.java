/*
 * Shows a customer where the driver for one order is on a map and keeps the screen in step with
 * that order's status. The order and driver come from the launching intent; once the map is ready,
 * a detail request draws pick-up, drop and extra stop markers and applies the server status
 * through orderStatus. For statuses past OPEN and DRIVER_REVIEW, a Timer posts a driver-location
 * request to the main thread every 9 seconds, and each reply moves the driver marker and shows the
 * estimated time. Local broadcasts for status changes, cancels, resets and new orders update the
 * status, stop or restart polling, reload the detail or close the screen. Polling is stopped in
 * onPause and onDestroy and restarted in onResume.
 */
package com.brinetec.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.LatLngInterpolator;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverAvailableJobsResponse;
import com.brinetec.customer.account.model.DriverEstimateResponse;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.Stop;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.GPSTracker;
import com.brinetec.utils.Constants;
import com.brinetec.utils.MarkerAnimation;
import com.ezerapp.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Receivers are registered in onCreate and unregistered in onDestroy, so broadcasts are handled
 * even while the activity is paused, though polling is not.
 */
public class TrackDriverByCustomer extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.driverName)
    TextView driverName;

    @BindView(R.id.estimatetime)
    TextView estimatetime;

    /**
     * driverId starts from the intent, may be replaced by a status broadcast or the order detail,
     * and while it is null getLocationUpdate sends nothing.
     */
    String driverId, pickUpAddress;

    /**
     * Key for every request and broadcast match; if it is null, the detail request is sent with a
     * null id.
     */
    String orderId;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    /**
     * Read with getInt, so a missing extra shows as "Order #0".
     */
    int orderNumber;

    private GoogleMap googleMap;

    @BindView(R.id.nodriverassigned)
    TextView noDiverAssigned;

    @BindView(R.id.estimatetimeText)
    TextView estimatetimeText;

    @BindView(R.id.estimatedLayout)
    LinearLayout estimatedLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressStatus)
    RelativeLayout progressStatus;

    @BindView(R.id.order_number)
    TextView orderNumberText;
    /**
     * Starts empty so the onResume check fails until a status is known; it is then kept equal to
     * currentOrderStatusType by orderStatus.
     */
    String orderCurrentStatus = "";
    String currentOrderStatusType = "";

    /**
     * Rebuilt each time the camera is moved, so no target or zoom from an earlier move carries
     * over.
     */
    CameraPosition.Builder cameraPositionBuilder;
    /**
     * Held so the next detail load can remove the old pick-up and drop markers before adding new
     * ones.
     */
    com.google.android.gms.maps.model.Marker dropLocationMaker, pickUpLocation;
    private LatLng dropAddressLatLng, currentAddresslatLng;

    /**
     * Null whenever polling is off; the start checks in onResume, the status receiver and the
     * detail reply test this to avoid a second Timer.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Created with the activity on the main thread, so runnables posted from the Timer thread run
     * on the main looper, where views and the map may be touched.
     */
    final Handler handler = new Handler();
    /**
     * Both stay 0 until onMapReady fills them from GPSTracker; they are filled only when both are
     * still exactly zero.
     */
    double latitude, longitude;

    /**
     * Null until the first location reply and again after the status handling in case 0 removes
     * it, so the next reply creates a new marker and recentres the camera.
     */
    com.google.android.gms.maps.model.Marker driverLocation;


    private String[] orderStatus = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before ButterKnife binds them, and initView writes to bound views, so
        // this order is required.
        setContentView(R.layout.activity_track_driver_by_customer);
        ButterKnife.bind(this);
        initView();
        // Receivers are registered after initView so orderId is set before a broadcast can be
        // compared with it.
        addObserver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the toolbar and its back listener are set up again after the
        // activity returns from the background.
        setToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling stopped in onPause is resumed here, also after a restart, once the map is set
        // and a status is known that is neither OPEN, DRIVER_REVIEW nor CANCELLED. The
        // timer == null check keeps a second Timer from being started.
        if (timer == null && googleMap != null && orderCurrentStatus != null &&
                !orderCurrentStatus.equalsIgnoreCase("") &&
                !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.OPEN.toString()) &&
                !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.DRIVER_REVIEW.toString()) &&
                !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.CANCELLED.toString())) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be reused, so stopping here and nulling it lets onResume build
        // a fresh one.
        stopTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in addObserver is removed here; one left registered would keep
        // this activity reachable after it is destroyed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(orderStatusChange);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(orderCancelFromDriver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelOrderFromAdmin);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelCustomerOrderFromWeb);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(OrderAdded);
        // Stops polling in case the activity is destroyed without a pause that already did so.
        stopTimerTask();
    }

    /**
     * Callers must make sure no Timer is running first, because this overwrites the timer field
     * without cancelling the old one.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, the TimerTask runs immediately and then every 9000ms
        timer.schedule(timerTask, 0, 9000);
    }

    /**
     * Cancel stops future runs, purge drops the cancelled tasks from the queue, and nulling the
     * field lets the start checks pass next time. Calling it with no timer does nothing.
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer.purge();
            if (timerTask != null) {
                timerTask.cancel();
            }
            timer = null;
        }
    }

    /* init view*/
    void initView() {
        // Loaded once from resources here; orderStatus works from the enum, not from this array.
        orderStatus = getResources().getStringArray(R.array.order_status);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            driverName.setText(bundle.getString("driverName"));
            // Extras keys are case sensitive: OrderNumber, OrderStatus and OrderId use a capital
            // first letter, while driverName, driverId and pickUpAddress do not.
            orderNumber = bundle.getInt("OrderNumber");
            driverId = bundle.getString("driverId");
            // May be null if the extra is absent; the onResume check and orderStatus both allow
            // for that.
            orderCurrentStatus = bundle.getString("OrderStatus");
            pickUpAddress = bundle.getString("pickUpAddress");
            orderId = bundle.getString("OrderId");
            orderNumberText.setText("Order #" + String.valueOf(orderNumber));
        }

        // The cast relies on the layout holding a SupportMapFragment with this id; getMapAsync
        // later calls onMapReady on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);
        mapFragment.getMapAsync(this);
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.drawable_back_arrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.track_order);
        // Home and up are turned on and the title is hidden, so the custom title view and this
        // listener stand in for the default action bar behaviour.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public BroadcastReceiver orderCancelFromDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Applies OPEN locally without checking an order id, so any driver cancel broadcast
            // clears the driver from this screen and stops polling.
            orderStatus(Constants.OrderStatusType.OPEN.name());
        }
    };

    public BroadcastReceiver orderStatusChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                // Throws if the extra is missing or not valid JSON; the catch below logs it and
                // nothing changes.
                JSONObject jsonObject = new JSONObject(bundle.get("orderStatusChange").toString());
                Log.e("orderStatusChange", "" + jsonObject);
                // getString throws if orderId or customerId is absent, so both keys must be in the
                // payload for any update to happen.
                String statusOrderID = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                // The status, driver name and driver id are applied only when both the order id
                // and the stored customer id match.
                if (orderId.equals(statusOrderID) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(TrackDriverByCustomer.this, "customerId"))) {
                    orderStatus(jsonObject.getString("status"));
                    if (jsonObject.has("driverName"))
                        driverName.setText(jsonObject.getString("driverName"));
                    if (jsonObject.has("driverId")) {
                        driverId = jsonObject.getString("driverId");
                    }
                }

                // After the status update above, polling starts once the order has left OPEN and
                // DRIVER_REVIEW and is not cancelled. A missing extra or malformed JSON is caught
                // and logged.
                if (timer == null &&
                        !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.CANCELLED.toString()) &&
                        !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.OPEN.toString()) &&
                        !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.DRIVER_REVIEW.toString())) {
                    //set a new Timer
                    startTimer();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles both admin cancels and admin resets of an order; the boolean extra chooses which.
     */
    public BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("cancelOrderForAdmin");
            // Defaults to false, so a broadcast without the flag is treated as a reset and reloads
            // the detail.
            Boolean isCancelOrder = intent.getBooleanExtra("orderCancelFromAdmin", false);
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Payloads without a message key are ignored; with one, orderId must also be
                // present, or getString throws and the catch logs it.
                if (jsonObject.has("message")) {
                    // Both paths show a dialog first; the order id check only happens when OK is
                    // pressed.
                    if (isCancelOrder) {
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
     * Stops polling when the web cancel names this order, then reloads this screen's own detail in
     * every case, so the status shown comes from the server.
     */
    public BroadcastReceiver cancelCustomerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderData = intent.getStringExtra("cancelCustomerOrderFromWeb");
            try {
                JSONObject jsonObject = new JSONObject(orderData);
                if (jsonObject.has("orderId")) {
                    // Object equality against a String matches only when the JSON value is a
                    // string; a numeric orderId such as 42 never equals "42".
                    if (jsonObject.get("orderId").equals(orderId)) {
                        stopTimerTask();
                    }
                }
                // Uses this activity's orderId, not the one in the broadcast, so an unrelated
                // order's cancel still causes a reload of this order.
                apiGetOrderHistoryDetail(orderId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes the screen when a new-order broadcast carries this order's id; other ids are ignored.
     */
    public BroadcastReceiver OrderAdded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("OrderAdded");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("orderId")) {
                    if (jsonObject.get("orderId").equals(orderId)) {
                        finish();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps a status name to UI changes. Both status fields are set before the switch, so every
     * later check sees the new value even if a case fails.
     */
    private void orderStatus(String status) {
        try {
            // valueOf is case sensitive and throws for an unknown name or null; the catch then
            // reapplies the status as ON_THE_WAY.
            Constants.OrderStatusType statusType = Constants.OrderStatusType.valueOf(status);
            currentOrderStatusType = status;
            orderCurrentStatus = status;
            // case values are ordinals of Constants.OrderStatusType
            switch (statusType.ordinal()) {
                // Returns the screen to a waiting state: shows the notice, hides the estimate,
                // stops polling, and removes the driver marker, moving the camera back to the
                // pick-up point at zoom 14 when it is known.
                case 0:
                    noDiverAssigned.setVisibility(View.VISIBLE);
                    estimatedLayout.setVisibility(View.GONE);
                    noDiverAssigned.setText(getString(R.string.notified_text));
                    driverName.setText(getString(R.string.no_driver_assigned));
                    stopTimerTask();
                    // Both checks are needed because this can run before the map is ready or
                    // before any location reply has created the driver marker.
                    if (googleMap != null && driverLocation != null) {
                        driverLocation.remove();
                        driverLocation = null;
                        if (currentAddresslatLng != null) {
                            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(currentAddresslatLng, 14.0f));
                        }
                    }
                    break;

                // Hides the waiting notice only; the driver name and marker are set by the detail
                // reply or the location updates.
                case 1:
                    noDiverAssigned.setVisibility(View.GONE);
                    break;
                case 2:
                case 21:
                case 28:
                    noDiverAssigned.setVisibility(View.GONE);
                    break;
                // Closes the screen; case 16 does the same.
                case 15:
                    finish();
                    break;
                case 16:
                    finish();
                    break;
                // Shows the cancel message, clears the driver name and stops polling.
                case 17:
                    driverName.setText(getString(R.string.no_driver_assigned));
                    orderCancelledTimeOut();
                    stopTimerTask();
                    break;
                // Hides the progress view and shows the cancel message, but leaves polling
                // running.
                case 18:
                    progressStatus.setVisibility(View.INVISIBLE);
                    orderCancelledTimeOut();
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // Any exception, from valueOf or from a case body, reapplies the status as ON_THE_WAY;
            // for example, a null or unknown status ends with both status fields set to
            // ON_THE_WAY.
            orderStatus(Constants.OrderStatusType.ON_THE_WAY.toString());
            e.printStackTrace();
        }
    }

    /**
     * Hides the driver name entirely and puts the cancel text in the notice view.
     */
    private void orderCancelledTimeOut() {
        driverName.setVisibility(View.INVISIBLE);
        noDiverAssigned.setVisibility(View.VISIBLE);
        noDiverAssigned.setText(R.string.order_cancel_message);
    }

    /**
     * This method is used for add Marker on Map at location specify by parameter
     */
    void addMarkerOnMap(double latitude, double longitude) {
        // Callers pass latitude first, so the GeoJSON-style pair [lng, lat] must be swapped before
        // it reaches here.
        LatLng latLng = new LatLng(latitude, longitude);
        // The first fix creates the marker and centres the camera at zoom 14; later fixes only
        // slide the marker, so the user's own panning is not undone each poll.
        if (driverLocation == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_ezer_marker));
            driverLocation = googleMap.addMarker(markerOptions);
            cameraPositionBuilder = new CameraPosition.Builder();
            CameraPosition cameraPosition = cameraPositionBuilder
                    .target(latLng)
                    .zoom(14).build();
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // Slides along the sphere between the two points rather than jumping, so a 9 second
            // gap reads as smooth movement.
            LatLng toPosition = new LatLng(latitude, longitude);
            MarkerAnimation.animateMarkerToGB(driverLocation, toPosition,
                    new LatLngInterpolator.SphericalInterpolator());
        }
    }

    /*call service for get driver location update*/
    void getLocationUpdate() {
        // Before a driver is known, the poll does nothing instead of sending a request without a
        // driver.
        if (driverId == null) {
            return;
        }
        com.brinetec.driver.jobs.model.OrderRequest driverJobsRequest = new com.brinetec.driver.jobs.model.OrderRequest();
        driverJobsRequest.setDriverId(driverId);
        driverJobsRequest.setOrderId(orderId);
        // A new client and call are built for each tick; the final false argument to the helper
        // differs from the detail request, which passes true.
        Call mService = ApiClient.getClientWithHeader(this).create(APIInterface.class).getDriverUpdateLocation(driverJobsRequest);
        APIMethod.getInstance().retrofitMethodsForDriverLocationUpdate(mService, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                {
                    // Replies whose status is not 1 are ignored, so the last marker and estimate
                    // stay on screen.
                    if (response.getStatus() == 1) {
                        DriverEstimateResponse driverEstimateResponse = (DriverEstimateResponse) response;
                        // The location must be a JSON object; any other shape, including JSON
                        // null, is skipped without error.
                        if (driverEstimateResponse.getDriverLocation() instanceof JsonObject) {
                            try {
                                // Coordinates are in longitude, latitude order, so [55.3, 25.2]
                                // puts the driver at latitude 25.2, longitude 55.3. A missing key
                                // or short array throws and is caught below.
                                com.google.gson.JsonArray coordinates = ((JsonObject) driverEstimateResponse.getDriverLocation()).get("coordinates").getAsJsonArray();
                                addMarkerOnMap(coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble());
                                // An empty or null message hides the estimate row, so an estimate
                                // from an earlier poll does not stay on screen.
                                if (driverEstimateResponse.getEstimatedTimeMsg() != null && !driverEstimateResponse.getEstimatedTimeMsg().equals("")) {
                                    estimatedLayout.setVisibility(View.VISIBLE);
                                    estimatetimeText.setText(driverEstimateResponse.getEstimatedTimeMsg());
                                } else {
                                    estimatedLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }, false);
    }

    //we are going to use a handler to be able to run in our TimerTask
    public void initializeTimerTask() {
        // A new task is needed for each Timer, because a TimerTask that has been scheduled once
        // cannot be scheduled again.
        timerTask = new TimerTask() {
            public void run() {
                //use a handler to run the location update on the main thread
                handler.post(new Runnable() {
                    public void run() {
                        // Runs on the main thread through the handler, since the reply handler
                        // touches the map and views.
                        getLocationUpdate();
                    }
                });
            }
        };
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The device location is read once here, when the map first becomes ready.
        GPSTracker gpsTracker = new GPSTracker(TrackDriverByCustomer.this);
        if (gpsTracker.canGetLocation()) {
            if (latitude == 0d && longitude == 0d) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }
        }

        // The map is stored and the detail requested whether or not a location can be obtained.
        this.googleMap = googleMap;
        // The detail request needs the map, because its reply adds markers to googleMap; calling
        // it before this point would have no map to draw on.
        apiGetOrderHistoryDetail(orderId);
    }

    /*get order history detail */
    private void apiGetOrderHistoryDetail(String orderId) {
        // The request body is an account request carrying only the order id.
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest signupRequest = new AccountRequest();
        signupRequest.setOrderId(orderId);
        Call mService = apiInterface.getOrderHistoryDetail(signupRequest);
        APIMethod.getInstance().retrofitMethods(mService, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                // Only status 1 is handled. Each successful call replaces the pick-up and drop
                // markers and adds the extra markers again.
                if (response.getStatus() == 1) {
                    DriverAvailableJobsResponse orderHistoryDetailResponse = (DriverAvailableJobsResponse) response;
                    Order order = orderHistoryDetailResponse.getDriverAvailableJobs();

                    // GeoJSON-style order: index 1 is latitude and index 0 is longitude, for the
                    // start, destination and every extra stop below.
                    double currentAddressLatitude = order.getStartLocation().getCoordinates()[1];
                    double currentAddressLongitude = order.getStartLocation().getCoordinates()[0];
                    LatLng addressLatLng = new LatLng(currentAddressLatitude, currentAddressLongitude);
                    currentAddresslatLng = addressLatLng;

                    // The drop point gets a marker at hue 0 and the pick-up point one at hue 120,
                    // the default red and green marker colours.
                    double dropAddressLatitude = order.getDestinationLocation().getCoordinates()[1];
                    double dropAddressLongitude = order.getDestinationLocation().getCoordinates()[0];
                    LatLng dropAddressLatLng = new LatLng(dropAddressLatitude, dropAddressLongitude);

                    TrackDriverByCustomer.this.dropAddressLatLng = dropAddressLatLng;
                    MarkerOptions dropMarkerOption = new MarkerOptions();
                    dropMarkerOption.position(dropAddressLatLng);

                    MarkerOptions currentMarkerOption = new MarkerOptions();
                    currentMarkerOption.position(addressLatLng);
                    // Anchoring at the centre puts the middle of the pick-up icon on the point
                    // instead of the tip of a pin.
                    currentMarkerOption.anchor(0.5f, 0.5f);

                    /*set drop location marker on google map*/
                    dropMarkerOption.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory
                            .defaultMarker(0f));
                    /*set current loaction marker on google map*/
                    currentMarkerOption.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker
                            (120f));
                    // Removing the old pair first means repeated loads, for example after an admin
                    // reset, leave only one pick-up and one drop marker.
                    if (dropLocationMaker != null) {
                        dropLocationMaker.remove();
                    }
                    if (pickUpLocation != null) {
                        pickUpLocation.remove();
                    }
                    //orderMarkerAtDropLocation
                    dropLocationMaker = googleMap.addMarker(dropMarkerOption);

                    //orderMarkerAtPickLocation
                    pickUpLocation = googleMap.addMarker(currentMarkerOption);
                    //animate camera to pick-up location
                    cameraPositionBuilder = new CameraPosition.Builder();
                    // The camera is centred on the pick-up point at zoom 14 on each load; the
                    // first driver fix later moves it to the driver.
                    CameraPosition cameraPosition = cameraPositionBuilder
                            .target(addressLatLng)
                            .zoom(14).build();
                    googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
                    // Applied before the checks below, which read orderCurrentStatus as set here,
                    // or as ON_THE_WAY if the status could not be parsed.
                    orderStatus(order.getStatus());

                    // Any status past OPEN and DRIVER_REVIEW takes the driver from the order and
                    // restarts polling. Stopping first keeps a single Timer, and the first poll
                    // runs at once.
                    if (orderCurrentStatus != null && !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.OPEN.toString()) && !orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.DRIVER_REVIEW.toString())) {
                        driverId = order.getDriverId();
                        driverName.setText(order.getDriverName());
                        stopTimerTask();
                        startTimer();
                    }
                    // CANCELLED passes the check above, so polling starts there and is stopped
                    // again here; the order of these two blocks matters.
                    if (orderCurrentStatus != null && orderCurrentStatus.equalsIgnoreCase(Constants.OrderStatusType.CANCELLED.toString())) {
                        stopTimerTask();
                    }

                    // Each extra start location gets a start-location icon; these markers are not
                    // held anywhere, so they stay until the map is cleared.
                    if (order.getExtraStartLocations().size() > 0) {
                        for (int i = 0; i < order.getExtraStartLocations().size(); i++) {
                            DeliveryInfo deliveryInfo = order.getExtraStartLocations().get(i);
                            double pickUpAddressLatitude = deliveryInfo.getLocation().getCoordinates()[1];
                            double pickUpAddressLongitude = deliveryInfo.getLocation().getCoordinates()[0];

                            createPickUpMarker(pickUpAddressLatitude, pickUpAddressLongitude, deliveryInfo.getAddress(), "p");
                        }
                    }
                    // Extra destinations get the destination icon through the same path as extra
                    // pick-ups.
                    if (order.getExtraDestinationLocations().size() > 0) {
                        for (int i = 0; i < order.getExtraDestinationLocations().size(); i++) {
                            Stop stop = order.getExtraDestinationLocations().get(i);
                            double stopsLocationLatitude = stop.getLocation().getCoordinates()[1];
                            double stopsLocationLongitude = stop.getLocation().getCoordinates()[0];

                            createDropOffMarker(stopsLocationLatitude, stopsLocationLongitude, stop.getAddress(), "d");
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * The action strings here are the ones other parts of the app must broadcast with. The admin
     * receiver listens on cancelOrderForAdmin, matching the extra name it reads.
     */
    private void addObserver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(orderCancelFromDriver, new IntentFilter("orderCancelFromDriver"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(orderStatusChange, new IntentFilter("orderStatusChange"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(cancelOrderFromAdmin, new IntentFilter("cancelOrderForAdmin"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(cancelCustomerOrderFromWeb, new IntentFilter("cancelCustomerOrderFromWeb"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(OrderAdded, new IntentFilter("OrderAdded"));
    }

    protected void createPickUpMarker(double latitude, double longitude, String title, String snippet) {
        // Title and snippet are taken as arguments, but the marker carries only position, anchor
        // and icon.
        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).anchor(0.5f, 0.5f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_location)));
    }

    /**
     * Same as the pick-up marker but with the destination icon; title and snippet are likewise not
     * put on the marker.
     */
    protected void createDropOffMarker(double latitude, double longitude, String title, String snippet) {
        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).anchor(0.5f, 0.5f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_destination_location)));
    }


    /*cancel order from admin*/
    void cancelOrderFromAdmin(String message, String cancelOrderId) {
        // The dialog is shown for any admin cancel, but OK closes the screen only when the
        // cancelled id matches this order.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(message);
        // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                try {
                    // The match ignores case, so an id differing only in letter case still counts
                    // as this order.
                    if (orderId != null) {
                        if (orderId.equalsIgnoreCase(cancelOrderId)) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.show();
    }

    /*reset order from admin*/
    void resetOrderFromAdmin(String message, String resetOrderID) {
        // Same dialog as the admin cancel; OK reloads the order detail instead of closing.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                try {
                    // Ids are matched ignoring case, as in the cancel dialog.
                    if (orderId != null) {
                        if (orderId.equalsIgnoreCase(resetOrderID)) {
                            // The reload redraws the pick-up and drop markers, reapplies the
                            // server status and restarts or stops polling to suit it.
                            apiGetOrderHistoryDetail(resetOrderID);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.show();
    }

}
