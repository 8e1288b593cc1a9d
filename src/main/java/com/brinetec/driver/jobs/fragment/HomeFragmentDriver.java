/*
 * Drives the driver's home dashboard: job counts, rating, cancel rate and payments, an ON/OFF
 * availability toggle, and a panel that offers one on-demand order with a 40-second countdown. The
 * latest location fix flows from the fused provider through onLocationChanged into mLocation and
 * the latitude/longitude fields, which the availability, account and distance requests read. Local
 * broadcasts and lifecycle callbacks funnel into getAccountDetails, which redraws the counters and
 * may look for an on-demand offer or resume the driver's current order. An offer sets
 * currentOrderId and starts the countdown; accepting opens the review screen, and running out
 * cancels the order on the server. onCreateView must run first, because it binds the views and
 * stores the activity that later callbacks use.
 */
package com.brinetec.driver.jobs.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.order.model.GeoLocation;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.DriverJobResponse;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderhistory.JobHistoryActivity;
import com.brinetec.driver.jobs.activity.orderprocess.DriverTrackingByAnotherDriver;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.PausedActivity;
import com.brinetec.driver.jobs.activity.orderprocess.ReviewOrderViewController;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.OrderProcessOfflineViewModel;
import com.brinetec.driver.jobs.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.DriverAccountRequest;
import com.brinetec.driver.jobs.model.JobCounts;
import com.brinetec.driver.jobs.model.LocationAwayResponse;
import com.brinetec.driver.jobs.model.OrderDetails;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.driver.model.DriverAvailability;
import com.brinetec.driver.model.DriverStatistics;
import com.brinetec.fonts.RobotoRegularText;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/***
 * this is the home fragment class for driver.
 * This class extends fragment.
 */
public class HomeFragmentDriver extends Fragment implements LocationListener {

    /**
     * ButterKnife fills every bound view in onCreateView; until then they are null, so any
     * callback that touches them assumes the view has been created.
     */
    @BindView(R.id.availableJobsValue)
    TextView availableJobsValue;
    @BindView(R.id.myJobsValue)
    TextView myJobsValue;
    @BindView(R.id.pastJobsValue)
    RobotoRegularText pastJobsValue;
    @BindView(R.id.totalJobsValue)
    TextView totalJobsValue;
    @BindView(R.id.clientRatingValue)
    TextView clientRatingValue;
    @BindView(R.id.cancelRateValue)
    TextView cancelRateValue;
    @BindView(R.id.jobsLinearLayout)
    LinearLayout jobsLinearLayout;
    @BindView(R.id.paymentWeekValue)
    TextView paymentWeekValue;
    @BindView(R.id.paymentMonthValue)
    TextView paymentMonthValue;
    @BindView(R.id.time)
    TextView orderAwayTime;
    @BindView(R.id.miles)
    TextView orderAwayDistance;
    @BindView(R.id.time_pending)
    TextView orderAcceptTime;
    /**
     * Besides showing an offer, this panel's visibility acts as state: getAccountDetails looks for
     * a new offer only while it is GONE, so a visible offer is never replaced by a refresh.
     */
    @BindView(R.id.immediateJobView)
    RelativeLayout onDemandOrderView;

    /**
     * The label's text also serves as the toggle's state: updateDriverAvailabilityStatus compares
     * it with "OFF" to decide which status to request.
     */
    @BindView(R.id.onOff)
    RobotoRegularText onOffValue;

    /**
     * Used twice to read the last known fix, once when the view is created and once on each
     * availability tap; both results go through onLocationChanged.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * declaration all global variable
     */
    private CommonMethods commonMethods;
    /**
     * Holds the order currently offered in the panel; the empty string means no offer, and
     * cancelOrder returns at once in that case. Offers set it, and a customer cancellation or a
     * successful server cancel clears it.
     */
    private String currentOrderId = "";
    /**
     * Null until the first fix reaches onLocationChanged; getAccountDetails sends whatever it
     * holds at that moment, null included.
     */
    public Double currentLongitude;
    public Double currentLatitude;
    private Activity activity;
    /**
     * Null until the first successful account fetch; the two job-list click handlers check for
     * this and otherwise send a default JobCounts.
     */
    private DriverStatistics driverJobModel;
    public Driver driverLoginModel;
    /**
     * The last fix handed to onLocationChanged; the availability toggle, the on-demand lookup and
     * the distance estimate all require it to be non-null.
     */
    private Location mLocation;
    /**
     * Seconds left on the current offer; set back to 40 before each countdown starts and lowered
     * once per tick. The offer is dropped on the first tick that finds it below zero.
     */
    private int cancelOrderSec = 40;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Created with the fragment and bound to that thread's looper, so countdown ticks posted from
     * the Timer's background thread run where the views may be changed.
     */
    private Handler mTimerHandler = new Handler();
    private OrderProcessOfflineViewModel viewModel;
    public Boolean calledFromCache = false;
    /**
     * Collects location permissions found missing after a request; the rationale dialog asks again
     * for exactly these.
     */
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();
    private ArrayList<String> permissionsToRequest;
    /**
     * Public flag read by the internet-available receiver: the first broadcast after it is false
     * only sets it, and later broadcasts trigger a refresh.
     */
    public boolean apiCalled;


    /**
     * this the on create view method of the fragment.
     * in this method,view is declared and the onclicklistener is set to the views.
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager attaches the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_home_driver, container, false);

        // Binding has to happen before anything below touches a bound view, including receivers
        // registered further down.
        ButterKnife.bind(this, view);
        commonMethods = new CommonMethods(getContext());
        viewModel = new OrderProcessOfflineViewModel(getActivity());
        // activity stays null if the fragment is not attached; the fused client, receivers and
        // dialogs below all use it.
        if (getActivity() != null) {
            activity = getActivity();
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        // The lookup is asynchronous, so the fix may land after the requests started below; a null
        // result, which happens when no fix is known, is ignored.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            onLocationChanged(location);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });

        // Offline, the view model loads the driver's jobs from local storage; online, it fetches
        // order details and is handed this fragment so results can reach it.
        if(!EzerApplication.isNetworkConnected()) {
            viewModel.getDriverMyJobsOffline();
        }
        if(EzerApplication.isNetworkConnected()) {
            viewModel.getOrderDetail(HomeFragmentDriver.this);
        }
        // These receivers stay registered from here until onDestroy, so orders and refresh
        // requests keep arriving while the fragment is stopped or paused.
        addObserver();
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Keeps only the permissions not yet granted; an empty result means no request is made.
        permissionsToRequest = findUnAskedPermissions(permissions);

        // Runtime requests exist only from API 23; older devices grant these at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (permissionsToRequest.size() > 0) {
                // Request code 101 is the one onRequestPermissionsResult handles.
                requestPermissions(
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        101);
            }

        }
        return view;
    }


    /**
     * this method is the on start method of the fragment.
     * here the admin cancellation receivers are registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The admin cancellation receivers live only between onStart and onStop, so those dialogs
        // are shown only while the fragment is visible.
        LocalBroadcastManager.getInstance(activity).registerReceiver(cancelOrderFromAdmin, new IntentFilter("cancelOrderForAdmin"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshDriverDataWhenOrderCancelFromAdmin, new IntentFilter("refreshDriverDataWhenOrderCancelFromAdmin"));
    }


    /**
     * this method is on stop method of the fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshDriverDataWhenOrderCancelFromAdmin);

    }

    /**
     * this method is on resume method of the fragment.
     * here the toolbar is set up, the internet availability receiver is registered
     * and the driver status is fetched.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolBarMethods();
        // Registered per resume and removed in onPause, so connectivity refreshes reach only a
        // foreground screen.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshHomeScreenOnInternetAvailable, new IntentFilter("refreshHomeScreenOnInternetAvailable"));
        // Each resume asks the server for the driver's status, so the ON/OFF toggle reflects
        // changes made elsewhere.
        getDriverStatus();

    }

    /**
     * this method is the on pause method of the fragment.
     * here we unregister the receiver registered in on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshHomeScreenOnInternetAvailable);

    }

    /**
     * on request permission result
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 101, issued from onCreateView and the rationale dialog, is handled;
        // other codes fall through.
        switch (requestCode) {
            case 101:

                // Grant state is checked again through hasPermission rather than read from
                // grantResults.
                for (String perms : permissionsToRequest) {

                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }
                if (permissionsRejected.size() > 0) {

                    if (Build.VERSION.SDK_INT >= 23) {
                        // Only the first rejected permission decides whether the rationale dialog
                        // appears; if the system says no rationale should be shown, the method
                        // ends without asking again.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                // Asks again for every rejected permission with the
                                                // same code, so the answer comes back through this
                                                // same method.
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), 101);
                                            }

                                        }
                                    });
                            // Returning here skips the break; the outcome is the same since
                            // nothing follows the switch.
                            return;
                        }

                    }

                }
                break;
        }
    }

    /**
     * this method is on destroy method of the fragment.
     * here we unregister the order broadcast receivers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick tries to hide the panel or cancel an order after
        // the fragment is gone.
        resetTimer();
        // Drops ticks already posted to the handler but not yet run, which cancelling the Timer
        // alone would leave in the queue.
        mTimerHandler.removeCallbacksAndMessages(null);
        // These removals pair with the registrations in addObserver; for a receiver registered
        // under two actions, one unregister call removes both.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(handleNewOrder);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(handleOrderCancelFromCustomer);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(orderTimeOutFromReviewScreen);
        // LocalBroadcastManager treats unregistering a receiver that is not registered as a no-op,
        // so repeating the onStop removals here is harmless.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(orderReAssignmentRefreshNewDriver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(handleReAssignOrder);

    }

    /**
     * this method is used to get the current location of the updated driver.
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        // The single point where fixes are stored; both the creation-time lookup and the
        // availability lookup feed it.
        this.mLocation=location;
        currentLongitude = location.getLongitude();
        currentLatitude = location.getLatitude();
    }


    /**
     * this method is the on click listener for the my jobs view.
     * from this view, user can navigate to the scheduled jobs activity.
     */
    @OnClick
    void openScheduledFragment() {
        Intent i = new Intent(getActivity(), ScheduledJobsActivity.class);
        // With no account data yet, the counts keep whatever defaults JobCounts starts with.
        JobCounts jobCount = new JobCounts();
        if (driverJobModel != null) {
            jobCount.setAvailableJobs(driverJobModel.getAvailableJobs());
            jobCount.setMyJobs(driverJobModel.getMyJobs());
        }
        i.putExtra("AvailableJobs", jobCount);
        // The jobsType extra is the only difference between this handler and openAvailableJobs;
        // both open the same activity.
        i.putExtra("jobsType", "myJobs");
        startActivity(i);
        activity.overridePendingTransition(R.anim.from_right, R.anim.slide_to_left);
    }


    /**
     * this method is the on click listener for the available view.
     * from this view, user can navigate to the scheduled jobs activity.
     */
    @OnClick
    void openAvailableJobs() {

        Intent i = new Intent(getActivity(), ScheduledJobsActivity.class);
        JobCounts jobCount = new JobCounts();

        if (driverJobModel != null) {
            jobCount.setAvailableJobs(driverJobModel.getAvailableJobs());
            jobCount.setMyJobs(driverJobModel.getMyJobs());
        }
        i.putExtra("AvailableJobs", jobCount);
        i.putExtra("jobsType", "available");
        startActivity(i);
        activity.overridePendingTransition(R.anim.from_right, R.anim.slide_to_left);
    }


    /**
     * this method is the on click listener for the accept job view.
     * from this view, user can navigate to the review order view controller activity.
     */
    @OnClick
    void acceptJobClicked() {
        // The countdown is stopped first, so it cannot withdraw the order while the driver is
        // reviewing it.
        resetTimer();
        Intent i = new Intent(getActivity(), ReviewOrderViewController.class);
        // Passes the offered order's id; currentOrderId is not cleared, so a later customer
        // cancellation of the same id is still matched.
        i.putExtra("orderID", currentOrderId);
        startActivity(i);
        // Hides the offer here so that, on return, getAccountDetails treats the panel as free and
        // may look for a new offer.
        onDemandOrderView.setVisibility(View.GONE);
    }

    /**
     * this method is the on click listener for the past jobs view.
     * from this user,user will navigate to the job history view controller activity.
     */

    @OnClick
    void seePastJobs() {
        Intent intent = new Intent(getActivity(), JobHistoryActivity.class);
        startActivity(intent);
    }


    /**
     * this method is the on click listener for the payment history view.
     * from this view, user can navigate to the job history activity
     */
    @OnClick
    void seePaymentHistory() {
        Intent intent = new Intent(getActivity(), JobHistoryActivity.class);
        // The same history screen opens in payment mode through this flag.
        intent.putExtra("paymentHistory", true);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.from_right, R.anim.slide_to_left);
    }

    /**
     * on click method to update the driver availibality status.
     */

    @OnClick
    void updateDriverAvailabilityStatus(){
        // The fix arrives asynchronously, so the request below uses the location already stored in
        // mLocation; a fresh fix only serves later taps.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            onLocationChanged(location);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });

        String driverStatusType = null;
        // An OFF label means the driver is switching on, so AVAILABLE is requested; any other text
        // requests UNAVAILABLE.
        if (onOffValue.getText().toString().equals("OFF")) {
            driverStatusType = Constants.DriverStatusTypes.AVAILABLE.toString();

        } else {
            driverStatusType = Constants.DriverStatusTypes.UNAVAILABLE.toString();
        }
        if (onOffValue.getText().toString().equals("OFF")) {
            DriverAvailability driverAvailability = new DriverAvailability();
            driverAvailability.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));
            driverAvailability.setStatus(driverStatusType);
            if (mLocation != null) {
                // Switching on needs a real fix: if either latitude or longitude is exactly 0.0,
                // the request is not sent and the fetching-location toast is shown instead.
                if (!(mLocation.getLongitude() == 0.0 || mLocation.getLatitude() == 0.0)) {
                    driverAvailability.setLatitude(mLocation.getLatitude());
                    driverAvailability.setLongitude(mLocation.getLongitude());
                    Call availableCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).updateDriverAvailabilityStatus(driverAvailability);
                    APIMethod.getInstance().retrofitMethods(availableCall, getActivity(), new ResultListener() {
                        @Override
                        public void resultSuccess(JsonObjectResponse value) {
                            if (value.getStatus() == 1) {
                                // A success reply that reports Busy leaves the saved status and
                                // the toggle unchanged and only shows a toast.
                                if (!value.getAvailabiltyStatus().equalsIgnoreCase("Busy")) {
                                    try {
                                        ((HomeActivityDriver) activity).enableLocationUpdates();
                                        AppUtils.getInstance().savePreferences(getActivity(),
                                                "availibiltyStatus",
                                                (value.getAvailabiltyStatus()));//get the driver availibility status value saved into the shared preference.
                                        setAvailabilityStatus();
                                        // After switching on, counters are refreshed and, being
                                        // AVAILABLE with a fix, the driver may at once be offered
                                        // an on-demand order.
                                        getAccountDetails(false,true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AppUtils.getInstance().showToast(getActivity(), getString(R.string.status_busy));
                                }
                            } else {
                                AppUtils.getInstance().showToast(getActivity(), value.getMessage());
                            }
                        }
                    }, true);
                } else {
                    AppUtils.getInstance().showToast(getActivity(), getString(R.string.fetching_location));
                }
            } else {
                AppUtils.getInstance().showToast(getActivity(), getString(R.string.fetching_location));
            }
        } else {
            // Switching off only needs a non-null fix; unlike switching on, zero coordinates are
            // accepted.
            DriverAvailability driverLocation = new DriverAvailability();
            if (mLocation != null) {
                driverLocation.setLatitude(mLocation.getLatitude());
                driverLocation.setLongitude(mLocation.getLongitude());
                driverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));
                driverLocation.setStatus(driverStatusType);
                Call availableCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).updateDriverAvailabilityStatus(driverLocation);
                APIMethod.getInstance().retrofitMethods(availableCall, activity, new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse value) {
                        if (value.getStatus() == 1) {
                            if (!value.getAvailabiltyStatus().equalsIgnoreCase("Busy")) {
                                try {
                                    HomeActivityDriver homeActivityDriver = (HomeActivityDriver) activity;
                                    // Going off stops location updates in the host; unlike
                                    // switching on, no account refresh follows.
                                    homeActivityDriver.stopLocationUpdates();
                                    AppUtils.getInstance().savePreferences(getActivity(),
                                            "availibiltyStatus",
                                            (value.getAvailabiltyStatus()));//get the driver availibility status value saved into the shared preference.
                                    setAvailabilityStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils.getInstance().showToast(getActivity(), getString(R.string.status_busy));
                            }
                        } else {
                            AppUtils.getInstance().showToast(getActivity(), value.getMessage());
                        }
                    }
                }, true);
            } else {
                // The text here is literal, while the other branch uses the fetching_location
                // string resource.
                AppUtils.getInstance().showToast(getActivity(), "Please wait while fetching your location");
            }
        }


    }






    /**
     * this method is used to check whether the permission is asked or not.
     * @param wanted
     * @return permissions if permissions not asked.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        // Returns a new list holding, in their original order, the wanted permissions that are not
        // granted.
        ArrayList<String> result = new ArrayList<String>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * this method is used to check whether the permissions are granted or not.
     * @param permission
     * @return
     */
    private boolean hasPermission(String permission) {
        // Below API 23, or when canMakeSmores is false, every permission counts as granted and
        // true is returned.
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= 23) {
                return (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    private boolean canMakeSmores() {
        // True only on API levels above LOLLIPOP_MR1 (22), the same range as the SDK_INT >= 23
        // check in hasPermission.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * saving job detail into the local database as an unfinished order.
     *
     * @param job
     */
    private void saveToDatabase(Order job) {


        OrderStatusDetails orderStatusDetails = new OrderStatusDetails();
        orderStatusDetails.setStatus(job.getStatus());
        orderStatusDetails.setOrderId(job.getOrderId());
        // parseInt accepts only a decimal integer string; any other stop point throws here, before
        // anything is written.
        orderStatusDetails.setStop(Integer.parseInt(job.getStopPoint()));
        orderStatusDetails.setMultiWOStatus(job.getMultiWOStatus());
        UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
        // Stored so the order can be found later as unfinished; handleReAssignOrder deletes it
        // through the same manager.
        unfinishedOrderManage.saveUnfinishedOrder(orderStatusDetails, getActivity());
    }


    /**
     * this method is used to set the updated availability status reflected on the screen
     *
     */
    private void setAvailabilityStatus() {
        // Reads the value that callers save just before calling here; equals is called on it
        // below, so it must have been saved.
        String driverAvailabilityStatus = (AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "availibiltyStatus"));
        // The host is told of the status first, then the toggle is redrawn.
        if (getActivity() instanceof HomeActivityDriver) {
            ((HomeActivityDriver) getActivity()).updateDriverStatus(driverAvailabilityStatus);
        }
            // BUSY also shows ON, so a driver on a job sees the toggle as on; every other value
            // shows OFF.
            if (driverAvailabilityStatus.equals(Constants.DriverStatusTypes.AVAILABLE.toString()) || driverAvailabilityStatus.equals(Constants.DriverStatusTypes.BUSY.toString())) {
                onOffValue.setBackgroundResource(R.drawable.drawable_circle_on);
                onOffValue.setText(getString(R.string.on));
            } else {
                onOffValue.setBackgroundResource(R.drawable.drawable_circle_off);
            onOffValue.setText(getString(R.string.off));
            }

    }



    private void toolBarMethods() {
        // The host is cast to HomeActivityDriver without a check, so this fragment must be hosted
        // by that activity; an open drawer is closed when the screen resumes.
        if (((HomeActivityDriver) activity).drawerLayout.isDrawerOpen(Gravity.START)) {
            ((HomeActivityDriver) activity).drawerLayout.closeDrawer(Gravity.START);
        }

        commonMethods.setToolBarHomeButton();

        // Built from two saved preferences joined by a space; a missing name concatenates as the
        // text "null".
        String driverName = AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "firstName")
                + " " + AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "lastName");
        ((HomeActivityDriver) activity).toolBarTitle.setText(driverName);
        ((HomeActivityDriver) activity).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivityDriver) activity).drawerLayout.openDrawer(Gravity.START);
            }
        });
    }


    /**
     * this method is the broadcast reciever for the schedule orders.
     * here we refresh the account details when a scheduled order is available
     * or the data has to be refreshed.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Refreshes counters only; with false for the second argument no on-demand offer or
            // current order is looked up.
            getAccountDetails(false, false);

        }
    };

    /**
     * this method is used to broadcast the new order received.
     * and also a timer for the cancellation of the order.
     */
    private BroadcastReceiver handleNewOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is a JSON string; if it is missing or malformed, parsing throws and the
            // catch ends the handling with no change.
            String orderDetail = intent.getStringExtra("immediateOrderAvailble");
            try {
                JSONObject jsonObject = new JSONObject(orderDetail);

                if (jsonObject.has("isImmediate")) {
                    // Only offers marked isImmediate with true are shown; other messages on this
                    // action are ignored.
                    if (jsonObject.getBoolean("isImmediate")) {
                        onDemandOrderView.setVisibility(View.VISIBLE);
                        // Each new offer gets the full window, and startTimer stops any earlier
                        // countdown before starting its own.
                        cancelOrderSec = 40;
                        startTimer();
                        currentOrderId = jsonObject.getString("orderId");
                        if (jsonObject.has("sourceLocation")) {
                            JSONObject sourceLocation = jsonObject.getJSONObject("sourceLocation");
                            // The pickup point feeds the distance and time estimate; without
                            // sourceLocation the away labels keep their previous text.
                            Double lat = sourceLocation.getDouble("lat");
                            Double lng = sourceLocation.getDouble("lng");
                            getEstimateDistanceAndTime(lat, lng);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * curent order cancel from customer side and refresh the screen.
     */
    private BroadcastReceiver handleOrderCancelFromCustomer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderDetail = intent.getStringExtra("scheduledOrderCanceled");
            try {
                JSONObject jsonObject = new JSONObject(orderDetail);

                if (jsonObject.has("orderId")) {
                    String orderId = jsonObject.getString("orderId");
                    // If the cancelled order is the one on offer, the panel is closed locally with
                    // no server call; any other id means a scheduled job changed, so the counters
                    // are refreshed.
                    if (currentOrderId.equals(orderId)) {
                        resetTimer();
                        onDemandOrderView.setVisibility(View.GONE);
                        // Clearing the id keeps a later countdown expiry from sending a cancel for
                        // an order the customer already withdrew.
                        currentOrderId = "";
                    } else {
                        getAccountDetails(false, false);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * time out accept order for driver if not accept this order
     */

    private BroadcastReceiver orderTimeOutFromReviewScreen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderId = intent.getStringExtra("currentOrderId");
            try {
                // A null id throws, and the catch ends the handling; currentOrderId is kept, only
                // the countdown and panel are dropped.
                if (orderId.equalsIgnoreCase(currentOrderId)) {
                    resetTimer();
                    onDemandOrderView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * cancel current order from admin
     */
    private BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderDetail = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonObject = new JSONObject(orderDetail);
                // A payload without a message shows nothing, so no refresh happens either.
                if (jsonObject.has("message")) {
                    String message = jsonObject.getString("message");
                    cancelOrderFromAdmin(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * updating driver home screen data, when order cancel from admin.
     */

    private BroadcastReceiver refreshDriverDataWhenOrderCancelFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unlike the dialog path, this refresh needs no confirmation from the driver.
                getAccountDetails(false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BroadcastReceiver orderReAssignmentRefreshNewDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderDetail = intent.getStringExtra("orderReAssignmentRefreshNewDriver");
            try {
                JSONObject jsonObject = new JSONObject(orderDetail);
                // Same shape as the admin cancel path, but its dialog also fetches the current
                // order once confirmed.
                if (jsonObject.has("message")) {
                    String message = jsonObject.getString("message");
                    orderReAssignmentRefreshNewDriverFromAdmin(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /* when internet is available, this method will refresh the driver home screen*/
    private BroadcastReceiver refreshHomeScreenOnInternetAvailable = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The first broadcast only sets the flag, presumably while another refresh is already
            // under way; every later one refreshes with a connectivity check and may fetch an
            // on-demand offer.
            if(apiCalled) {
                getAccountDetails(true, true);
            }
            apiCalled=true;
        }
    };

    private BroadcastReceiver handleReAssignOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String order = intent.getStringExtra("orderReAssignmentRefreshNewDriverBeforePickup");

            try {
                // The parsed object is never read; parsing only decides whether to go on, so a
                // malformed payload leaves the local unfinished order in place.
                JSONObject jsonObject = new JSONObject(order);
                UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
                // Removes the locally saved unfinished order, so the order taken from this driver
                // is no longer resumed here; counters are then refreshed.
                unfinishedOrderManage.deleteUnfinishedOrder(getActivity());
                getAccountDetails(false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * registers the receivers for order and data refresh broadcasts.
     */
    public void addObserver() {
        // mMessageReceiver and handleOrderCancelFromCustomer are each registered under two
        // actions, so each reacts to both.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mMessageReceiver, new IntentFilter("scheduleOrderAvailble"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(mMessageReceiver, new IntentFilter("refreshData"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(handleNewOrder, new IntentFilter("immediateOrderAvailble"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(handleOrderCancelFromCustomer, new IntentFilter("scheduledOrderCanceled"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(handleOrderCancelFromCustomer, new IntentFilter("orderCancelFromCustomer"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(orderTimeOutFromReviewScreen, new IntentFilter("orderTimeOutFromReviewScreen"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(orderReAssignmentRefreshNewDriver, new IntentFilter("orderReAssignmentRefreshNewDriver"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(handleReAssignOrder, new IntentFilter("orderReAssignmentRefreshNewDriverBeforePickup"));
    }

    /**
     * stops the countdown timer for accepting the order.
     */
    public void resetTimer() {
        // countdownTimer is null before the first countdown. cancel stops future ticks but lets a
        // running one finish, and a tick already posted to the handler still runs. purge drops the
        // cancelled task from the queue.
        if (countdownTimer != null) {
            // countdownTimer is not nulled, so later resets call cancel again on the same Timer,
            // which has no further effect.
            countdownTimer.cancel();
            countdownTimer.purge();
        }
    }

    /**
     * timer in which calculating countdownTime for accept order
     */
    private void startTimer() {
        // Stopping the earlier countdown first keeps two timers from lowering cancelOrderSec
        // together, when a new immediate order arrives while one is shown or two refreshes find
        // the same offer.
        resetTimer();
        // A cancelled Timer cannot take new tasks, so each countdown gets a fresh Timer and
        // background thread.
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's thread, so the tick is posted to the handler to
                // change views on the thread that owns them.
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        // Trace from 40: ticks show 40 down to 0, each followed by a decrement;
                        // the 42nd tick, about 41 seconds in, finds -1, hides the panel and
                        // cancels the order.
                        if (cancelOrderSec < 0) {
                            resetTimer();
                            onDemandOrderView.setVisibility(View.GONE);
                            cancelOrder();
                        } else {
                            orderAcceptTime.setText(String.format(Locale.getDefault(), "%d sec left",
                                    cancelOrderSec));
                        }
                        // The decrement follows the check, so the value shown is the one before
                        // it; after expiry it keeps falling until the Timer stops.
                        cancelOrderSec--;
                    }
                });
            }
        };
        // The first tick runs after 1 ms so the label updates at once, then once per 1000 ms.
        countdownTimer.schedule(countdownTask, 1, 1000);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only closes the dialog, and the permissions stay rejected.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * @param message it means the message which would show in the alert dialog.
     * method of the alert dialog which could be call from the broadcast receiver.
     */
    private void cancelOrderFromAdmin(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(message);
        // Non-cancelable, so the driver must press OK, and that press is what triggers the
        // refresh.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    // Errors in the refresh are caught so a failure cannot escape the dialog's
                    // click handler.
                    getAccountDetails(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.show();
    }

    private void orderReAssignmentRefreshNewDriverFromAdmin(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    getAccountDetails(false, false);
                    // Besides the counters, the current order is fetched, which may open a
                    // tracking, paused or order-process screen.
                    getCurrentOrderForDriver();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.show();
    }


    /**
     * this method is used to cancel the current order.
     */
    private void cancelOrder() {

        // Without an offered order there is nothing to cancel; this guard matters because expiry
        // calls this after a customer cancellation already cleared the id.
        if (currentOrderId.isEmpty()) {
            return;
        }

        OrderDetails order = new OrderDetails();
        order.setOrderId(currentOrderId);
        // Reads the driver id through the SpecialCase getter, unlike the other requests in this
        // class.
        order.setDriverId(AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(getActivity(), "Id"));

        Call<JsonObjectResponse> cancelOrder = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).cancelCurrentOrder(order);
        if (getActivity() != null) {
            APIMethod.getInstance().retrofitMethods(cancelOrder, activity, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse value) {
                    if (value.getStatus() == 1) {

                        try {
                            // Cleared only when the server confirms; on failure the id stays and
                            // the server's message is shown.
                            currentOrderId = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtils.getInstance().showToast(activity, value.getMessage());
                    }
                }
            }, true);
        }
    }

    /**
     * fetch driver details like pending jobs and upcoming jobs.
     */

    public void getAccountDetails(boolean checkNetworkConnectivity, Boolean needTOFetcOnDemandOrders) {
        DriverAccountRequest request = new DriverAccountRequest();
        // Either coordinate may still be null before the first fix reaches onLocationChanged.
        request.setLatitude(currentLatitude);
        request.setLongitude(currentLongitude);


        Call accountDetailsCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getDriverAccountDetailResponse(request);

        // checkNetworkConnectivity is passed straight to retrofitMethods; only the connectivity
        // receiver asks for true.
        APIMethod.getInstance().retrofitMethods(accountDetailsCall, activity, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse value) {
                if (value.getStatus() == 1) {

                    try {
                        // The cast assumes the reply is a DriverJobResponse; any exception in this
                        // block is caught and leaves the labels partly updated.
                        driverJobModel = ((DriverJobResponse) value).getDriverJobModel();

                        availableJobsValue.setText(String.valueOf(driverJobModel.getAvailableJobs()));

                        myJobsValue.setText(String.valueOf(driverJobModel.getMyJobs()));

                        pastJobsValue.setText(String.valueOf(driverJobModel.getCurrentMonthJobCount()));

                        totalJobsValue.setText(String.valueOf(driverJobModel.getTotalJobCount()));
                        // The rating is shown as given with a percent sign, for example 95 shows
                        // as 95%.
                        clientRatingValue.setText(String.format("%s%s", driverJobModel.getClientRating(), "%"));
                        // The long cast truncates the fraction: a cancel rate of 12.7 shows as
                        // 12%.
                        cancelRateValue.setText(String.format("%s%s", (long) driverJobModel.getCancelRate(), "%"));
                        // The dollar sign is prefixed to the value's default string form, with no
                        // currency formatting.
                        paymentWeekValue.setText("$" + String.valueOf(driverJobModel.getWeeklyPayment()));
                        paymentMonthValue.setText("$" + String.valueOf(driverJobModel.getMonthlyPayment()));
                        // Only callers passing true may start a lookup, and only while no offer is
                        // on screen: an AVAILABLE driver with a fix is checked for an on-demand
                        // order, and a BUSY driver has the current order resumed.
                        if (needTOFetcOnDemandOrders) {
                            if(onDemandOrderView.getVisibility()==View.GONE) {
                                // Both checks depend on driverLoginModel being set and match its
                                // status against the enum name.
                                if(driverLoginModel!=null && driverLoginModel.getStatus().equals(Constants.DriverStatusTypes.AVAILABLE.name()) ) {
                                    if (mLocation != null) {
                                        getOnDemandOrders(false);
                                    }
                                } else if (driverLoginModel!=null && driverLoginModel.getStatus().equals(Constants.DriverStatusTypes.BUSY.name())) {
                                    getCurrentOrderForDriver();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.getInstance().showToast(activity, value.getMessage());
                }
            }
        }, checkNetworkConnectivity, true);

    }

    private void getOnDemandOrders(final boolean shouldShowLoader) {
        DriverLocation driverLocation = new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id"));
        // The request carries only the driver id; the server reply decides whether there is an
        // offer.
        Call demandCall = ApiClient.getClientWithHeader(activity).create(APIInterface.class).getOnDemandOrder(driverLocation);
        APIMethod.getInstance().retrofitMethods(demandCall, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse value) {
                // Only a status of 1 brings an offer; any other reply leaves the panel hidden
                // without a message.
                if (value.getStatus() == 1) {
                    Order order = ((AvailableJobsResponse) value).getDriverAvailableJobs();
                    onDemandOrderView.setVisibility(View.VISIBLE);
                    // Reset before the countdown starts so this offer gets the full 40 seconds,
                    // the same as offers pushed through handleNewOrder.
                    cancelOrderSec = 40;
                    // Only reached from getAccountDetails while the order panel is hidden; two
                    // refreshes that overlap both get here.
                    startTimer();
                    currentOrderId = order.getOrderId();

                    if (order.getStartLocation() != null) {
                        // Coordinates come in longitude, latitude order, so index 1 is the
                        // latitude; [55.3, 25.2] gives latitude 25.2 and longitude 55.3.
                        Double lat = order.getStartLocation().getCoordinates()[1];
                        Double lng = order.getStartLocation().getCoordinates()[0];
                        getEstimateDistanceAndTime(lat, lng);
                    }
                }

            }
        }, shouldShowLoader, true);
    }


    private void getEstimateDistanceAndTime(Double destlat, Double destlng) {

        // With no stored fix no request is made, and the away labels keep their earlier text.
        if (mLocation != null) {
            LatLng currentLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            GeoLocation geoLocation = new GeoLocation();
            // Appending an empty string turns each double into its string form, which is how
            // GeoLocation takes them.
            geoLocation.setStartlat(currentLatLng.latitude + "");
            geoLocation.setStartlong(currentLatLng.longitude + "");
            geoLocation.setEndlat(destlat + "");
            geoLocation.setEndlong(destlng + "");

            Call timeAway = ApiClient.getClientWithHeader(activity).create(APIInterface.class).getTotalDistanceAndTime(geoLocation);
            APIMethod.getInstance().retrofitMethods(timeAway, activity, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse value) {
                    if (value.getStatus() == 1) {
                        // The time text comes from the server and is shown with "away" appended.
                        orderAwayTime.setText(String.format(Locale.getDefault(), "%s away", ((LocationAwayResponse) value).getLocationAway().getTimeInHours()));
                        // Singular only at exactly 1.0; 1.0 shows as "1.00 mile" and 2.5 as "2.50
                        // miles", with the default locale's decimal separator.
                        if (((LocationAwayResponse) value).getLocationAway().getDistanceInMiles() == 1.0) {
                            orderAwayDistance.setText(String.format(Locale.getDefault(), "%.2f mile", ((LocationAwayResponse) value).getLocationAway().getDistanceInMiles()));
                        } else {
                            orderAwayDistance.setText(String.format(Locale.getDefault(), "%.2f miles", ((LocationAwayResponse) value).getLocationAway().getDistanceInMiles()));
                        }
                    } else {
                        AppUtils.getInstance().showToast(getActivity(), value.getMessage());
                    }
                }
            }, false, true);
        }

    }

    private void getCurrentOrderForDriver() {
        DriverLocation driverLocation = new DriverLocation();
        driverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(activity, "Id"));
        // Asks the server for the order the driver is working on; a status other than 1 does
        // nothing.
        Call availableCall = ApiClient.getClientWithHeader(activity).create(APIInterface.class).getCurrentOrderForDriverResponse(driverLocation);
        APIMethod.getInstance().retrofitMethods(availableCall, activity, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse value) {
                if (value.getStatus() == 1) {

                    Order job = ((AvailableJobsResponse) value).getDriverAvailableJobs();
                    CommonMethods commonMethods = new CommonMethods(getActivity());
                    // Local date and time fields of the job are updated through CommonMethods
                    // before any screen receives it.
                    commonMethods.updateLocalDateTime(job);
                    // A reassigned order opens the tracking screen with its order id, driver id
                    // and order number, whatever its status.
                    if (job.isReAssigned()) {
                        Intent intent = new Intent(getActivity(), DriverTrackingByAnotherDriver.class);
                        intent.putExtra("orderId", job.getOrderId());
                        intent.putExtra("driverId", job.getDriverId());
                        intent.putExtra("orderNumber", job.getOrderNumber());
                        startActivity(intent);
                    } else {
                        // PAUSED is matched ignoring case, while CANCELLED must match exactly; a
                        // cancelled order opens nothing.
                        if (job.getStatus().equalsIgnoreCase(Constants.OrderStatusType.PAUSED.name())) {
                            Intent intent=new Intent(getActivity(), PausedActivity.class);
                            intent.putExtra("DriverJobId", job.getOrderId());
                            startActivity(intent);
                        }else if (!job.getStatus().equals(Constants.OrderStatusType.CANCELLED.name())) {
                            // The order is saved as unfinished before the order-process screen
                            // opens, so the saved row exists when that screen starts.
                            saveToDatabase(job);
                            Intent intent=new Intent(getActivity(), OrderProcessViewController.class);
                            intent.putExtra("DriverJob", job);
                            startActivity(intent);
                        }
                    }
                }

            }
        }, true, true);
    }

    public void orderProcessViewController(ArrayList<Order> orders){
        // A null or empty list does nothing.
        if (orders != null && orders.size() > 0) {
            for (Order orderDetails : orders) {
                // Opens the first order whose status is not DRIVER_REVIEW, OPEN or FINISHED; the
                // break ensures at most one screen opens even if several match.
                if (!(orderDetails.getStatus().equals(Constants.OrderStatusType.DRIVER_REVIEW.name()) || orderDetails.getStatus().equalsIgnoreCase(Constants.OrderStatusType.OPEN.name()) || orderDetails.getStatus().equalsIgnoreCase(Constants.OrderStatusType.FINISHED.name()))) {
                    Order job = orderDetails;
                    Intent intent = new Intent(getActivity(), OrderProcessViewController.class);
                    intent.putExtra("DriverJob", job);
                    startActivity(intent);
                    break;
                }
            }
        }
    }



    private void getDriverStatus() {

        // Built with getClient rather than getClientWithHeader, unlike the other requests here.
        Call<JsonObjectResponse> availableCall = ApiClient.getClient().create(APIInterface.class).getDriverStatus(new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "Id")));
        APIMethod.getInstance().retrofitMethods(availableCall, activity, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse value) {
                if (value.getStatus() == 1) {
                    // The status is saved first because setAvailabilityStatus reads it back from
                    // the preferences to redraw the toggle and notify the host.
                    AppUtils.getInstance().savePreferences(getActivity(),
                            "availibiltyStatus",
                            value.getAvailabiltyStatus());//get the driver availibility status value saved into the shared preference.
                    setAvailabilityStatus();

                } else {
                    AppUtils.getInstance().showToast(getActivity(), value.getMessage());
                }
            }
        }, false);

    }


}
