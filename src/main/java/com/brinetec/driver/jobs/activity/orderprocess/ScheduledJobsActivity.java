/*
 * Shows a driver's jobs in two tabs inside one RecyclerView, swapping between an available-jobs
 * adapter and a my-jobs adapter. The available list is fetched page by page with the driver's
 * position, and the accepted list is fetched whole. After each resume, the first location fix
 * reloads whichever tab currentSelected names, and each response redraws only if its tab is still
 * selected. Local broadcasts from the rest of the app clear lists, reload them or show dialogs.
 * The JobCounts object from the intent holds both tab counters, which responses update and
 * updateCount displays. Accepted jobs are also stored through the offline view model, which the My
 * Jobs tab falls back on when there is no network.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.AvailableJobsResponse;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.model.JobCounts;
import com.brinetec.driver.jobs.model.OrderDetails;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.DriverMyJobsOfflineViewModel;
import com.brinetec.driver.adapter.AvailableJobsAdapter;
import com.brinetec.driver.adapter.MyJobsAdapter;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the Play services LocationListener, but fixes reach onLocationChanged through the
 * LocationCallback built in onResume, not through this interface directly.
 */
public class ScheduledJobsActivity extends AppCompatActivity implements LocationListener {
    @BindView(R.id.recycler_order)
    RecyclerView recycler_order;
    @BindView(R.id.ll_available)
    View ll_available;
    @BindView(R.id.ll_my_jobs)
    View ll_myJobs;
    @BindView(R.id.tv_jobsAvailable)
    TextView tv_jobsAvailable;
    @BindView(R.id.tv_myJobs)
    TextView tv_myJobs;
    @BindView(R.id.headerText)
    TextView headerText;

    @BindView(R.id.loadMoreJobs)
    Button loadMoreJobs;

    @OnClick({R.id.backNavigationIcon, R.id.ll_available, R.id.ll_my_jobs, R.id.loadMoreJobs})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.backNavigationIcon:
                onBackPressed();
                break;
            case R.id.ll_available:
                if (currentSelected != JobsTab.AVAILABLE) {
                    if (EzerApplication.isNetworkConnected()) {
                        // getScheduledJobs appends to this list, so it is emptied first to avoid
                        // stacking the new first page under stale rows.
                        if (driverAvailableJobs.size() > 0) {
                            driverAvailableJobs.clear();
                        }
                        // The My Jobs tab may have put jobHistoryAdapter on the recycler, so the
                        // available adapter is put back before the reload.
                        recycler_order.setAdapter(availableJobsAdapter);
                        // Set before the request so that the response callback, which checks
                        // currentSelected, redraws this tab.
                        currentSelected = JobsTab.AVAILABLE;
                        // This reloads offset 0, so load more starts again from the first page.
                        getScheduledJobs(true, 0);
                        ll_available.setBackgroundResource(R.drawable.drawable_box_select);
                        ll_myJobs.setBackgroundResource(R.drawable.drawable_box_unselect);
                    } else {
                        // Offline, the tab stays as it was; there is no cached copy of available
                        // jobs to show.
                        AppUtils.getInstance().showToast(this, getString(R.string.internet_alert_message));
                    }
                }
                break;
            case R.id.ll_my_jobs:
                if (currentSelected != JobsTab.MYJOBS) {
                    // Load more pages only the available list, so it is hidden on My Jobs; the
                    // available response shows it again.
                    loadMoreJobs.setVisibility(View.GONE);
                    // Must be set before getOrders or the offline call so their results pass the
                    // MYJOBS check and get drawn.
                    currentSelected = JobsTab.MYJOBS;
                    if (EzerApplication.isNetworkConnected()) {
                        getOrders(true);
                    } else {
                        // No network: the stored copy saved by the last successful getOrders is
                        // asked for instead.
                        scheduledJobsVM.getDriverMyJobs();
                    }

                    ll_myJobs.setBackgroundResource(R.drawable.drawable_box_select);
                    ll_available.setBackgroundResource(R.drawable.drawable_box_unselect);
                }
                break;
            case R.id.loadMoreJobs:
                if (EzerApplication.isNetworkConnected()) {
                    // pageNumber counts the non-empty pages received since the last reset, so
                    // after pages 0 and 1 both returned rows it is 2 and "2" is sent as the
                    // offset.
                    getScheduledJobs(true, pageNumber);
                } else {
                    AppUtils.getInstance().showToast(this, getString(R.string.internet_alert_message));
                }
                break;

        }
    }

    /**
     * Only notifies; availableJobsAdapter was given driverAvailableJobs in onCreate and is not
     * handed the list again, unlike setRecyclerViewMyJobs.
     */
    private void setRecyclerViewAvailableJobs() {
        availableJobsAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the adapter every time, because the recycler may still hold the available adapter,
     * then hands it the current accepted list.
     */
    private void setRecyclerViewMyJobs() {
        recycler_order.setAdapter(jobHistoryAdapter);
        jobHistoryAdapter.updateArray(acceptedJobs);
    }

    /**
     * Starts on Available unless onCreate sees the jobsType extra set to myJobs.
     */
    JobsTab currentSelected = JobsTab.AVAILABLE;
    ArrayList<Order> driverAvailableJobs;
    ArrayList<Order> acceptedJobs;
    AvailableJobsAdapter availableJobsAdapter;
    MyJobsAdapter jobHistoryAdapter;
    /**
     * Id of the last accepted order that is not a scheduled order in DRIVER_REVIEW or PAUSED;
     * empty when none. getOrders recomputes it and it is passed to the details screen.
     */
    String unfinishedOrderId = "";
    private DriverMyJobsOfflineViewModel scheduledJobsVM;
    /**
     * Parcelled in by the caller under "AvailableJobs"; updateCount dereferences it from onCreate
     * on, so the extra must be present.
     */
    JobCounts availableMyJobs;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Null until the first fix; before that getScheduledJobs sends the text "null" through
     * String.valueOf.
     */
    private Double currentLatitude;
    private Double currentLongitude;
    /**
     * Set by the refreshMyJobsList broadcast and read in onStart to refetch My Jobs when the
     * screen returns.
     */
    public boolean refreshMyJobList = false;
    /**
     * Offset for the next load-more request; advanced by non-empty pages and reset to 0 whenever
     * offset 0 is requested.
     */
    private int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_jobs_driver);
        ButterKnife.bind(this);
        // The view model is given this activity; setRecyclerViewMyJobsOffline is the public method
        // that displays an offline list.
        scheduledJobsVM = new DriverMyJobsOfflineViewModel(this);
        Intent intent = getIntent();
        availableMyJobs = intent.getParcelableExtra("AvailableJobs");
        if (getIntent().hasExtra("jobsType")) {
            String jobsType = getIntent().getStringExtra("jobsType");
            // Any other jobsType value leaves the Available tab selected. Opened on My Jobs, the
            // recycler still starts with the available adapter until getOrders' response calls
            // setRecyclerViewMyJobs.
            if (jobsType.equals("myJobs")) {
                currentSelected = JobsTab.MYJOBS;
                ll_myJobs.setBackgroundResource(R.drawable.drawable_box_select);
                ll_available.setBackgroundResource(R.drawable.drawable_box_unselect);
            }
        }
        // Shows the counts from the intent straight away, before any request returns.
        updateCount();
        driverAvailableJobs = new ArrayList<>();
        acceptedJobs = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        recycler_order.setLayoutManager(layoutManager);
        availableJobsAdapter = new AvailableJobsAdapter(getBaseContext(), driverAvailableJobs, this);
        recycler_order.setAdapter(availableJobsAdapter);

        jobHistoryAdapter = new MyJobsAdapter(this, acceptedJobs, this);

        // Header shows first and last name read from stored user defaults, joined by a space.
        String headerName = AppUtils.getInstance().getStringFromUserDefaults(this, "firstName") +
                " " + AppUtils.getInstance().getStringFromUserDefaults(this, "lastName");
        headerText.setText(headerName);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The request must exist before onResume calls startLocationUpdates; addObserver registers
        // the receivers that onDestroy removes.
        createLocationRequest();
        addObserver();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set by refreshMyJobListBroadCastReceiver, so a refresh asked for while the
        // screen was away runs when it comes back.
        if (refreshMyJobList) {
            getOrders(true);
        }
        // Unlike the receivers added in addObserver, which live from onCreate to onDestroy, this
        // one is registered in onStart and removed in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(convertImmediateOrderToScheduleOrder,
                new IntentFilter("convertImmediateOrderToScheduleOrder"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();


    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(convertImmediateOrderToScheduleOrder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so no fixes arrive while the screen is not in front.
        stopLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh callback is made on every resume. onPause, the first fix and onDestroy remove
        // whichever callback was created last.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationChanged(locationResult.getLastLocation());
            }
        };
        // Updates are requested before the permission check; without permission
        // startLocationUpdates catches the SecurityException and no fix comes until a later
        // resume.
        startLocationUpdates();
        try {
            String permission = mPermission;
            String[] permissions = new String[1];
            permissions[0] = permission;

            if (ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is the one onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, permissions, 2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, is treated like a denial. The
        // locationDialogCancel broadcast leaves any reaction to other receivers.
        if (requestCode == 2 && (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            Intent in = new Intent("locationDialogCancel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        }
    }

    /**
     * Registered for refreshData and scheduleOrderAvailble. Either action closes the screen when
     * the isDecline key is present, whatever its value, else reloads the available list if that
     * tab is shown.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("isDecline")) {
                    finish();
                    return;
                }
            }

            if (currentSelected == JobsTab.AVAILABLE) {
                driverAvailableJobs.clear();
                // Also resets the field, though getScheduledJobs resets it too when asked for
                // offset 0.
                pageNumber = 0;
                getScheduledJobs(false, 0);
            }

        }
    };

    /**
     * Registered for both orderCancelFromCustomer and scheduledOrderCanceled, and for both it
     * reads the JSON from the "scheduledOrderCanceled" extra. Parse errors are caught and logged.
     */
    public BroadcastReceiver handleOrderCancelFromCustomer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("scheduledOrderCanceled");
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("orderId")) {
                    String orderId = jsonObject.getString("orderId");
                    // A cancelled order can no longer be the unfinished one passed to the details
                    // screen.
                    if (orderId.equals(unfinishedOrderId)) {
                        unfinishedOrderId = "";
                    }

                    for (Order order : driverAvailableJobs) {
                        if (order.getOrderId().equals(orderId)) {
                            // Breaking right after the remove keeps the for-each from touching the
                            // modified ArrayList again, which would throw
                            // ConcurrentModificationException.
                            driverAvailableJobs.remove(order);
                            availableJobsAdapter.updateArray(driverAvailableJobs);
                            break;
                        }
                    }

                    for (Order order : acceptedJobs) {
                        if (order.getOrderId().equals(orderId)) {
                            acceptedJobs.remove(order);
                            jobHistoryAdapter.updateArray(acceptedJobs);
                            break;
                        }
                    }

                    // Both counters are rebuilt from list sizes here, so the available counter
                    // becomes the number of loaded rows rather than the server's record count.
                    availableMyJobs.setAvailableJobs(driverAvailableJobs.size());
                    availableMyJobs.setMyJobs(acceptedJobs.size());
                    updateCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The resetOrderDialogInScheduledScreen extra picks between a confirming dialog and an
     * immediate silent reset of the lists.
     */
    public BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject object = new JSONObject(msg);
                if (object.has("message")) {
                    if (intent.getBooleanExtra("resetOrderDialogInScheduledScreen", false)) {
                        cancelOrderFromAdmin(object.getString("message"));
                    } else {
                        resetOrderFromAdminWithDialog();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Registered only between onStart and onStop, so this message is missed while the screen is
     * stopped.
     */
    public BroadcastReceiver convertImmediateOrderToScheduleOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("convertImmediateOrderToScheduleOrder");
            try {
                JSONObject object = new JSONObject(msg);
                if (object.has("message")) {
                    convertImmediateOrderToScheduleOrder(object.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Ignored while the Available tab is shown; that list is reloaded only by its own triggers.
     */
    public BroadcastReceiver refreshScheduledJobActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (currentSelected == JobsTab.MYJOBS) {
                    getOrders(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When the dialog flag is set, the JSON must also hold orderId; without it getString throws,
     * the exception is logged and no dialog appears.
     */
    public BroadcastReceiver resetOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("resetOrder");
            try {
                JSONObject object = new JSONObject(msg);
                if (object.has("message")) {
                    if (intent.getBooleanExtra("resetOrderDialogInScheduledScreen", false)) {
                        resetOrderFromAdmin(object.getString("message"), object.getString("orderId"));
                    } else {
                        resetOrderFromAdminWithDialog();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Reloads both lists without loaders whatever tab is selected; each response redraws only if
     * its tab is still current.
     */
    public BroadcastReceiver orderReAssignment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("orderReAssignmentRefreshNewDriverBeforePickup");
            try {
                if (acceptedJobs != null) {
                    acceptedJobs.clear();
                }
                if (driverAvailableJobs != null) {
                    driverAvailableJobs.clear();
                }
                getOrders(false);
                getScheduledJobs(false, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Only records the request; the refetch happens in the next onStart.
     */
    public BroadcastReceiver refreshMyJobListBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMyJobList = true;
        }
    };


    /**
     * Receivers that listen on two actions are registered twice. LocalBroadcastManager's
     * unregisterReceiver drops every filter of a receiver, so the single call per receiver in
     * onDestroy is enough.
     */
    private void addObserver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("refreshData"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("scheduleOrderAvailble"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(handleOrderCancelFromCustomer,
                        new IntentFilter("orderCancelFromCustomer"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(handleOrderCancelFromCustomer,
                        new IntentFilter("scheduledOrderCanceled"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(cancelOrderFromAdmin,
                        new IntentFilter("cancelOrderForAdmin"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshScheduledJobActivity,
                        new IntentFilter("refreshScheduledJobActivity"));


        LocalBroadcastManager.getInstance(this)
                .registerReceiver(resetOrderFromAdmin,
                        new IntentFilter("resetOrder"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(orderReAssignment,
                        new IntentFilter("orderReAssignmentRefreshNewDriverBeforePickup"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshMyJobListBroadCastReceiver,
                        new IntentFilter("refreshMyJobsList"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(handlePauseOrder,
                        new IntentFilter("adminNotifyToDriver"));
    }

    /**
     * A negative available count zeroes both labels, including My Jobs. For example after a count
     * of 0 is decremented to -1 in acceptButtonClicked, both show 0.
     */
    private void updateCount() {
        if (availableMyJobs.getAvailableJobs() < 0) {
            tv_jobsAvailable.setText(String.format("%s", 0));
            tv_myJobs.setText(String.format("%s", 0));
        } else {
            tv_jobsAvailable.setText(String.format("%s", availableMyJobs.getAvailableJobs()));
            tv_myJobs.setText(String.format("%s", availableMyJobs.getMyJobs()));
        }
    }

    /**
     * Results are appended to driverAvailableJobs, so callers must clear the list before asking
     * for offset 0 or old rows stay at the top. Asking for offset 0 also starts load more again
     * from the first page.
     */
    private void getScheduledJobs(boolean showLoder, int pageNumber) {
        if (pageNumber == 0) {
            ScheduledJobsActivity.this.pageNumber = 0;
        }
        // Request body: stored driver Id, the page offset as text and the last fix's coordinates.
        DriverLocation driverLocation = new DriverLocation();
        driverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        driverLocation.setOffset(String.valueOf(pageNumber));
        driverLocation.setLatitude(String.valueOf(currentLatitude));
        driverLocation.setLongitude(String.valueOf(currentLongitude));
        Call call = ApiClient.getClientWithHeader(this).create(APIInterface.class).getScheduledJobs(driverLocation);
        APIMethod.getInstance().retrofitMethods(call, this,
                new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse resr) {
                        // Status 1 is success; any other status empties the available list instead
                        // of keeping loaded pages.
                        if (resr.getStatus() == 1) {
                            AvailableJobsResponse availableJobsResponse = (AvailableJobsResponse) resr;
                            if (availableJobsResponse.getDriverAvailableJobs().length > 0) {
                                // The field is qualified because the parameter shadows it. It
                                // advances only when a page comes back non-empty, so an empty page
                                // leaves the next load-more offset unchanged. A request for
                                // offset 0 resets it first.
                                ScheduledJobsActivity.this.pageNumber++;
                            }
                            driverAvailableJobs.addAll(Arrays.asList(availableJobsResponse.getDriverAvailableJobs()));
                            // Load more stays visible until the loaded rows reach the server's
                            // record count: with 25 records, 20 loaded shows it, and the next page
                            // of 5 brings it to 25 and hides it.
                            if (resr.getRecordCount() == driverAvailableJobs.size()) {
                                loadMoreJobs.setVisibility(View.GONE);
                            } else {
                                loadMoreJobs.setVisibility(View.VISIBLE);
                            }
                            // The counter shows the server total, not the loaded rows.
                            availableMyJobs.setAvailableJobs(resr.getRecordCount());
                            updateCount();
                            if (driverAvailableJobs.size() > 0) {
                                // Reformats the whole list, old rows included; this is repeatable
                                // because the pickup date and time are always derived from the
                                // unchanged raw pickupDateTime.
                                updateLocalDateTime(driverAvailableJobs);
                            }
                            // The response can arrive after the driver switched to My Jobs; then
                            // the list is updated but not drawn.
                            if (currentSelected == JobsTab.AVAILABLE) {
                                setRecyclerViewAvailableJobs();
                            }

                        } else {
                            driverAvailableJobs.clear();
                            availableMyJobs.setAvailableJobs(driverAvailableJobs.size());
                            updateCount();
                            if (currentSelected == JobsTab.AVAILABLE) {
                                setRecyclerViewAvailableJobs();
                            }
                        }
                    }
                }, showLoder, true);
    }

    private void getOrders(boolean showLoader) {
        // Only the driver Id is sent; unlike the available request there are no coordinates or
        // paging.
        DriverLocation driverLocation = new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        Call call = ApiClient.getClientWithHeader(this).create(APIInterface.class).getOrderForDrivers(driverLocation);
        APIMethod.getInstance().retrofitMethods(call, this,
                new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse resr) {


                        if (resr.getStatus() == 1) {
                            AvailableJobsResponse availableJobsResponse = (AvailableJobsResponse) resr;
                            // Replaced wholesale on each success, unlike the available list, which
                            // is appended to.
                            acceptedJobs.clear();
                            unfinishedOrderId = "";
                            acceptedJobs.addAll(Arrays.asList(availableJobsResponse.getDriverAvailableJobs()));
                            // Deleting before saving keeps the stored copy equal to the latest
                            // server list for the offline My Jobs tab.
                            scheduledJobsVM.deleteAllOrder();
                            scheduledJobsVM.saveOrderDetail(acceptedJobs);
                            /* To set the unfinished order id */

                            for (Order orderObj : acceptedJobs) {
                                if ((orderObj.getStatus().equals(Constants.OrderStatusType.DRIVER_REVIEW.name())
                                        || orderObj.getStatus().equals(Constants.OrderStatusType.PAUSED.name()))
                                        && !orderObj.isImmediate()
                                ) {
                                    continue;
                                }
                                // The last qualifying order wins. For [A immediate in
                                // DRIVER_REVIEW, B scheduled PAUSED, C ON_THE_WAY], A qualifies, B
                                // is skipped and C overwrites A, so C's id is kept.
                                unfinishedOrderId = orderObj.getOrderId();
                            }
                            availableMyJobs.setMyJobs(acceptedJobs.size());
                            updateCount();
                            if (acceptedJobs.size() > 0) {
                                updateLocalDateTime(acceptedJobs);
                            }
                            if (currentSelected == JobsTab.MYJOBS) {
                                setRecyclerViewMyJobs();
                            }
                        } else {
                            // On failure the on-screen list is emptied, but the stored offline
                            // copy is left as it was.
                            unfinishedOrderId = "";
                            acceptedJobs.clear();
                            availableMyJobs.setMyJobs(acceptedJobs.size());
                            updateCount();
                            if (currentSelected == JobsTab.MYJOBS) {
                                setRecyclerViewMyJobs();
                            }
                        }
                    }


                }, showLoader, true);
    }

    private void updateLocalDateTime(ArrayList<Order> jobsList) {
        for (Order order : jobsList) {
            // The raw pickup time is read as UTC and shifted to the device zone, then split into a
            // date label and a 12-hour time label.
            String dateTimeStr = getProperDate(order.getPickupDateTime());
            String pickupDateTime = getCurrentDate(dateTimeStr);
            String pickupTime = getCurrentTime(dateTimeStr);
            order.setPickupDate(pickupDateTime);
            order.setPickupTime(pickupTime);
            // Getting all images from shipping Item
            List<String> allImages = new ArrayList<>();
            String description = "";
            List<ShippingItem> shippingItemList = order.getShippingItems();
            for (ShippingItem shpItem : shippingItemList) {
                allImages.addAll(shpItem.getImages());
                description = String.format("%s", shpItem.toString());
                order.setShippingItems(shippingItemList);
            }
            description = String.format("%s \n %s", description, order.getContentDescription());

            List<DeliveryInfo> extraStartLocationsList = order.getExtraStartLocations();
            // Extra start locations add only the images of their first shipping item; locations
            // with no items add nothing.
            for (DeliveryInfo deliveryItem : extraStartLocationsList) {
                if (deliveryItem.getShippingItems() != null && deliveryItem.getShippingItems().size() > 0) {
                    allImages.addAll(deliveryItem.getShippingItems().get(0).getImages());
                }
            }
            order.setAllImages(allImages);

            //Set the default description
            order.setDescriptionToShow(order.getContentDescription());

            //Setting MultiWO Status
            if (order.getMultiWOStatus() == null || order.getMultiWOStatus().equals("")) {
                // A null or empty status becomes ON_THE_WAY.
                order.setMultiWOStatus(Constants.OrderStatusType.ON_THE_WAY.name());
            }
        }
    }

    /**
     * Starts the given order for this driver through driverOrderStart; the loader is always shown.
     */
    public void acceptButtonClicked(Order driverAvailableJobsM) {
        OrderDetails orderDetail = new OrderDetails();
        orderDetail.setCustomerId(driverAvailableJobsM.getCustomerId());
        orderDetail.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        orderDetail.setOrderId(driverAvailableJobsM.getOrderId());
        orderDetail.setPickupLocation(driverAvailableJobsM.getStartLocation());
        orderDetail.setDropLocation(driverAvailableJobsM.getDestinationLocation());
        Call call = ApiClient.getClientWithHeader(this).create(APIInterface.class).driverOrderStart(orderDetail);
        APIMethod.getInstance().retrofitMethods(call, this,
                new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse resr) {
                        if (resr.getStatus() == 1) {
                            // Immediate orders open the details screen and leave the lists as they
                            // are; scheduled ones stay here and move between the counters.
                            if(driverAvailableJobsM.isImmediate()){
                                Intent intent = new Intent(ScheduledJobsActivity.this, AcceptedJobDetailsActivity.class);
                                intent.putExtra("DriverJob", driverAvailableJobsM);
                                intent.putExtra("unfinishedOrderId", unfinishedOrderId);
                                startActivity(intent);
                            }else{
                                // Counters are adjusted by arithmetic: 5 available and 2 mine
                                // become 4 and 3.
                                availableMyJobs.setAvailableJobs(availableMyJobs.getAvailableJobs() - 1);
                                availableMyJobs.setMyJobs(availableMyJobs.getMyJobs() + 1);
                                updateCount();
                                driverAvailableJobsM.setStatus(Constants.OrderStatusType.DRIVER_REVIEW.name());
                                // updateCount already ran, so the labels show the decremented
                                // total; filterTableView then stores the list size in
                                // availableMyJobs, which the next updateCount will show.
                                filterTableView(driverAvailableJobsM.getOrderId());
                            }
                        } else {
                            // Error code 400 reloads the available list from its first page; the
                            // server message is shown as a toast for every failure.
                            if (resr.getErrorCode() == 400) {
                                driverAvailableJobs.clear();
                                getScheduledJobs(true, 0);
                            }
                            AppUtils.getInstance().showToast(ScheduledJobsActivity.this, resr.getMessage());
                        }
                    }
                }, true, true);

    }

    public void viewOrderDetail(Order orderDetails) {
        Intent intent = new Intent(this, AcceptedJobDetailsActivity.class);
        intent.putExtra("DriverJob", orderDetails);
        // Passes the current unfinishedOrderId along with the tapped order, as the
        // immediate-accept path does.
        intent.putExtra("unfinishedOrderId", unfinishedOrderId);
        startActivity(intent);

    }

    /**
     * Removes the first row with this id from the list of the selected tab, by index, then stores
     * that list's size as its counter. Only the available branch refreshes its adapter.
     */
    private void filterTableView(String orderId) {


        if (currentSelected == JobsTab.AVAILABLE) {
            int index = 0;
            for (Order tableOrderDetail : driverAvailableJobs) {
                if (tableOrderDetail.getOrderId().equals(orderId)) {
                    driverAvailableJobs.remove(index);
                    break;
                }
                index++;
            }
            availableMyJobs.setAvailableJobs(driverAvailableJobs.size());
            availableJobsAdapter.updateArray(driverAvailableJobs);
        } else {
            int index = 0;
            for (Order tableOrderDetail : acceptedJobs) {
                if (tableOrderDetail.getOrderId().equals(orderId)) {
                    acceptedJobs.remove(index);
                    break;
                }
                index++;
            }

            availableMyJobs.setMyJobs(acceptedJobs.size());
        }

    }

    /**
     * Reads the string as UTC and writes it back in the same pattern in the device zone: 18:30:00
     * UTC in a zone two hours ahead becomes 20:30:00, rolling the day over when needed. Any parse
     * failure returns an empty string.
     */
    private String getProperDate(String dateStr) {
        String properDate = "";
        String ACTIVITY_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(ACTIVITY_DATE_FORMAT, Locale.US);
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = sdf.parse(dateStr);
            sdf = new SimpleDateFormat(ACTIVITY_DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            properDate = sdf.format(d);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return properDate;
    }

    private String getCurrentDate(String dateStr) {
        String properDate = "";
        String ACTIVITY_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(ACTIVITY_DATE_FORMAT, Locale.US);
        try {
            // No zone is set on the parser, so it reads in the default zone, matching
            // getProperDate's output and avoiding a second shift. The empty string from a failed
            // getProperDate fails to parse here too and yields an empty string.
            Date d = sdf.parse(dateStr);
            // Gives month name, day, year and weekday name in English.
            String RESPONSE_DATE_FORMAT = "MMM dd, yyyy - EEEE";
            sdf = new SimpleDateFormat(RESPONSE_DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            properDate = sdf.format(d);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return properDate;
    }

    private String getCurrentTime(String dateStr) {
        String properDate = "";
        String ACTIVITY_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(ACTIVITY_DATE_FORMAT, Locale.US);
        try {
            Date d = sdf.parse(dateStr);
            // 12-hour clock with an AM/PM marker, so 20:30:00 becomes "08:30 PM".
            String RESPONSE_DATE_FORMAT = "hh:mm a";
            sdf = new SimpleDateFormat(RESPONSE_DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            properDate = sdf.format(d);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return properDate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors addObserver; convertImmediateOrderToScheduleOrder is left out because onStop
        // already removed it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleOrderCancelFromCustomer);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshScheduledJobActivity);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReAssignment);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshMyJobListBroadCastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handlePauseOrder);
        // Removes whichever callback onResume created last, in case onPause did not already.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * The dialog can only be closed with OK. Both lists are cleared, but only My Jobs is
     * refetched; the available list stays empty until another reload.
     */
    void cancelOrderFromAdmin(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    if (acceptedJobs != null) {
                        acceptedJobs.clear();
                    }
                    if (driverAvailableJobs != null) {
                        driverAvailableJobs.clear();
                    }
                    if (currentSelected == JobsTab.MYJOBS) {
                        getOrders(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.show();
    }

    /**
     * Unlike the admin cancel and reset dialogs, this clears nothing and refetches My Jobs with a
     * loader, and only when that tab is shown.
     */
    void convertImmediateOrderToScheduleOrder(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    if (currentSelected == JobsTab.MYJOBS) {
                        getOrders(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.show();
    }

    /**
     * Same steps as cancelOrderFromAdmin after OK; the orderId is received but the lists are
     * cleared whole rather than by id.
     */
    void resetOrderFromAdmin(String message, String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    if (acceptedJobs != null) {
                        acceptedJobs.clear();
                    }
                    if (driverAvailableJobs != null) {
                        driverAvailableJobs.clear();
                    }

                    if (currentSelected == JobsTab.MYJOBS) {
                        getOrders(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        builder.show();
    }

    /**
     * The same clearing and My Jobs refetch as the dialogs, run at once with nothing shown.
     */
    void resetOrderFromAdminWithDialog() {
        try {
            if (acceptedJobs != null) {
                acceptedJobs.clear();
            }
            if (driverAvailableJobs != null) {
                driverAvailableJobs.clear();
            }

            if (currentSelected == JobsTab.MYJOBS) {
                getOrders(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the My Jobs counter even while Available is shown, but swaps the adapter only on My
     * Jobs. The offline list is shown directly and not put into acceptedJobs.
     */
    public void setRecyclerViewMyJobsOffline(ArrayList<Order> getMyJobsOffline) {
        availableMyJobs.setMyJobs(getMyJobsOffline.size());
        updateCount();
        if (currentSelected == JobsTab.MYJOBS) {
            recycler_order.setAdapter(jobHistoryAdapter);
            jobHistoryAdapter.updateArray(getMyJobsOffline);
        }

    }

    /**
     * Public entry that refetches accepted jobs with the loader.
     */
    public void refreshMyJobsList() {
        getOrders(true);
    }

    private void createLocationRequest() {
        // High accuracy every 10 seconds, though onLocationChanged stops updates after the first
        // fix, so the interval only bounds how soon that fix may come.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(10000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    private void startLocationUpdates() {
        try {
            // Looper.myLooper is the main looper here because onResume calls this, so callbacks
            // run on the UI thread.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the stored coordinates used by the next available-jobs request.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        // The available list is emptied even when My Jobs is selected, so switching tabs later
        // reloads it from offset 0.
        if (driverAvailableJobs.size() > 0) {
            driverAvailableJobs.clear();
        }
        if (currentSelected == JobsTab.AVAILABLE) {
            getScheduledJobs(true, 0);
        } else {
            getOrders(true);
        }
        // Stopping here makes this a one-shot fix per resume; each resume therefore triggers one
        // reload of the current tab.
        stopLocationUpdates();
    }

    /* Opens the paused screen when the admin pauses an order */
    public BroadcastReceiver handlePauseOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String adminMessage = intent.getStringExtra("adminNotifyToDriver");
            try {
                JSONObject jsonObject = new JSONObject(adminMessage);
                if (jsonObject.has("notificationType")) {
                    String type_obj = jsonObject.getString("notificationType");
                    // Logs every notification type received, not only Paused.
                    Log.e("Notification", type_obj + "");
                    if (type_obj.equalsIgnoreCase("Paused")) {
                        if (EzerApplication.currentActivity != null) {
                            // The paused screen opens only when EzerApplication.currentActivity is
                            // a ScheduledJobsActivity; otherwise the broadcast is ignored here.
                            if (EzerApplication.currentActivity instanceof ScheduledJobsActivity) {
                                Intent orderPauseIntent = new Intent(ScheduledJobsActivity.this, PausedActivity.class);
                                // The JSON must hold orderId and message; if either is missing the
                                // exception is logged and nothing opens.
                                orderPauseIntent.putExtra("DriverJobId", jsonObject.getString("orderId"));
                                orderPauseIntent.putExtra("message", jsonObject.getString("message"));
                                startActivity(orderPauseIntent);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };

}
