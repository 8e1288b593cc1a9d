/*
 * Shows a full-screen pause screen for one job, with the message and job id taken from its launch
 * intent. Every onResume refetches that order, closing the screen when the server status is no
 * longer PAUSED and otherwise rebroadcasting the job on "processingOrderId". Three local
 * receivers, registered in onCreate and removed in onDestroy, handle admin notices: resume,
 * reassignment and cancel notices show a blocking dialog whose OK asks the server for the driver's
 * status, while any other notice for this job ends it at once. The direct ending and a successful
 * status reply each stop the location service, open HomeActivityDriver and call finishAffinity.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;

import org.json.JSONObject;

public class PausedActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolBarTitle;
    @BindView(R.id.pausedText)
    TextView pausedText;
    /**
     * Order number from the latest successful details response, sent along with the
     * "processingOrderId" broadcast.
     */
    private String orderNumber=null;
    /**
     * Job id from the "DriverJobId" extra; while it is null, onResume sends no request and
     * orderCompletedAdmin ignores every notice.
     */
    private String driverJobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_paused);
        // Must follow setContentView so the views exist, and must precede setToolBar, which
        // dereferences toolbar and toolBarTitle.
        ButterKnife.bind(this);
        // These receivers stay registered until onDestroy, so they still fire while the screen is
        // stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(handlePauseOrder,
                new IntentFilter("adminNotifyToDriver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(handleReassignOrder,
                new IntentFilter("orderReAssignmentRefreshNewDriverBeforePickup"));
        LocalBroadcastManager.getInstance(this).registerReceiver(resetOrderFromAdmin,
                new IntentFilter("cancelOrderForAdmin"));
        setToolBar();
        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("message")) {
                pausedText.setText(intent.getStringExtra("message"));
            }
        }
        if (intent != null) {
            if (intent.hasExtra("DriverJobId")) {
                driverJobId = intent.getStringExtra("DriverJobId");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (driverJobId != null && !driverJobId.equals("")) {
            // Runs on every resume, so returning to this screen rechecks whether the order is
            // still paused; an empty id skips it just as null does.
            getOrderDetails(driverJobId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handlePauseOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handleReassignOrder);
    }

    /**
     * Left empty so back never closes the screen; the code closes it only through finish or
     * finishAffinity in the callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    private void setToolBar() {
        toolbar.setBackgroundResource(R.color.colorGreen);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_navigation_menu);
        toolBarTitle.setText(R.string.paused);
    }

    /**
     * Acts only when orderId equals the job id, e.g. "57" against "57"; it deletes the stored
     * unfinished order, stops location updates and opens home with a Driver marked AVAILABLE.
     * Exceptions are printed and swallowed.
     */
    private void orderCompletedAdmin(String orderId) {
        try {
            if (this.driverJobId != null) {
                if (this.driverJobId.equals(orderId)) {
                    new UnfinishedOrderManage().deleteUnfinishedOrder(PausedActivity.this);
                    stopService(new Intent(PausedActivity.this, UpdateDriverCurrentLocation.class));
                    Driver driver = new Driver();
                    driver.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                    Intent intent = new Intent(PausedActivity.this, HomeActivityDriver.class);
                    intent.putExtra("DriverLoginModel", driver);
                    startActivity(intent);
                    // finishAffinity also closes the activities beneath this one in the task, so
                    // back from home cannot return here.
                    finishAffinity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the job id and the driver id saved under "Id", using the client with headers; only a
     * status of 1 is acted on, and other statuses change nothing.
     */
    public void getOrderDetails(final String driverJobId) {
        OrderRequest request = new OrderRequest();
        request.setOrderId(driverJobId);
        request.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(PausedActivity.this, "Id"));
        final retrofit2.Call apiCall = ApiClient.getClientWithHeader(PausedActivity.this).create(APIInterface.class).getOrderDetails(request);
        APIMethod.getInstance().retrofitMethods(apiCall, PausedActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    // The cast assumes this call yields an AvailableJobsResponse; another subtype
                    // would throw ClassCastException in the callback.
                    AvailableJobsResponse orderdetailResponse = (AvailableJobsResponse) jsonObjectResponse;
                    Order orderModel = orderdetailResponse.getDriverAvailableJobs();
                    orderNumber = String.valueOf(orderModel.getOrderNumber());
                    // finish() does not return here, so return explicitly to skip the broadcast
                    // below when the order is no longer PAUSED.
                    if (!orderModel.getStatus().equalsIgnoreCase(Constants.OrderStatusType.PAUSED.name())) {
                        finish();
                        return;
                    }
                    // driverJobId here is the parameter, which shadows the field.
                    if (driverJobId != null) {
                        Intent intent = new Intent("processingOrderId");
                        intent.putExtra("processingOrderId", driverJobId);
                        intent.putExtra("orderNumber", orderNumber);
                        intent.putExtra("orderStatus", Constants.OrderStatusType.PAUSED.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }
            }
        }, false);
    }

    /**
     * Reads a JSON string from the "adminNotifyToDriver" extra and ignores it unless it has
     * notificationType and orderId and the orderId matches this job. "Resumed", compared
     * case-insensitively, shows the notice's message in a dialog; any other type goes to
     * orderCompletedAdmin. Parse errors or a missing "message" key are printed and dropped.
     */
    public BroadcastReceiver handlePauseOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("adminNotifyToDriver");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("notificationType") && jsonObject.has("orderId")) {
                    if (driverJobId.equals(jsonObject.getString("orderId"))) {
                        if (jsonObject.getString("notificationType").equalsIgnoreCase("Resumed"))
                            showDialog(jsonObject.getString("message"));
                        else
                            orderCompletedAdmin(jsonObject.getString("orderId"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * No order id is checked, so any reassignment notice deletes the stored unfinished order; the
     * delete runs before "message" is read, so a notice without one still deletes but shows no
     * dialog.
     */
    public BroadcastReceiver handleReassignOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("orderReAssignmentRefreshNewDriverBeforePickup");
            try {
                JSONObject jsonObject = new JSONObject(message);
                new UnfinishedOrderManage().deleteUnfinishedOrder(PausedActivity.this);
                showDialog(jsonObject.getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Also checks no order id; it shows a dialog only when a "message" key exists and changes no
     * local state itself.
     */
    public BroadcastReceiver resetOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("message"))
                    showDialog(jsonObject.getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Not cancelable, so OK is the only way out and always calls getDriverStatus; each call builds
     * a new dialog, so several notices stack several dialogs.
     */
    void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PausedActivity.this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getDriverStatus();
            }
        });
        builder.show();
    }

    /**
     * Posts the saved driver id through the client without headers. Status 1 stores the returned
     * availability under "availibiltyStatus", stops location updates and reopens home with that
     * status; any other status only toasts the server message and leaves this screen open.
     */
    private void getDriverStatus() {
        DriverLocation driverLocation = new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        retrofit2.Call<JsonObjectResponse> apiCall = ApiClient.getClient().create(APIInterface.class).getDriverStatus(driverLocation);
        APIMethod.getInstance().retrofitMethods(apiCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    AppUtils.getInstance().savePreferences(PausedActivity.this, "availibiltyStatus", jsonObjectResponse.getAvailabiltyStatus());
                    stopService(new Intent(PausedActivity.this, UpdateDriverCurrentLocation.class));
                    Driver driver = new Driver();
                    driver.setStatus(jsonObjectResponse.getAvailabiltyStatus());
                    Intent intent = new Intent(PausedActivity.this, HomeActivityDriver.class);
                    intent.putExtra("DriverLoginModel", driver);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    AppUtils.getInstance().showToast(PausedActivity.this, jsonObjectResponse.getMessage());
                }
            }
        }, true);
    }
}
