/*
 * Shows a driver's progress through personal and vehicle verification, with a submitted and an
 * unsubmitted layout for each step, all driven by the shared driverLoginModel that the launching
 * intent supplies. Tapping a step opens its form activity for a result. Those results and the
 * updateVerificationActivity broadcast change the submitted flags in place and then redraw through
 * updatePersonalInformationView. Foreground and admin-status broadcasts call loginWithDriver,
 * which logs in again with the stored credentials. It moves on to HomeActivityDriver once personal
 * info, vehicle info and the background check all pass, and otherwise replaces the model and
 * redraws. Logout asks the server first, then disconnects the driver socket, clears preferences
 * and restarts at MainActivity.
 */
package com.brinetec.driver.account.acivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.helper.AppUtils;
import com.brinetec.socket.SocketManager;
import com.ezerapp.R;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

import retrofit2.Call;

public class VerificationActivityDriver extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.personalVerificationLayoutSubmitted)
    RelativeLayout personalVerificationLayoutSubmitted;

    @BindView(R.id.personalVerificationLayout)
    RelativeLayout personalVerificationLayout;

    @BindView(R.id.vehicleVerificationLayoutSubmitted)
    RelativeLayout vehicleVerificationLayoutSubmitted;

    @BindView(R.id.vehicleVerificationLayout)
    RelativeLayout vehicleVerificationLayout;

    @BindView(R.id.note)
    TextView tv_note;

    @BindView(R.id.profileInfoBackground)
    TextView profileInfoBackground;

    /**
     * Read, mutated or replaced by the receivers, the click handler, onActivityResult and
     * loginWithDriver, and read by every redraw. It must be non-null before any of these run.
     */
    Driver driverLoginModel;

    // Logs in again when the application returns to the foreground to refresh the verification state.
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginWithDriver();
        }
    };

    /**
     * Applies the same flags as request 102 in onActivityResult. A missing vehicle extra reads as
     * false, but a missing personal extra reads as true.
     */
    public BroadcastReceiver updateVerificationActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {

                driverLoginModel.setVehicleInfoSubmitted(intent.getBooleanExtra("VehicleInformationSaved", false));
                driverLoginModel.setPersonalInfoSubmitted(intent.getBooleanExtra("IsPersonalInfoSubmitted", true));
                updatePersonalInformationView();
            }
        }
    };

    /**
     * Expects a JSON string extra. Only a true "isVerified" triggers a new login, and false does
     * nothing. A null extra, malformed JSON or a missing key throws, and the exception is only
     * printed.
     */
    public BroadcastReceiver notifyDriverStatusChangedByAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String model = intent.getStringExtra("notifyDriverStatusChangedByAdmin");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model);
                    if (jsonObject.getBoolean("isVerified")) {
                        loginWithDriver();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_driver);
        ButterKnife.bind(this);
        setToolBar();
        // Must be read before the redraw below, which dereferences the model without a null check.
        driverLoginModel = getIntent().getParcelableExtra("driverLoginModel");
        ((EzerApplication) getApplicationContext()).isNeedToConnectSocket = true;
        ((EzerApplication) getApplicationContext()).connectSocketDriver();
        // Draws the initial state before any receiver is registered.
        updatePersonalInformationView();
        // Registered here and unregistered in onDestroy, so broadcasts reach this screen only
        // while the activity exists.
        addObserver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setToolBar() {
        toolbar.setBackgroundResource(R.color.colorGreen);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolBarTitle.setText(R.string.sign_up);
    }

    /**
     * Back does nothing here, so the screen is left only by logging out or by reaching the home
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void addObserver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("ApplicationDidEnterForeGround"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateVerificationActivity, new IntentFilter("updateVerificationActivity"));
        LocalBroadcastManager.getInstance(this).registerReceiver(notifyDriverStatusChangedByAdmin, new IntentFilter("notifyDriverStatusChangedByAdmin"));
    }

    /**
     * Logs in again with the email and password read from stored preferences plus the current
     * Firebase token. Exceptions thrown while building the request are printed and otherwise
     * ignored.
     */
    private void loginWithDriver() {

        try {
            final String email = AppUtils.getInstance().getStringFromUserDefaults(this, "email");
            final String password = AppUtils.getInstance().getStringFromUserDefaults(this, "password");
            String firebaseToken = FirebaseInstanceId.getInstance().getToken();

            APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call response = apiInterface.getDriverLoginResponse(new AccountRequest(email, password, "android", firebaseToken, Build.MODEL, "2.60"));
            APIMethod.getInstance().retrofitMethods(response, this, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse object) {
                    if (object.getStatus() == 1) {
                        try {
                            DriverLoginResponse loginResponse = (DriverLoginResponse) object;
                            Driver driverLoginModel = loginResponse.getDriverLoginModel();
                            // The server model does not carry the credentials back, so they are
                            // copied on before the model is saved.
                            driverLoginModel.setEmail(email);
                            driverLoginModel.setPassword(password);
                            AppUtils.getInstance().saveLoginPreferencesDriver(VerificationActivityDriver.this, driverLoginModel);
                            // A null background-check value counts as not accepted.
                            if (driverLoginModel.getPersonalInfoVerified() && driverLoginModel.getVehicleInfoVerified() && "ACCEPT".equals(driverLoginModel.getBackgroundCheck())) {
                                Intent intent = new Intent(VerificationActivityDriver.this, HomeActivityDriver.class);
                                // Clearing the task makes HomeActivityDriver the only activity, so
                                // nothing can return to this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("DriverLoginModel", driverLoginModel);
                                intent.putExtra("isCalledFromCache",true);
                                startActivity(intent);
                                finish();
                            } else {
                                // The local variable shadows the field, so the field is assigned
                                // explicitly. Later clicks and redraws then use the fresh server
                                // state.
                                VerificationActivityDriver.this.driverLoginModel = driverLoginModel;
                                updatePersonalInformationView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-1 status only shows the server message and leaves the current
                        // model untouched.
                        AppUtils.getInstance().showToast(VerificationActivityDriver.this, object.getMessage());
                    }
                }
            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the two submitted flags to layout visibility. For example, personal true and vehicle
     * false hides the background, shows the personal submitted layout and the vehicle form, and
     * leaves the note as it was. Once the background is hidden, this method never shows it again.
     */
    private void updatePersonalInformationView() {

        if (driverLoginModel.getPersonalInfoSubmitted() || driverLoginModel.getVehicleInfoSubmitted()) {
            profileInfoBackground.setVisibility(View.GONE);
        }

        if (driverLoginModel.getPersonalInfoSubmitted()) {
            personalVerificationLayoutSubmitted.setVisibility(View.VISIBLE);
            // The form layout becomes INVISIBLE and keeps its space, while the submitted layout in
            // the other branch is GONE and frees its space.
            personalVerificationLayout.setVisibility(View.INVISIBLE);
        } else {
            personalVerificationLayoutSubmitted.setVisibility(View.GONE);
            personalVerificationLayout.setVisibility(View.VISIBLE);
        }

        if (driverLoginModel.getVehicleInfoSubmitted()) {
            vehicleVerificationLayoutSubmitted.setVisibility(View.VISIBLE);
            vehicleVerificationLayout.setVisibility(View.INVISIBLE);
        } else {
            vehicleVerificationLayoutSubmitted.setVisibility(View.GONE);
            vehicleVerificationLayout.setVisibility(View.VISIBLE);
        }

        // The note is shown only when both steps are submitted, and nothing here ever hides it
        // again.
        if (driverLoginModel.getPersonalInfoSubmitted() && driverLoginModel.getVehicleInfoSubmitted()) {
            tv_note.setVisibility(View.VISIBLE);
            // A null value switches as "null". Any other value, such as "ACCEPT", leaves the note
            // text unchanged.
            switch (String.valueOf(driverLoginModel.getBackgroundCheck())) {
                case "SENT":
                case "FILED":
                case "RESPONDED":
                    tv_note.setText(R.string.backgroundCheck);
                    break;
                case "REJECTED":
                    tv_note.setText(R.string.backgroundCheckRejected);
                    break;
            }
        }
    }

    /**
     * Request codes 101 and 102 must match the ones checked in onActivityResult.
     */
    @OnClick({R.id.personalInformationButton, R.id.vehicleVerificationLayout, R.id.logoutButton, R.id.personalVerificationLayout})
    void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.personalInformationButton:
            case R.id.personalVerificationLayout:
                intent = new Intent(this, PersonalVerificationActivityDriver.class);
                // Tells the personal form whether vehicle details were already submitted.
                intent.putExtra("VehicleInformationSaved", driverLoginModel.getVehicleInfoSubmitted());
                startActivityForResult(intent, 101);
                break;

            case R.id.vehicleVerificationLayout:
                intent = new Intent(this, VehicleVerificationActivityDriver.class);
                intent.putExtra("IsPersonalInfoSubmitted", driverLoginModel.getPersonalInfoSubmitted());
                // Both flags tell the vehicle form that it was opened from here and must return a
                // result.
                intent.putExtra("IsOpenFromVerificationActivity", true);
                intent.putExtra("startActivityForResult", true);
                startActivityForResult(intent, 102);
                break;
            case R.id.logoutButton:
                logoutDriver(driverLoginModel.getId());
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 0 (RESULT_CANCELED) is applied, and data is then assumed non-null.
        if (requestCode == 101) {
            if (resultCode != 0) {
                driverLoginModel.setPersonalInfoSubmitted(data.getBooleanExtra("PersonalInformationSaved", false));
                updatePersonalInformationView();
            }
        } else if (requestCode == 102) {
            if (resultCode != 0) {
                driverLoginModel.setVehicleInfoSubmitted(data.getBooleanExtra("VehicleInformationSaved", false));
                // As in the broadcast receiver, a missing personal extra counts as submitted.
                driverLoginModel.setPersonalInfoSubmitted(data.getBooleanExtra("IsPersonalInfoSubmitted", true));
                updatePersonalInformationView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on each return to the foreground, after the result or broadcast updates have
        // changed the model.
        updatePersonalInformationView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three receivers registered in addObserver is removed here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifyDriverStatusChangedByAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateVerificationActivity);
    }

    /**
     * Sends the driver id and the Firebase instance id to the logout endpoint, using the client
     * with headers.
     */
    public void logoutDriver(String id) {
        String androidId = FirebaseInstanceId.getInstance().getId();
        DriverLocation driverLocation = new DriverLocation(id, androidId);
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        Call<JsonObjectResponse> response = apiInterface.getDriverLogoutResponse(driverLocation);
        APIMethod.getInstance().retrofitMethods(response, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse object) {
                if (object.getStatus() == 1) {
                    try {
                        // The local session is torn down only after the server confirms with
                        // status 1. Clearing "EzerPreferences" also removes the stored email and
                        // password used by loginWithDriver.
                        SocketManager.getInstance().disConnect(VerificationActivityDriver.this, "driver");
                        SharedPreferences.Editor editor = getSharedPreferences("EzerPreferences", MODE_PRIVATE).edit();
                        editor.clear();
                        editor.apply();
                        Intent intent = new Intent(VerificationActivityDriver.this, MainActivity.class);
                        startActivity(intent);
                        // finishAffinity closes every activity in this task, so MainActivity
                        // starts with no screens behind it.
                        finishAffinity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.getInstance().showToast(VerificationActivityDriver.this, object.getMessage());
                }
            }
        }, true);
    }
}
