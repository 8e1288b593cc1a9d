/*
 * Shows the driver's progress toward the pickup or drop-off point of an order on a map and
 * advances the order status when the driver taps the main button. It must be hosted by
 * OrderProcessViewController, and driverAvailableJobs and statusType must be set before the view
 * is created, because onCreateView reads them at once to fill the header, pick the target address
 * and save the current status locally. Location fixes, from the last known location and from
 * periodic updates, all pass through onLocationChanged. That method draws the route once, moves
 * the driver marker, enables the button near the target and posts the driver position. A tap sends
 * the status to the server, or stores it offline, and on success handleStatusChange moves to the
 * next state or page.
 */
package com.brinetec.driver.jobs.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.EzerApplication;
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
import com.brinetec.driver.account.model.GeoLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.OrderProcessOfflineViewModel;
import com.brinetec.driver.jobs.model.DriverOrderStatus;
import com.brinetec.driver.jobs.model.ImageList;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.driver.jobs.model.UpdateDriverLocation;
import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.brinetec.utils.ConstantsKeys;
import com.brinetec.utils.MarkerAnimation;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.maps.android.PolyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class MapProgressPickUp extends Fragment implements LocationListener, OnMapReadyCallback {

    @BindView(R.id.backNavigationIcon)
    ImageView backNavigationIcon;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.subHeaderText)
    RobotoBoldText subHeaderText;
    @BindView(R.id.doneButton)
    Button doneButton;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.transparentImage)
    View transparentImage;
    @BindView(R.id.locationText)
    TextView locationText;
    @BindView(R.id.addressLabel)
    TextView addressLabel;
    @BindView(R.id.custName)
    RobotoBoldText custName;
    @BindView(R.id.mainScrollview)
    NestedScrollView mainScrollview;

    /**
     * The order being worked on; read during onCreateView, so it must be assigned before the
     * fragment's view is built.
     */
    public Order driverAvailableJobs;
    /**
     * Current phase of the order; it decides the pickup or drop-off layout, and handleStatusChange
     * moves it from ON_THE_WAY to AT_SOURCE or from IN_TRANSIT to AT_DESTINATION.
     */
    public Constants.OrderStatusType statusType;
    /**
     * Stop index copied from the host activity; -1 selects the order's main start or destination,
     * and any other value indexes the extra start or destination lists.
     */
    private int currentIndex = -1;
    /**
     * Multi-stop status copied from the host activity; empty means a single-stop order, and it
     * decides which status fields get statusType.
     */
    private String currentMuliWorkStatus = "";
    /**
     * Coordinates of the point the driver is heading to now, stored as [longitude, latitude], so
     * index 1 is read as latitude everywhere.
     */
    private GeoLocation destinationLocation;
    private GoogleMap googleMapGlobal;
    private Marker driverLocation, destinationMarker;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private Location currentLocation, previousLocation;
    private String enableIAmHereBtn;
    private OrderProcessOfflineViewModel viewModel;
    /**
     * Set on the first fix that arrives after the map is ready, so the markers and the route
     * request happen only once per fragment.
     */
    private boolean drawPolyLine = false;
    /**
     * Becomes true once the server accepts a position update, which stops onLocationChanged from
     * posting further positions.
     */
    private boolean updateDriverLocationFlag = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.activity_map_progress_driver, container, false);
        ButterKnife.bind(this, view);

        viewModel = new OrderProcessOfflineViewModel(getActivity());

        backNavigationIcon.setImageResource(R.mipmap.ic_icon_view_detail);

        // Header reads the localized order label followed by the numeric order number.
        headerText.setText(String.format("%s %d", getString(R.string.order), driverAvailableJobs.getOrderNumber()));

        subHeaderText.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            if (statusType == Constants.OrderStatusType.ON_THE_WAY)
                subHeaderText.setText(getContext().getString(R.string.status_assigned));
            else
                subHeaderText.setText(getContext().getString(R.string.status_onroute));
        }
        if (driverAvailableJobs.getCustomers() != null)
            custName.setText(String.format("%s %s", driverAvailableJobs.getCustomers().getFirstName(), driverAvailableJobs.getCustomers().getLastname()));
        // A unit number, when present, goes on a second line under the street address;
        // setViewAccordingToStatus may overwrite this label right after.
        addressLabel.setText(driverAvailableJobs.getStartAddressUnitNumber() != null ? driverAvailableJobs.getStartAddress()
                + "\n" + driverAvailableJobs.getStartAddressUnitNumber() : driverAvailableJobs.getStartAddress());

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, so early location fixes may find
        // googleMapGlobal still null and skip drawing.
        mapFragment.getMapAsync(this);
        // currentIndex must be read before setViewAccordingToStatus, which uses it to choose the
        // extra start or destination entry.
        currentIndex = ((OrderProcessViewController) getActivity()).currentIndex;
        setViewAccordingToStatus();
        currentMuliWorkStatus = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;

        // Records the current status in the local unfinished-order table as soon as the screen
        // opens.
        saveToDatabase();

        // The radius for enabling the arrival button is read as a string from stored user
        // settings.
        enableIAmHereBtn = AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "enableIAmHereBtn");
        // stored value is in feet, converted to metres
        if (!enableIAmHereBtn.isEmpty())
            enableIAmHereBtn = String.valueOf((Double.parseDouble(enableIAmHereBtn) * 0.3048));

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        createLocationRequest();
        // The last known fix, if there is one, gives the map an immediate position before the
        // periodic updates start in onResume.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    onLocationChanged(location);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });

        // Periodic fixes come through this callback and are handled exactly like the last known
        // location.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        // The transparent view lies over the map inside the scroll view, and the touch handling
        // lets map drags reach the map instead of scrolling the page.
        transparentImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Returning false on down and move passes the gesture through to the map
                    // underneath while the scroll view is told not to steal it.
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollview.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollview.requestDisallowInterceptTouchEvent(false);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        mainScrollview.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Any other action, such as a cancel, is consumed without changing the scroll
                    // view's interception.
                    default:
                        return true;
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates are requested on every resume and removed only in onDestroy.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the status row for the unfinished-order table: for a single-stop order the status is
     * statusType and stop is 0; for a multi-stop order the activity's multi-stop status becomes
     * the main status, statusType becomes the multi-stop status and stop is the activity's current
     * index.
     */
    private void saveToDatabase() {
        OrderProcessViewController orderProcessViewController = (OrderProcessViewController) getActivity();
        String status;
        String multiWOStatus;
        int stop;
        if (((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            status = statusType.name();
            multiWOStatus = "";
            stop = 0;
        } else {
            status = ((OrderProcessViewController) getActivity()).currentMuliWorkStatus;
            multiWOStatus = statusType.name();
            stop = ((OrderProcessViewController) getActivity()).currentIndex;
        }

        OrderStatusDetails orderStatusDetails = new OrderStatusDetails();
        orderStatusDetails.setStatus(status);
        orderStatusDetails.setMultiWOStatus(multiWOStatus);
        orderStatusDetails.setStop(stop);
        orderStatusDetails.setOrderId(orderProcessViewController.driverAvailableJobs.getOrderId());
        // Replaces the host activity's dataToSend with an empty map whenever the status is saved.
        orderProcessViewController.dataToSend = new HashMap<>();

        ////////This is update unfinishedOrder table//////////
        UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
        unfinishedOrderManage.updateUnfishedOrder(orderStatusDetails, getActivity());
    }


    @OnClick({R.id.backNavigationIcon, R.id.doneButton, R.id.cancelButton, R.id.callImageView, R.id.showOnMap})
    protected void onViewsClick(View view) {
        switch (view.getId()) {
            // The back icon is shown as a view-detail icon and opens the order details through the
            // host activity.
            case R.id.backNavigationIcon:
                ((OrderProcessViewController) getActivity()).onClickViewOrderButton(view);
                break;

            case R.id.doneButton:
                // The button is disabled before the request so a second tap cannot send the same
                // status twice while the call is pending.
                setEnableDisable(false);
                doneButtonClicked();
                break;

            case R.id.cancelButton:
                ((OrderProcessViewController) getActivity()).declinePopUp();
                break;

            case R.id.callImageView:
                ((OrderProcessViewController) getActivity()).makeCall();
                break;

            // Opens turn-by-turn directions from the driver's current fix, or from the order's
            // start point when no fix has arrived yet, to the current target.
            case R.id.showOnMap:
                Location location = null;
                double[] locationPickUp = null;
                if (currentLocation == null) {
                    locationPickUp = driverAvailableJobs.getStartLocation().getCoordinates();
                } else {
                    location = currentLocation;
                }

                // Stored coordinates are [longitude, latitude], so they are swapped into
                // latitude,longitude order for the URL parameters.
                double[] locationDrop = destinationLocation.getCoordinates();


                Uri gmmIntentUri;
                if (location != null) {
                    gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr=" +
                            "" + locationDrop[1] + "," + locationDrop[0]);
                } else {
                    gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" + locationPickUp[1] + "," + locationPickUp[0] + "&daddr=" +
                            "" + locationDrop[1] + "," + locationDrop[0]);
                }

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is limited to the Google Maps app; when it is not installed
                // resolveActivity returns null and the tap does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
                break;
        }
    }

    /**
     * Chooses between the drop-off layout (IN_TRANSIT, AT_DESTINATION) and the pickup layout (all
     * other statuses), setting the address label and destinationLocation used by the map,
     * directions and the arrival check.
     */
    private void setViewAccordingToStatus() {
        switch (statusType) {
            case IN_TRANSIT:
            case AT_DESTINATION:
                // In AT_DESTINATION the driver is expected to confirm arrival, so the button
                // starts disabled and relabelled until handleImHereButton sees the driver inside
                // the radius.
                if (statusType == Constants.OrderStatusType.AT_DESTINATION) {
                    setEnableDisable(false);
                    doneButton.setText(getString(R.string.iamhere));
                }

                locationText.setText(getString(R.string.drop_off));
                // Cancelling is not offered once the goods are being carried to the drop-off.
                cancelButton.setVisibility(View.INVISIBLE);
                if (currentIndex == -1) {
                    addressLabel.setText(driverAvailableJobs.getDestinationAddressUnitNumber() != null ? driverAvailableJobs.getDestinationAddress()
                            + "\n" + driverAvailableJobs.getDestinationAddressUnitNumber() : driverAvailableJobs.getDestinationAddress());
                    destinationLocation = driverAvailableJobs.getDestinationLocation();
                } else {
                    addressLabel.setText(driverAvailableJobs.getExtraDestinationLocations().get(currentIndex).getDestinationAddressUnitNumber() != null ?
                            driverAvailableJobs.getExtraDestinationLocations().get(currentIndex).getAddress() + "\n" + driverAvailableJobs.getExtraDestinationLocations().get(currentIndex).getDestinationAddressUnitNumber() :
                            driverAvailableJobs.getExtraDestinationLocations().get(currentIndex).getAddress());
                    destinationLocation = driverAvailableJobs.getExtraDestinationLocations().get(currentIndex).getLocation();
                }
                break;

            default:
                // AT_SOURCE works like AT_DESTINATION: the button starts disabled until the driver
                // is close enough to the pickup.
                if (statusType == Constants.OrderStatusType.AT_SOURCE) {
                    setEnableDisable(false);
                    doneButton.setText(getString(R.string.iamhere));
                }
                if (currentIndex == -1) {
                    addressLabel.setText(driverAvailableJobs.getStartAddressUnitNumber() != null ? driverAvailableJobs.getStartAddress() + "\n" +
                            driverAvailableJobs.getStartAddressUnitNumber() : driverAvailableJobs.getStartAddress());
                    destinationLocation = driverAvailableJobs.getStartLocation();
                } else {
                    addressLabel.setText(driverAvailableJobs.getExtraStartLocations().get(currentIndex).getStartAddressUnitNumber() != null ?
                            driverAvailableJobs.getExtraStartLocations().get(currentIndex).getAddress() + "\n" + driverAvailableJobs.getExtraStartLocations().get(currentIndex).getStartAddressUnitNumber() :
                            driverAvailableJobs.getExtraStartLocations().get(currentIndex).getAddress());
                    destinationLocation = driverAvailableJobs.getExtraStartLocations().get(currentIndex).getLocation();
                }
                cancelButton.setVisibility(View.VISIBLE);
                break;
        }

        // Multi-stop orders never show the cancel button, whichever layout was chosen above.
        if (!((OrderProcessViewController) getActivity()).currentMuliWorkStatus.isEmpty()) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the status update with the same single-stop or multi-stop mapping as saveToDatabase,
     * except the stop point is the currentIndex string; for example a multi-stop order at index 2
     * sends stop point "2", a single-stop order sends "".
     */
    private void doneButtonClicked() {
        DriverOrderStatus driverOrderStatus = new DriverOrderStatus();
        // All three status fields start as empty strings so that unused ones are sent empty rather
        // than null.
        driverOrderStatus.setOrderStatus("");
        driverOrderStatus.setMultiWOStatus("");
        driverOrderStatus.setStopPoint("");

        if (currentMuliWorkStatus.isEmpty()) {
            driverOrderStatus.setOrderStatus(statusType.name());

        } else {
            driverOrderStatus.setOrderStatus(currentMuliWorkStatus);
            driverOrderStatus.setMultiWOStatus(statusType.name());
            driverOrderStatus.setStopPoint("" + currentIndex);
        }

        //sending the status to the home screen//
        sendOrderStatusToHomeScreen(statusType.toString());

        driverOrderStatus.setOrderId(driverAvailableJobs.getOrderId());
        // Empty image lists are sent because no photos belong to this step.
        driverOrderStatus.setLoadingImages(new ImageList());
        driverOrderStatus.setUnloadingImages(new ImageList());
        driverOrderStatus.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));

        //////////////////ONLINE STATUS UPDATE////////////
        if (EzerApplication.isNetworkConnected()) {

            Call<JsonObjectResponse> apiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).
                    updateWorkOrderStatus(driverOrderStatus);

            APIMethod.getInstance().retrofitMethods(apiCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse data) {
                    // The done button was disabled before this call. Status 1 advances the state.
                    // Status 5 shows the pause popup with the server's message. For any status
                    // other than 1 the button is re-enabled in ON_THE_WAY and IN_TRANSIT; in
                    // AT_SOURCE or AT_DESTINATION a later fix re-enables it.
                    if (data.getStatus() == 1) {
                        handleStatusChange();

                    } else if (data.getStatus() == 5) {
                        ((OrderProcessViewController) getActivity())
                                .pausePopUp(data.getMessage());
                    }
                    // A reply with status 1 leaves re-enabling to handleStatusChange and the
                    // arrival check instead.
                    if (data.getStatus() != 1 && (statusType == Constants.OrderStatusType.ON_THE_WAY
                            || statusType == Constants.OrderStatusType.IN_TRANSIT)) {
                        setEnableDisable(true);
                    }
                }
            }, true, true);

        } else {
            ///Offline Status Update keep Driver Id With Status//////
            Order order = driverAvailableJobs;
            if (currentMuliWorkStatus.isEmpty()) {
                order.setStatus(statusType.name());

            } else {
                order.setStatus(currentMuliWorkStatus);
                order.setMultiWOStatus(statusType.name());
                order.setStopPoint("" + currentIndex);
            }

            // Offline, the cached job list gets the new status and the full request is stored so
            // it can be sent later.
            viewModel.updateMyJobOrderStatus(order);
            //////////////Save Offline Order Details/////////
            viewModel.saveOrderDetail(driverOrderStatus);
        }
    }

    /**
     * Moves to the next step after the server accepts a status: ON_THE_WAY becomes AT_SOURCE and
     * IN_TRANSIT becomes AT_DESTINATION on this screen, while AT_SOURCE and AT_DESTINATION hand
     * over to the loading or unloading page; other statuses do nothing.
     */
    public void handleStatusChange() {
        if (statusType == Constants.OrderStatusType.ON_THE_WAY) {
            // After switching to an arrival state the button stays dimmed until handleImHereButton
            // finds the driver within the configured radius.
            setEnableDisable(false);
            doneButton.setText("I'M HERE");
            ((OrderProcessViewController) getActivity()).changeStatus(Constants.OrderStatusType.AT_SOURCE);
            statusType = Constants.OrderStatusType.AT_SOURCE;
            // The new status is written to the local table at once, so the stored state matches
            // what the screen now shows.
            saveToDatabase();
        } else if (statusType == Constants.OrderStatusType.AT_SOURCE) {
            // Disabled without dimming because the host activity is about to replace this page.
            doneButton.setEnabled(false);
            ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.START_LOADING);

        } else if (statusType == Constants.OrderStatusType.IN_TRANSIT) {
            setEnableDisable(false);
            doneButton.setText("I'M HERE");
            ((OrderProcessViewController) getActivity()).changeStatus(Constants.OrderStatusType.AT_DESTINATION);
            statusType = Constants.OrderStatusType.AT_DESTINATION;
            saveToDatabase();
        } else if (statusType == Constants.OrderStatusType.AT_DESTINATION) {
            doneButton.setEnabled(false);
            ((OrderProcessViewController) getActivity()).changePageViewController(Constants.OrderStatusType.BEFORE_UNLOAD);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map; markers and the route are added on the next location fix, since
        // both the map and a fix are needed.
        googleMapGlobal = googleMap;
    }

    /**
     * Asks the directions service for a route between the two points and draws it; each point is
     * formatted with six decimals, so 51.5, -0.12 becomes "51.5,-0.12" written as
     * "51.500000,-0.120000" in the request.
     */
    private void drawPolyLine(LatLng source, LatLng destination) {
        HashMap<String, String> map = new HashMap<>();
        map.put("origin", String.format(Locale.getDefault(), "%f,%f", source.latitude, source.longitude));
        map.put("destination", String.format(Locale.getDefault(), "%f,%f", destination.latitude, destination.longitude));
        map.put("key", ConstantsKeys.googlePolyine());
        Call<RoutesResponse> polyline = DirectionClients.getClient().create(APIInterface.class).getPolyline(map);
        APIMethod.getInstance().retrofitRoutes(polyline, getActivity(), new ResponseListener() {
            @Override
            public void onResponse(RoutesResponse response) {
                Log.e("onResponse", "" + response.getStatus());
                // When the service returns no routes nothing is drawn and the placeholder
                // destination marker stays on the map.
                if (response.getRoutes().length > 0) {

                    // The placeholder destination marker added in onLocationChanged is replaced by
                    // the route's own end marker, so it must already exist when the reply arrives.
                    destinationMarker.remove();
                    String encodedString = response.getRoutes()[0].getOverview_polyline().getPoints();
                    // The route's overview points arrive as an encoded polyline string, which
                    // PolyUtil decodes into the list of map points drawn as a gray geodesic line.
                    List<LatLng> list = PolyUtil.decode(encodedString);
                    googleMapGlobal.addPolyline(new PolylineOptions().addAll(list).width(6f).color(Color.GRAY).geodesic(true));

                    // Start and end markers use the first leg's endpoints, which the service snaps
                    // to roads and which can differ slightly from the requested points.
                    LatLng2 start = response.getRoutes()[0].getLegs()[0].getStart_location();
                    LatLng startLatLng = new LatLng(start.getLat(), start.getLng());
                    googleMapGlobal.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_location)));

                    LatLng2 end = response.getRoutes()[0].getLegs()[0].getEnd_location();
                    LatLng endLatLag = new LatLng(end.getLat(), end.getLng());
                    googleMapGlobal.addMarker(new MarkerOptions().position(endLatLag).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_destination_location)));

                }
            }

            // The listener interface also declares this overload; this screen only uses the routes
            // response.
            @Override
            public void onResponse(DirectionsResponse response) {

            }
        });
    }

    /**
     * Asks for a high-accuracy fix every 10 seconds, and no more often than that, so
     * onLocationChanged runs about every 10 seconds while updates are active.
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(10000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix, from the last known location or from the periodic callback, replaces
        // currentLocation, which the directions button prefers over the order's start point.
        currentLocation = location;

        // Setup runs on the first fix after the map is ready; fixes that arrive earlier only
        // update currentLocation and the later checks.
        if (!drawPolyLine && googleMapGlobal != null && currentLocation != null) {
            // The flag is set even when destinationLocation is null, in which case no route is
            // requested for this fragment.
            drawPolyLine = true;
            LatLng latLong = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            driverLocation = googleMapGlobal.addMarker(new MarkerOptions().position(latLong).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ezer_marker)));

            if (destinationLocation != null) {
                LatLng destinationLatLng = new LatLng(destinationLocation.getCoordinates()[1], destinationLocation.getCoordinates()[0]);
                MarkerOptions markerOption = new MarkerOptions()
                        .position(destinationLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_destination_location));
                destinationMarker = googleMapGlobal.addMarker(markerOption);
                // The camera centres on the target at street-level zoom 16 rather than on the
                // driver.
                googleMapGlobal.animateCamera(CameraUpdateFactory.newLatLngZoom(destinationLatLng, 16));
                drawPolyLine(latLong, destinationLatLng);
            }
        }

        if (googleMapGlobal != null) {
            LatLng latLongChangedPosition = new LatLng(location.getLatitude(), location.getLongitude());
            // The first fix sets previousLocation and animates there; for example, with
            // previousLocation at point A, a fix 30 m from A does nothing, and a later fix 55 m
            // from A animates the marker and becomes the new reference.
            if (driverLocation != null) {
                // previousLocation holds the last fix the marker was animated to. Later moves are
                // measured from it, and the marker animates only once a fix is at least 50 m from
                // it.
                if (previousLocation == null) {
                    previousLocation = location;
                    MarkerAnimation.animateMarkerToGB(driverLocation, latLongChangedPosition, new LatLngInterpolator.SphericalInterpolator());
                } else {
                    Location locationA = new Location("locationA");
                    locationA.setLatitude(location.getLatitude());
                    locationA.setLongitude(location.getLongitude());

                    Location locationB = new Location("locationB");
                    locationB.setLatitude(previousLocation.getLatitude());
                    locationB.setLongitude(previousLocation.getLongitude());

                    // distanceTo gives the distance in metres, so the 50 compared below is in
                    // metres.
                    double distance = locationA.distanceTo(locationB);
                    if (distance >= 50) {
                        previousLocation = location;
                        try {
                            MarkerAnimation.animateMarkerToGB(driverLocation, latLongChangedPosition, new LatLngInterpolator.SphericalInterpolator());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        // The arrival button is rechecked on every fix, so it enables or disables itself as the
        // driver moves in and out of range.
        handleImHereButton(location);

        // While the order is ACCEPTED, compared without regard to case, each fix posts the driver
        // position until the server confirms one.
        if (driverAvailableJobs.getStatus().equalsIgnoreCase(Constants.OrderStatusType.ACCEPTED.toString()) && !updateDriverLocationFlag) {
            updateDriverLocation(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Enables the main button only while the status is AT_SOURCE or AT_DESTINATION and the driver
     * is within enableIAmHereBtn metres of destinationLocation; for example, a stored value of 100
     * becomes 30.48 m, so a fix 25 m away enables the button and one 40 m away disables it.
     */
    private void handleImHereButton(Location currentLocation) {
        if ((statusType != null &&
                (statusType == Constants.OrderStatusType.AT_SOURCE) || (statusType == Constants.OrderStatusType.AT_DESTINATION))) {
            double[] coordinates = destinationLocation.getCoordinates();
            Location locationA = new Location("locationA");
            locationA.setLatitude(currentLocation.getLatitude());
            locationA.setLongitude(currentLocation.getLongitude());

            Location locationB = new Location("locationB");
            locationB.setLatitude(coordinates[1]);
            locationB.setLongitude(coordinates[0]);

            double metres = locationA.distanceTo(locationB);
            // When the stored radius is empty or not a number, parsing throws, the error is logged
            // and the button keeps its current state.
            try {
                if (metres <= Double.parseDouble(enableIAmHereBtn))
                    setEnableDisable(true);
                else
                    setEnableDisable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs the enabled state with its look: half transparent when disabled, fully opaque when
     * enabled.
     */
    private void setEnableDisable(boolean enable) {
        if (enable) {
            doneButton.setAlpha(1f);
            doneButton.setEnabled(true);
        } else {
            doneButton.setAlpha(.5f);
            doneButton.setEnabled(false);
        }
    }

    private void startLocationUpdates() {
        try {
            // Callbacks run on the calling thread's looper, which is the main thread when called
            // from onResume; a missing location permission raises SecurityException, which is
            // logged and no updates are requested.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        // Removing the callback ends the periodic fixes; callbacks already delivered are not
        // affected.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    private void updateDriverLocation(Double lat, Double lng) {
        // Nothing is sent offline, and the flag stays false, so a later fix tries again once
        // connected.
        if (EzerApplication.isNetworkConnected()) {
            UpdateDriverLocation updateDriverLocation = new UpdateDriverLocation();
            updateDriverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));
            updateDriverLocation.setLatitude(lat);
            updateDriverLocation.setLongitude(lng);
            updateDriverLocation.setOrderId(driverAvailableJobs.getOrderId());

            Call<JsonObjectResponse> apiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).
                    updateDriverLocation(updateDriverLocation);

            APIMethod.getInstance().retrofitMethodsForDriverLocationUpdate(apiCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse data) {
                    // Any status other than 1 clears the flag, so the next fix posts the position
                    // again.
                    if (data.getStatus() == 1) {
                        updateDriverLocationFlag = true;
                    } else {
                        updateDriverLocationFlag = false;
                    }
                }
            }, false, true);
        }
    }

    /**
     * Tells other screens in the same process which order is in progress and its new status; the
     * order number is sent as a string and the status is the enum's text.
     */
    private void sendOrderStatusToHomeScreen(String status) {
        Intent i = new Intent("processingOrderId");
        i.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
        i.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
        i.putExtra("orderStatus", status);
        // LocalBroadcastManager delivers only to receivers registered in this app for the
        // "processingOrderId" action.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(i);
    }
}
