/*
 * onCreate binds the views, takes the driver from the intent or builds one from the stored
 * availability, and puts HomeFragmentDriver in the container. It then sets up the drawer, connects
 * the socket, registers five local broadcast receivers and decides whether the location service
 * runs. The receivers and enableDisableLocationUpdates share processingOrderId and the stored
 * availability, so every status or order broadcast re-evaluates the service. Location fixes that
 * arrive as broadcasts are posted to the server with the current order id, and onDestroy
 * unregisters the same five receivers.
 */
package com.brinetec.driver.jobs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.TermsPrivacy;
import com.brinetec.driver.account.acivity.ChangePasswordDriver;
import com.brinetec.driver.account.acivity.SettingsActivity;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.adapter.NavigationAdapterDriver;
import com.brinetec.driver.jobs.activity.orderhistory.JobHistoryActivity;
import com.brinetec.driver.jobs.activity.orderpayment.PaymentHistoryActivity;
import com.brinetec.driver.jobs.fragment.HomeFragmentDriver;
import com.brinetec.driver.jobs.model.UpdateDriverLocation;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;

/**
 * Driver home: hosts HomeFragmentDriver in containerFrame and the side menu (home, job history,
 * payment history, settings, change password, logout). It connects the driver socket and runs
 * the location service while the driver is available or busy, or while a driver screen reports
 * an order in progress.
 */
public class HomeActivityDriver extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields; before that call they are null.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolBarTitle;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.navigationRecyclerView)
    RecyclerView navigationRecyclerView;
    @BindView(R.id.tv_drivername)
    TextView driverName;
    @BindView(R.id.tv_driverNumber)
    TextView driverNumber;
    @BindView(R.id.iv_driver_profile_pic)
    ImageView iv_driver_profile_pic;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.privacyPolicyText)
    RobotoMediumText privacyPolicyText;

    /**
     * The driver this screen was started with, shared with HomeFragmentDriver. Started without
     * one (offline), it holds only the stored availability.
     */
    Driver driverLoginModel;
    /**
     * The order a driver screen last reported as in progress; null when none or once it is
     * cancelled or finished.
     */
    String processingOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_driver);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getParcelableExtra gives null when the extra is absent, which leads to the fallback
        // driver below.
        driverLoginModel = getIntent().getParcelableExtra("DriverLoginModel");
        if (driverLoginModel == null) {
            driverLoginModel = new Driver();
            // The stored key is spelled "availibiltyStatus", and every read in this class uses
            // that same spelling.
            driverLoginModel.setStatus(AppUtils.getInstance().getStringFromUserDefaults(this, "availibiltyStatus"));
        }
        HomeFragmentDriver homeFragmentDriver = new HomeFragmentDriver();
        // Both values are set as plain fields before the commit rather than as arguments, so they
        // reach only this fragment instance.
        homeFragmentDriver.driverLoginModel = driverLoginModel;
        homeFragmentDriver.calledFromCache = getIntent().getBooleanExtra("isCalledFromCache", false);
        // replace removes any fragment already in containerFrame before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrame, homeFragmentDriver).commit();
        setNavigationAdapter();
        // The version shown here is the fixed text 2.60, not read from the package info.
        versionName.setText(getString(R.string.version_text) + " 2.60");
        privacyPolicyText.setOnClickListener(v -> startActivity(new Intent(HomeActivityDriver.this, TermsPrivacy.class)));
        // The socket connects first and the receivers are registered next; the service check runs
        // last, and at that point processingOrderId is still null, so only the stored availability
        // decides it.
        connectSocket();
        addObserver();
        enableDisableLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the header follows changes made in settings.
        driverName.setText(AppUtils.getInstance().getStringFromUserDefaults(this, "firstName") + " "
                + AppUtils.getInstance().getStringFromUserDefaults(this, "lastName"));
        driverNumber.setText(AppUtils.getInstance().getStringFromUserDefaults(this, "driverNumber"));
        // Reloads the stored profile picture on each resume and passes progressBar along for the
        // load.
        AppUtils.getInstance().loadImage(this, AppUtils.getInstance().getStringFromUserDefaults(this, "profilePic"), iv_driver_profile_pic, progressBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in addObserver is removed here; a receiver added there must
        // also be removed here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(enableDisableLocationUpdationService);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectToSocketAfterInternetOn);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationDialogCancel);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(processingOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(driverLocationChange);
    }

    /**
     * Sets the application's isNeedToConnectSocket flag before asking it to connect the driver
     * socket.
     */
    private void connectSocket() {
        ((EzerApplication) getApplicationContext()).isNeedToConnectSocket = true;
        ((EzerApplication) getApplicationContext()).connectSocketDriver();
    }

    private void addObserver() {
        // Each filter's action must equal the string that senders broadcast; the processingOrder
        // receiver listens on the "processingOrderId" action.
        LocalBroadcastManager.getInstance(this).registerReceiver(enableDisableLocationUpdationService, new IntentFilter("enableDisableLocationUpdationService"));
        LocalBroadcastManager.getInstance(this).registerReceiver(connectToSocketAfterInternetOn, new IntentFilter("connectToSocketAfterInternetOn"));
        LocalBroadcastManager.getInstance(this).registerReceiver(locationDialogCancel, new IntentFilter("locationDialogCancel"));
        LocalBroadcastManager.getInstance(this).registerReceiver(processingOrder, new IntentFilter("processingOrderId"));
        LocalBroadcastManager.getInstance(this).registerReceiver(driverLocationChange, new IntentFilter("driverlocationchange"));
    }

    /**
     * Sent when the app comes to the front while the location service is not running.
     */
    private BroadcastReceiver enableDisableLocationUpdationService = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            enableDisableLocationUpdates();
        }
    };

    private BroadcastReceiver connectToSocketAfterInternetOn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-runs connectSocket, which sets the flag again before connecting.
            connectSocket();
        }
    };

    /**
     * The location permission was refused on an order screen: the service cannot get a fix, so it
     * is stopped and the driver is told why.
     */
    private BroadcastReceiver locationDialogCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopLocationUpdates();
            AppUtils.getInstance().showToast(HomeActivityDriver.this, "Go to Settings and Grant the Location Permission to use Application.");
        }
    };

    private BroadcastReceiver processingOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: orderStatus "finished" matches FINISHED regardless of case, so
            // processingOrderId becomes null; any other or missing status stores the sent id,
            // which is null if the extra is absent.
            String orderStatus = intent.getStringExtra("orderStatus");
            boolean ended = Constants.OrderStatusType.CANCELLED.name().equalsIgnoreCase(orderStatus)
                    || Constants.OrderStatusType.FINISHED.name().equalsIgnoreCase(orderStatus)
                    || Constants.OrderStatusType.DONE.name().equalsIgnoreCase(orderStatus);
            processingOrderId = ended ? null : intent.getStringExtra("processingOrderId");
            // Re-evaluates the service at once, so the end of an order stops it unless the stored
            // availability still needs it.
            enableDisableLocationUpdates();
        }
    };

    /**
     * Each fix of the location service goes to the server, with the order in progress if any.
     */
    private BroadcastReceiver driverLocationChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fix travels under the same key as the action name.
            Location location = intent.getParcelableExtra("driverlocationchange");
            UpdateDriverLocation updateDriverLocation = new UpdateDriverLocation();
            updateDriverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(HomeActivityDriver.this, "Id"));
            updateDriverLocation.setLatitude(location.getLatitude());
            updateDriverLocation.setLongitude(location.getLongitude());
            // Stays null when no order is in progress.
            updateDriverLocation.setOrderId(processingOrderId);
            // A new client is built for each fix, so the token stored at that moment is the one
            // sent.
            Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(HomeActivityDriver.this).create(APIInterface.class).updateDriverLocation(updateDriverLocation);
            // The reply is ignored, so a failed update is not retried here.
            APIMethod.getInstance().retrofitMethodsForDriverLocationUpdate(call, HomeActivityDriver.this, response -> { }, true);
        }
    };

    private void enableDisableLocationUpdates() {
        String status = AppUtils.getInstance().getStringFromUserDefaults(this, "availibiltyStatus");
        // An order in progress keeps the service running even when the stored availability is
        // neither AVAILABLE nor BUSY.
        if (processingOrderId != null || status.equals(Constants.DriverStatusTypes.AVAILABLE.name())
                || status.equals(Constants.DriverStatusTypes.BUSY.name())) {
            enableLocationUpdates();
        } else {
            stopLocationUpdates();
        }
    }

    public void enableLocationUpdates() {
        // startService on a service that is already running creates no second instance; Android
        // delivers a new start command to the existing one.
        startService(new Intent(this, UpdateDriverCurrentLocation.class));
    }

    public void stopLocationUpdates() {
        // stopService does nothing when the service is not running.
        stopService(new Intent(this, UpdateDriverCurrentLocation.class));
    }

    /**
     * Called by HomeFragmentDriver whenever it shows a new availability; the shared driver keeps
     * it, so the fragment's on-demand and current-order lookups follow it.
     */
    public void updateDriverStatus(String availabilityStatus) {
        // This is the same instance the fragment received in onCreate, so the change is visible
        // there without a separate call.
        driverLoginModel.setStatus(availabilityStatus);
    }

    private void setNavigationAdapter() {
        // The position of each entry is the position that openActivity switches on: 0 Home, 1 job
        // history, 2 payment history, 3 settings, 4 change password, 5 logout. The icon array
        // below must keep the same sequence.
        String navigationItems[] = {"Home", getString(R.string.job_history), getString(R.string.payment_history),
                getString(R.string.settings), getString(R.string.change_password), getString(R.string.logout)};
        navigationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationRecyclerView.setAdapter(new NavigationAdapterDriver(this, navigationItems,
                new int[]{R.mipmap.ic_location_green, R.mipmap.ic_nav_order_history, R.mipmap.ic_nav_payment,
                        R.mipmap.ic_nav_settings, R.mipmap.ic_change_password, R.mipmap.ic_nav_logout}));
    }

    /**
     * Drawer row taps, by position in setNavigationAdapter's list. Home just closes the drawer.
     */
    public void openActivity(int position) {
        // The drawer closes first for every row, so position 0 or any unmatched position does
        // nothing else.
        drawerLayout.closeDrawer(Gravity.START);
        switch (position) {
            case 1:
                startActivity(new Intent(this, JobHistoryActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, PaymentHistoryActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, ChangePasswordDriver.class));
                break;
            case 5:
                logoutDriver();
                break;
        }
    }

    /**
     * Local state is wiped only when the server confirms the logout.
     */
    private void logoutDriver() {
        // The logout request carries the stored driver Id and this app instance's Firebase id.
        DriverLocation driverLocation = new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"),
                FirebaseInstanceId.getInstance().getId());
        Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(this).create(APIInterface.class).getDriverLogoutResponse(driverLocation);
        APIMethod.getInstance().retrofitMethods(call, this, response -> {
            // A status of 1 marks success; any other value, including 0 for a reply without
            // status, keeps the driver logged in.
            if (response.getStatus() == 1) {
                // The location service is stopped and the application's exit handling runs before
                // the stored preferences are cleared.
                stopLocationUpdates();
                ((EzerApplication) getApplicationContext()).exitEvent();
                AppUtils.getInstance().clearSharedPreference(HomeActivityDriver.this);
                startActivity(new Intent(HomeActivityDriver.this, MainActivity.class));
                // finishAffinity closes the driver screens beneath, so back from MainActivity
                // cannot return to them.
                finishAffinity();
            } else {
                // Shows the server's message and leaves every local state in place.
                AppUtils.getInstance().showToast(HomeActivityDriver.this, response.getMessage());
            }
        }, true);
    }
}
