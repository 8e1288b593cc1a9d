package com.brinetec.driver.jobs.activity.orderprocess;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.DirectionClients;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.LatLngInterpolator;
import com.brinetec.callback.ResponseListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.RoutesResponse;
import com.brinetec.customer.order.model.route.LatLng2;
import com.brinetec.driver.account.model.ReassignNote;
import com.brinetec.driver.account.model.ReassignedOrderResponse;
import com.brinetec.driver.jobs.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.DriverOrderRequest;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.utils.ConstantsKeys;
import com.brinetec.utils.MarkerAnimation;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the click, location and map-ready callbacks itself, so the same instance is handed to
 * both buttons, the location callback path and the map fragment.
 */
public class DriverTrackingByAnotherDriver extends AppCompatActivity implements View.OnClickListener, LocationListener, OnMapReadyCallback {

    @BindView(R.id.assignedMessage)
    TextView assignedMessage;
    @BindView(R.id.adminNote)
    TextView adminNote;
    @BindView(R.id.showOnMap)
    Button showOnMap;
    @BindView(R.id.doneButton)
    Button doneButton;
    @BindView(R.id.backNavigationIcon)
    ImageView backNavigationIcon;
    @BindView(R.id.headerText)
    TextView toolBarTitle;

    /**
     * Latest fix from the location callback; null until the first update, which is why showOnMap
     * shows a toast and apiAdminNotes skips the route while it is null.
     */
    private Location currentLocation;
    private GoogleMap googleMap;
    /**
     * Destination read from the notes response's source location; both stay 0 until that response
     * is parsed, and the zero check in onLocationChanged depends on this.
     */
    private double latitude, longitude;
    private Marker driverLocationMarker, destinationMarker;
    /**
     * drawPolyLine becomes true once a route has been requested or drawn, ending the first-call
     * block in onLocationChanged; sourcemarkerAdded lets apiAdminNotes add the destination marker
     * at most once.
     */
    private boolean drawPolyLine = false, sourcemarkerAdded;


    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;


    /**
     * After onCreate, enableIAmHereBtn holds the button threshold as a decimal string, compared in
     * metres in handleImHereButton.
     */
    private String orderId, driverId, enableIAmHereBtn;
    private int orderNumber;
    private String orderStatus;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private boolean imHereEnable = false;


    /**
     * Both intervals are 10 s, so updates arrive about every 10 s and never faster. This must run
     * before startLocationUpdates, which passes mLocationRequest.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_tracking_by_another_driver);

        ButterKnife.bind(this);
        // A missing or non-numeric stored value makes parseDouble throw here, before the location
        // setup runs; the inner assignment is overwritten on the next line.
        double customerRadiusMile = Double.parseDouble(enableIAmHereBtn = AppUtils.getInstance().getStringFromUserDefaults(this,
                "enableIAmHereBtn"));
        // Worked example: a stored "100" becomes about "30.48", and handleImHereButton compares
        // that number against Location.distanceTo metres.
        enableIAmHereBtn = String.valueOf(customerRadiusMile * 0.3048);
        // Must run before apiAdminNotes and the broadcast below, because it fills orderId,
        // driverId, orderNumber and orderStatus from the launching intent.
        initView();

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        createLocationRequest();
        // Each batch of results is reduced to its last location before reaching onLocationChanged.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        // Without coarse location permission no updates start and this class makes no permission
        // request, so the button keeps whatever state the notes response set.
        if (checkPermissions()) {
            startLocationUpdates();
        }

        apiAdminNotes(orderId, driverId);
        doneButton.setOnClickListener(this);
        showOnMap.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired on the
        // same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(DriverTrackingByAnotherDriver.this).registerReceiver(resumeOrderNotification,
                new IntentFilter("resumeOrderNotification"));

        // Tells local receivers which order is being processed; orderNumber is sent as text and is
        // "0" when the launch extras were missing.
        if (orderId != null) {
            Intent intent1 = new Intent("processingOrderId");
            intent1.putExtra("processingOrderId", orderId);
            intent1.putExtra("orderNumber", String.valueOf(orderNumber));
            intent1.putExtra("orderStatus", orderStatus);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
        }
    }


    /**
     * Expects a JSON string in the "resumeOrderNotification" extra and reacts only when it has a
     * "message" key. Parse failures, including a missing extra, are caught and printed, and no
     * dialog appears.
     */
    public BroadcastReceiver resumeOrderNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String notificationData = intent.getStringExtra("resumeOrderNotification");
            try {
                JSONObject jsonObject = new JSONObject(notificationData);
                if (jsonObject.has("message")) {
                    showDialog(jsonObject.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The title uses orderNumber set during onCreate. The back icon is hidden to match
        // onBackPressed, which does nothing.
        setToolBar();
    }

    private void setToolBar() {
        toolBarTitle.setText("Order #" + String.valueOf(orderNumber));
        backNavigationIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * driverId is read from user defaults only when extras exist; without extras every order field
     * stays null or 0.
     */
    void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            driverId = AppUtils.getInstance().getStringFromUserDefaults(this, "Id");
            orderNumber = bundle.getInt("orderNumber");
            orderId = bundle.getString("orderId");
            orderStatus = bundle.getString("orderStatus");
        }

        //Map
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);

        // The map arrives later through onMapReady, so location and network callbacks may run
        // while googleMap is still null and must check it.
        supportMapFragment.getMapAsync(this);

    }

    /**
     * Only stores the map. If the notes response arrived first, its destination marker was
     * skipped, and the route is drawn from the next fix in onLocationChanged instead.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
    }


    @Override
    protected void onDestroy() {
        // The receiver is unregistered and updates are stopped before super.onDestroy so neither
        // calls back into a destroyed activity.
        LocalBroadcastManager.getInstance(DriverTrackingByAnotherDriver.this).unregisterReceiver(resumeOrderNotification);
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        //First call
        if (!drawPolyLine && googleMap != null) {

            LatLng latLngCurrent = new LatLng(location.getLatitude(), location.getLongitude());  //Current position
            if (driverLocationMarker == null) {
                driverLocationMarker = googleMap.addMarker(new MarkerOptions()                       //Driver marker
                        .position(latLngCurrent)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ezer_marker))
                );
            }
            //draw polyline
            if (latitude != 0 && longitude != 0) {
                drawPolyLine = true;
                LatLng latLngDest = new LatLng(latitude, longitude);
                drawPolyLine(latLngCurrent, latLngDest);   //drawPolyLine
            }
        }


        //on Location Changed
        if (googleMap != null) {
            LatLng latLngCurrent = new LatLng(location.getLatitude(), location.getLongitude());  //Current position
            if (driverLocationMarker != null) {
                Location currentLocation = new Location("locationA");
                currentLocation.setLatitude(location.getLatitude());
                currentLocation.setLongitude(location.getLongitude());

                Location oldLocation = new Location("locationB");
                oldLocation.setLatitude(latitude);
                oldLocation.setLongitude(longitude);
                float distance = currentLocation.distanceTo(oldLocation);
                if (distance >= 50.0) {
                    try {
                        // Animation errors are printed and do not stop the button update that
                        // follows.
                        MarkerAnimation.animateMarkerToGB(driverLocationMarker, latLngCurrent, new LatLngInterpolator.SphericalInterpolator());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        //Enable Disable iAmHere button
        handleImHereButton(location);
    }


    /**
     * Callbacks are delivered on the calling thread's looper, the main thread when called from
     * onCreate. A SecurityException from revoked permission is printed and no updates start.
     */
    protected void startLocationUpdates() {

        try {
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                    Looper.myLooper());
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
    }

    protected void stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Back is swallowed; the screen closes only through finish() in showDialog or getOrderDetails.
     */
    @Override
    public void onBackPressed() {
        //Don't use backPressed button
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneButton:

                //I am here notification
                if (!imHereEnable) {
                    iHereNotificationToAdmin(orderId, driverId, String.valueOf(orderNumber));
                } else {
                    getOrderDetails(orderId);
                }


                break;


            case R.id.showOnMap:

                //navigate direction
                if (currentLocation != null) {
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?" +
                            "saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() +
                            "&daddr=" + latitude + "," + longitude);

                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                } else {
                    AppUtils.getInstance().showToast(DriverTrackingByAnotherDriver.this, "Please wait while fetching your location");
                }
                break;


        }

    }

    //Admin Note
    private void apiAdminNotes(String orderId, String driverId) {
        APIMethod.getInstance().hide();
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);

        DriverOrderRequest driverOrderRequest = new DriverOrderRequest();
        driverOrderRequest.setOrderId(orderId);
        driverOrderRequest.setDriverId(driverId);

        Call driverAvailableJobsCall = apiInterface.getNotesOfReAssignedOrder(driverOrderRequest);
        // Only status 1 is handled here; any other status leaves the screen unchanged.
        APIMethod.getInstance().retrofitMethods(driverAvailableJobsCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse apiResponse) {
                if (apiResponse.getStatus() == 1) {
                    ReassignedOrderResponse reassignedOrderResponse = (ReassignedOrderResponse) apiResponse;
                    ReassignNote reAssignedOrderDto = reassignedOrderResponse.getGetNotesOfReassignedOrderModel();

                    // The server flag restores the button mode. Later fixes still call
                    // handleImHereButton, which can change the enabled state by distance.
                    imHereEnable = reAssignedOrderDto.isIAmHere();
                    //Enable Disable Resume Order button
                    if (reAssignedOrderDto.isIAmHere()) {
                        doneButton.setText(getResources().getString(R.string.resume_order));
                        setEnableDisble(true);
                    } else {
                        setEnableDisble(false);

                    }

                    //Set Message
                    adminNote.setText(reAssignedOrderDto.getReAssignNote());

                    // Builds "<message> <phone>" and makes only the phone part clickable: with
                    // message "Call" and phone "555" the text is "Call 555" and the span covers 5
                    // to 8. A tap opens the dialer with the number filled in rather than placing a
                    // call.
                    final String phoneNumber = reAssignedOrderDto.getPhoneNumber();
                    final String message1 = apiResponse.getMessage();
                    String message = apiResponse.getMessage() + " " + reAssignedOrderDto.getPhoneNumber();
                    SpannableString ss = new SpannableString(message);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(callIntent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The underline is removed; LinkMovementMethod is what makes the span
                            // receive taps, and the transparent highlight hides the press colour.
                            ds.setUnderlineText(false);
                        }
                    };
                    ss.setSpan(clickableSpan, message1.length() + 1, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    assignedMessage.setText(ss);
                    assignedMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    assignedMessage.setHighlightColor(Color.TRANSPARENT);

                    // Reads the "lat" and "long" members; on any failure the error is printed and
                    // the previous values, 0 at first, are kept.
                    try {
                        //New Destination
                        JsonObject sourceMarker = reAssignedOrderDto.getSourceLocation();
                        latitude = sourceMarker.get("lat").getAsDouble();
                        longitude = sourceMarker.get("long").getAsDouble();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Adds the destination marker once and zooms to 16. The route is drawn now
                    // only if a fix already exists; otherwise the first fix with a non-zero
                    // destination draws it.
                    if (googleMap != null && !sourcemarkerAdded) {
                        sourcemarkerAdded = true;
                        //start marker
                        LatLng latLngDest = new LatLng(latitude, longitude);
                        destinationMarker = googleMap.addMarker(new MarkerOptions()
                                .position(latLngDest)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_location)));

                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDest, 16));
                        //PolyLine
                        if (currentLocation != null) {
                            LatLng latLngSource = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                            drawPolyLine(latLngSource, latLngDest);
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * On status 1 the button switches to resume mode, and imHereEnable sends the next tap to
     * getOrderDetails.
     */
    private void iHereNotificationToAdmin(String orderId, String driverId, String orderNumber) {
        APIMethod.getInstance().hide();
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);

        DriverOrderRequest driverOrderRequest = new DriverOrderRequest();
        driverOrderRequest.setOrderId(orderId);
        driverOrderRequest.setDriverId(driverId);
        driverOrderRequest.setOrderNumber(orderNumber);

        Call<JsonObjectResponse> driverAvailableJobsCall = apiInterface.iAmHereNotificationToAdmin(driverOrderRequest);
        APIMethod.getInstance().retrofitMethods(driverAvailableJobsCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse apiResponse) {
                if (apiResponse.getStatus() == 1) {
                    doneButton.setText(getResources().getString(R.string.resume_order));
                    setEnableDisble(true);
                    imHereEnable = true;
                }
            }
        }, true);
    }

    /**
     * On status 1, a still-reassigned order shows an informative dialog and keeps the screen open;
     * otherwise the activity finishes.
     */
    void getOrderDetails(String orderId) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderId(orderId);
        orderRequest.setDriverId(driverId);

        Call getOrderDetailsCall = ApiClient.getClientWithHeader(this).create(APIInterface.class).getOrderDetails(orderRequest);
        APIMethod.getInstance().retrofitMethods(getOrderDetailsCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    AvailableJobsResponse Dto1 = (AvailableJobsResponse) jsonObjectResponse;
                    if (Dto1.getDriverAvailableJobs().isReAssigned()) {
                        showAlertDialog(getResources().getString(R.string.resume_order_from_admin));
                    } else {
                        finish();
                    }
                }

            }
        }, true);
    }

    /**
     * Not cancellable, and its OK button finishes the activity; the broadcast receiver uses it so
     * a resume notice closes this screen.
     */
    void showDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Enables the button only within the threshold distance in metres of the destination. With a
     * threshold of 30.48, a fix 25 m away enables it and one 40 m away disables it. While the
     * destination is still 0,0 the button is disabled. A threshold that fails to parse is logged
     * and leaves the button as it was.
     */
    private void handleImHereButton(Location location) {
        Location currentLocation = new Location("locationA");
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());

        Location oldLocation = new Location("locationB");
        oldLocation.setLatitude(latitude);
        oldLocation.setLongitude(longitude);
        double distance = currentLocation.distanceTo(oldLocation);

        try {
            if (distance <= Double.parseDouble(enableIAmHereBtn)) {
                setEnableDisble(true);
            } else {
                setEnableDisble(false);
            }
        } catch (Exception e) {
            Log.e("Map", Log.getStackTraceString(e));
        }
    }

    /**
     * Disabled is shown at half opacity so the state is visible as well as enforced.
     */
    private void setEnableDisble(boolean enabled) {
        if (enabled) {
            doneButton.setAlpha(1f);
            doneButton.setEnabled(true);
        } else {
            doneButton.setAlpha(0.5f);
            doneButton.setEnabled(false);
        }
    }

    //-------------------------- Map PolyLine --------------------------------------------------------
    private void drawPolyLine(LatLng sourcelatLng, LatLng destLatLng) {
        // Coordinates are formatted with six decimals, e.g. 12.5 becomes "12.500000", and sent as
        // origin and destination query parameters.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("origin", String.format(Locale.getDefault(), "%f,%f", sourcelatLng.latitude, sourcelatLng.longitude));
        parms.put("destination", String.format(Locale.getDefault(), "%f,%f", destLatLng.latitude, destLatLng.longitude));
        parms.put("key", ConstantsKeys.googlePolyine());
        Call<RoutesResponse> getPolyCall = DirectionClients.getClient().create(APIInterface.class).getPolyline(parms);
        // Only the RoutesResponse overload acts; the DirectionsResponse one is left empty.
        APIMethod.getInstance().retrofitRoutes(getPolyCall, this, new ResponseListener() {
            @Override
            public void onResponse(DirectionsResponse directionsResponse) {

            }

            @Override
            public void onResponse(RoutesResponse object) {
                if (object.getRoutes().length > 0) {
                    if (destinationMarker != null) {
                        destinationMarker.remove();
                    }
                    // Setting the flag here also stops onLocationChanged from requesting another
                    // route after a request made by apiAdminNotes succeeds.
                    drawPolyLine = true;
                    List<LatLng> decodePath = PolyUtil.decode(object.getRoutes()[0].getOverview_polyline().getPoints());
                    googleMap.addPolyline(new PolylineOptions().addAll(decodePath).width(6).color(Color.GRAY).geodesic(true));
                    LatLng2 startsLocation = object.getRoutes()[0].getLegs()[0].getStart_location();
                    LatLng latLngStart = new LatLng(startsLocation.getLat(), startsLocation.getLng());
                    googleMap.addMarker(new MarkerOptions().position(latLngStart).icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_start_location)));
                    LatLng2 endLocation = object.getRoutes()[0].getLegs()[0].getEnd_location();
                    LatLng latLngEnd = new LatLng(endLocation.getLat(), endLocation.getLng());
                    googleMap.addMarker(new MarkerOptions().position(latLngEnd).icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_destination_location)));
                }
            }
        });
    }

    /**
     * Unlike showDialog, OK only dismisses, so the driver stays on this screen and can tap again
     * later.
     */
    void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The result only decides whether onCreate starts location updates.
     */
    private boolean checkPermissions() {
        // Updates are used only while this screen exists, so background location is not required.
        // Only coarse location is checked in both branches.
        boolean permission;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        } else {
            permission = (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        }
        return permission;
    }
}
