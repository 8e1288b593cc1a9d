/*
 * Shows a map with a marker for a pick-up or drop-off point, lets the user move the marker by
 * tapping, and reports the confirmed position through a callback passed in the arguments.
 * initViews reads the arguments and requests the map. onMapReady, lastLocation and map taps each
 * start a ReverseGeocodeTask, which fills the address text, addressBundle and countryCode on the
 * UI thread. The confirm button is disabled while a tap's lookup runs, and it is re-enabled when
 * the lookup finishes or when an enableButtonClicked local broadcast arrives. On confirm, a
 * pick-up point is checked with the active-area API and a drop-off point against countryCode; both
 * success paths send the same result bundle and go back.
 */
package com.brinetec.customer.order.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.LastLocationListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AddressAvailableResponse;
import com.brinetec.customer.activity.NotActiveArea;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.model.GeoLocation;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.GPSTracker;
import com.brinetec.utils.CommonMethods;
import com.ezerapp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;

import java.util.List;
import java.util.Locale;

/*
 * Fragment to display map confirmation screen with title and location textView details
 * */
public class MapConfirmationFragment extends Fragment implements LastLocationListener, OnMapReadyCallback {

    /**
     * changeMarker disables this button while a reverse geocode runs. onPostExecute, the
     * enableButtonClicked receiver and the refusal branches of the confirm flow turn it back on.
     */
    @BindView(R.id.confirmLocationButton)
    Button confirmLocationButton;
    /**
     * Index 0 is the label (pick-up or drop-off point, set in onResume). Index 1 is the address
     * value that confirmation reads and sends.
     */
    @BindViews({R.id.locationText, R.id.locationValue})
    List<TextView> textViews;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private GoogleMap googleMap;
    private Marker marker;
    /**
     * 0 marks a pick-up point and selects the active-area API check; any other value is treated as
     * a drop-off point and checked by country code.
     */
    private int textTypeValue;
    private String formattedAddress;
    private String postalCode;
    /**
     * Latitude and longitude both 0 mean no coordinates were passed, and onMapReady and
     * lastLocation then replace them with a device position. Each map tap overwrites them, and
     * they are sent in the result.
     */
    private double latitude;
    private double longitude;
    private int nextLaterValue;
    private CommonMethods commonMethods;
    private OrderActivity orderActivity;
    /**
     * Read as a Parcelable from the arguments; its onSelectLocation receives the result bundle on
     * confirmation.
     */
    private SelectLocationFragment mCallback;
    /**
     * Filled by ReverseGeocodeTask from the first geocoder match and sent along with the confirmed
     * location. The drop-off check reads countryCode, set beside it.
     */
    private Bundle addressBundle = new Bundle();
    /**
     * ISO country code of the first geocoder match, used by the drop-off check.
     */
    private String countryCode;
    private Bundle bundle;
    private SupportMapFragment mapFragment;
    /**
     * True when an address was passed in. While it is set, geocode results still fill
     * addressBundle and countryCode, but the displayed text stays the passed address. A map tap
     * clears it.
     */
    boolean isFromAutoCompleteText = false;
    /**
     * Set by the first map tap; from then on each geocode result also becomes the marker's title.
     */
    private boolean markerClicked;

    /*
     * Inflate the current layout
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_confirmation, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /*
     * Initialize Views
     * */
    private void initViews() {
        commonMethods = new CommonMethods(getContext());
        orderActivity = (OrderActivity) getActivity();
        // Lets a long address scroll inside the value view instead of being cut off.
        textViews.get(1).setMovementMethod(new ScrollingMovementMethod());

        // Get bundle arguments
        bundle = getArguments();
        // Arguments must be present. Missing numeric keys read as 0, so an absent textValue means
        // pick-up and absent coordinates trigger the device-position fallback in onMapReady.
        textTypeValue = bundle.getInt("textValue");
        mCallback = bundle.getParcelable("interfaceValue");
        formattedAddress = bundle.getString("address");

        if (formattedAddress != null) {
            isFromAutoCompleteText = true;
        }
        textViews.get(1).setText(formattedAddress);
        postalCode = bundle.getString("postalCode");
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
        nextLaterValue = bundle.getInt("nextLaterValue");

        // Access SupportMapFragment
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
        // Map setup continues in onMapReady once the map is ready.
        mapFragment.getMapAsync(this);
    }

    /*
     * Detect views onClick events
     * */
    @OnClick({R.id.confirmLocationButton, R.id.backButton})
    void onViewsClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backButton:
                // Both the back button and confirm reset the activity-wide trackOrder flag before
                // acting.
                OrderActivity.trackOrder = false;
                getActivity().onBackPressed();
                break;

            case R.id.confirmLocationButton:
                OrderActivity.trackOrder = false;
                // Check whether location was not empty
                if (!TextUtils.isEmpty(textViews.get(1).getText())) {
                    // Check whether displayed text is pick up or drop off point
                    if (textTypeValue == 0) {
                        // Pick-up confirmation is asynchronous: the result bundle is built and
                        // sent inside apiCheckActiveArea's success callback.
                        apiCheckActiveArea();

                    } else {
                        // Comparison with the ISO country code the geocoder returned. The value is
                        // null until a geocode succeeds, and then the destination is refused.
                        if (countryCode != null && (countryCode.equals("IN") || countryCode.equals("US"))) {
                            confirmLocationButton.setEnabled(true);
                            confirmLocationButton.setClickable(true);
                            // Set bundle arguments
                            Bundle bundle = new Bundle();
                            // apiCheckActiveArea builds the same seven keys, so any change to a
                            // key must be made in both places.
                            bundle.putInt("textViewValue", textTypeValue);
                            bundle.putBoolean("confirmed", true);
                            bundle.putString("address", textViews.get(1).getText().toString());
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);
                            // Reaching this branch means a geocode succeeded, so the nested bundle
                            // holds the city, zip, state and country keys from that match.
                            bundle.putBundle("addressBundle", addressBundle);
                            bundle.putInt("nextLaterValue", nextLaterValue);

                            // Pass the result to the callback
                            mCallback.onSelectLocation(bundle);
                            APIMethod.getInstance().hide();
                            orderActivity.onBackPressed();
                        } else {
                            confirmLocationButton.setEnabled(true);
                            confirmLocationButton.setClickable(true);
                            AppUtils.getInstance().showSnackBarAtTop(getActivity(), rootView, "Destination not available");
                        }

                    }
                } else {
                    confirmLocationButton.setEnabled(true);
                    confirmLocationButton.setClickable(true);
                    // Display alert message depending on current textType value
                    if (textTypeValue == 0) {
                        AppUtils.getInstance().showSnackBarAtTop(getActivity(), rootView, "Location not available");
                    } else {
                        AppUtils.getInstance().showSnackBarAtTop(getActivity(), rootView, "Destination not available");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        commonMethods.setToolBarBackButton();
        // Set toolbar back button onClick listener
        orderActivity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderActivity.trackOrder = false;
                orderActivity.onBackPressed();
            }
        });

        // Set current title depending on textType value
        if (textTypeValue == 0) {
            orderActivity.toolBarTitle.setText(R.string.confirm_pickup);
            textViews.get(0).setText(R.string.pick_up_pointt);
        } else {
            orderActivity.toolBarTitle.setText(R.string.confirm_dropoff);
            textViews.get(0).setText(R.string.drop_off_pointt);
        }

        // Register broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(enableButtonClicked, new IntentFilter("enableButtonClicked"));
    }

    /*
     * BroadcastReceiver variable which enable the current button
     * */
    public BroadcastReceiver enableButtonClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            confirmLocationButton.setClickable(true);
            confirmLocationButton.setEnabled(true);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregister broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(enableButtonClicked);
    }

    /*
     * Instance state is intentionally not saved
     * */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        APIMethod.getInstance().hide();

        // Check whether GPS is enable or not
        GPSTracker gpsTracker = new GPSTracker(getContext());
        // Without a usable location the rest of the setup is skipped: no marker, camera move or
        // tap listener is installed.
        if (gpsTracker.canGetLocation()) {
            // Use the GPS position when no coordinates were passed
            if (latitude == 0 && longitude == 0) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                new ReverseGeocodeTask().execute(latitude, longitude);
            } else {
                new ReverseGeocodeTask().execute(latitude, longitude);
            }

        } else {
            return;
        }

        // Assign local variables
        this.googleMap = googleMap;

        // Check permission granted or not
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Set current location enabled and create custom location markers to a specified latitude and longitude coordinate
        googleMap.setMyLocationEnabled(true);
        marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)).title(formattedAddress));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));

        // Move the current location button to the bottom right of the map
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent())
                .findViewById(Integer.parseInt("2")).getLayoutParams();

        // A rule value of 0 removes ALIGN_PARENT_TOP and -1 (RelativeLayout.TRUE) sets
        // ALIGN_PARENT_BOTTOM; the margins are 30 pixels on the right and bottom.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        rlp.setMargins(0, 0, 30, 30);

        // When user clicks on the location changes the mark and displays the appropriate address
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap means the user chose a point, so the geocoded text replaces any passed
                // address, and from now on the marker title follows each result.
                isFromAutoCompleteText = false;
                markerClicked = true;
                changeMarker(latLng);
            }
        });
    }

    /*
     * Change markers on map
     * */
    private void changeMarker(LatLng latLng) {
        // Stays disabled until onPostExecute of the lookup started below, so confirm cannot send
        // coordinates whose address is still loading.
        confirmLocationButton.setEnabled(false);
        confirmLocationButton.setClickable(false);
        if (marker != null) {
            marker.setPosition(latLng);
        }
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        new ReverseGeocodeTask().execute(latLng.latitude, latLng.longitude);

    }

    /*
     * Reverse geocode Async task to find address of lat long coordinates
     * */
    class ReverseGeocodeTask extends AsyncTask<Double, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which the task runs on the UI
         * thread after the background step.
         */
        private Address result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            APIMethod.getInstance().setProgressBar(getActivity());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            APIMethod.getInstance().hide();

            // After a failed lookup result stays null, so addressBundle and countryCode keep the
            // values from the last successful lookup.
            if (result != null) {
                addressBundle.putString("city", result.getSubAdminArea());
                addressBundle.putString("zip", result.getPostalCode());
                addressBundle.putString("state", result.getAdminArea());
                addressBundle.putString("country", result.getCountryName());
                countryCode = result.getCountryCode();
            }

            confirmLocationButton.setEnabled(true);
            confirmLocationButton.setClickable(true);

            Log.e("Address>>ss", "" + s);
            // Example: after a failed lookup s is empty, so when no address was passed the value
            // view is cleared and confirm then reports the point as not available.
            if (isFromAutoCompleteText) {
                textViews.get(1).setText(formattedAddress);
            } else {
                textViews.get(1).setText(s);

            }

            if (markerClicked && marker != null) {
                marker.setTitle(s);
            }
        }

        @Override
        protected String doInBackground(Double... doubles) {
            String address = "";
            try {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                // Assign current location details to list
                List<Address> addresses = geocoder.getFromLocation(doubles[0], doubles[1], 5);
                address = addresses.get(0).getAddressLine(0);
                result = addresses.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return address;
        }
    }

    /*
     * Check with the API whether the selected location lies in an active area
     * */
    private void apiCheckActiveArea() {
        // Sends the current coordinates, as changed by the last map tap, rather than the geocoded
        // address.
        GeoLocation geoLocation = new GeoLocation(String.valueOf(latitude), String.valueOf(longitude));
        Call<AddressAvailableResponse> activeAreaResponseApiCall = ApiClient.getClient().create(APIInterface.class).getActiveAreaResponse(geoLocation);
        APIMethod.getInstance().retrofitMethods(activeAreaResponseApiCall, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                // A status other than 1 is treated as a request failure and shown as a toast;
                // status 1 without an available address is the out-of-area case.
                if (jsonObjectResponse.getStatus() == 1) {
                    if (((AddressAvailableResponse) jsonObjectResponse).isAddressAvailable()) {
                        // Set bundle arguments
                        Bundle bundle = new Bundle();
                        bundle.putInt("textViewValue", textTypeValue);
                        bundle.putBoolean("confirmed", true);
                        bundle.putString("address", textViews.get(1).getText().toString());
                        bundle.putDouble("latitude", latitude);
                        bundle.putDouble("longitude", longitude);
                        bundle.putBundle("addressBundle", addressBundle);
                        bundle.putInt("nextLaterValue", nextLaterValue);

                        // Pass the result to the callback
                        mCallback.onSelectLocation(bundle);
                        APIMethod.getInstance().hide();
                        orderActivity.onBackPressed();
                    } else {
                        confirmLocationButton.setEnabled(true);
                        confirmLocationButton.setClickable(true);
                        AppUtils.getInstance().showSnackBarAtTop(getActivity(), rootView, jsonObjectResponse.getMessage());
                        // Outside the served area: the user may leave a zip and email to be told later
                        startActivity(new Intent(getActivity(), NotActiveArea.class));
                    }
                } else {
                    confirmLocationButton.setEnabled(true);
                    confirmLocationButton.setClickable(true);
                    AppUtils.getInstance().showToast(getContext(), jsonObjectResponse.getMessage());
                }
            }
        }, true, true);
    }

    /*
     * Use the last known location when no coordinates were passed
     * */
    @Override
    public void lastLocation(Location location) {
        // Same 0,0 rule as onMapReady: the last known location is used only if no coordinates were
        // passed and none have been set since, so a GPS fix taken in onMapReady wins.
        if(latitude == 0 && longitude == 0){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            new ReverseGeocodeTask().execute(latitude, longitude);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear googleMap and free memory
        googleMap = null;
        System.gc();
    }
}
