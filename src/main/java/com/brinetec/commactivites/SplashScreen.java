/*
 * Launch screen that logs a saved user back in and routes them on. onCreate wires a retry button
 * through RetryViewModel, reads order extras from a push, listens for a local retryNetworkCall
 * broadcast, and starts login at once if a device token is saved. Otherwise onResume fetches a
 * messaging token, saves it, and then starts login. loginUser branches on the saved profile type:
 * an online driver or any customer is re-authenticated with the stored email and password, and the
 * response chooses among home, verification, order, payment or startup screens. An offline driver
 * goes home after three seconds, and any other profile goes to the startup page after three
 * seconds.
 */
package com.brinetec.commactivites;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.activity.PaymentActivity;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.customer.account.model.User;
import com.brinetec.customer.account.model.UserResponse;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.databinding.SplashScreenBinding;
import com.brinetec.driver.account.acivity.VerificationActivityDriver;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreen extends AppCompatActivity {

    private SplashScreenBinding binding;
    private RetryViewModel viewModel;
    /**
     * -1 means no order came from a push; handleFromPush replaces it, and only another value
     * causes the order extras to be forwarded.
     */
    int orderNumber = -1;
    private String orderId = null;
    /**
     * Sent to OrderActivity; it becomes false only when the launch intent has a type extra and no
     * OrderNumber.
     */
    boolean isCalledFromCache = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBinding();
        handleClickListener();
        handleFromPush();
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole activity lifetime, not only while the screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(retryNetworkCall, new IntentFilter("retryNetworkCall"));
        // With a saved token, login starts right away with progress shown; without one, onResume
        // fetches the token first and then logs in without progress.
        if (!AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken").equals("")) {
            loginUser(true);
        }
    }


    /**
     * Both branches reveal the retry button; an internetProblem extra also shows a long centred
     * toast first.
     */
    public BroadcastReceiver retryNetworkCall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("internetProblem")) {
                Toast toast = Toast.makeText(SplashScreen.this,
                        getString(R.string.retry_network_call),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                binding.splashContentLayout.buttonRetry.setVisibility(View.VISIBLE);
            } else {
                binding.splashContentLayout.buttonRetry.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears all of the app's shown notifications each time this screen comes to the
        // foreground.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        //Refresh token
        String deviceToken = AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken");
        // Runs only while no token is saved; once one is stored, later resumes skip this, and on
        // the next launch onCreate starts the login.
        if (deviceToken.equals("")) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // Login still runs when the token fetch fails, with the saved token
                            // still empty in the request.
                            if (!task.isSuccessful()) {
                                Log.w("", "Fetching FCM registration token failed", task.getException());
                                loginUser(false);
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                            Log.e("Spalsh", token + "");
                            // Saved before login so that loginWithDriver and loginCustomer read it
                            // into their requests.
                            AppUtils.getInstance().savePreferences(SplashScreen.this, "deviceToken", token);
                            loginUser(false);
                        }
                    });
        }


    }


    /*
    check if user data already stored in shared preference
    then login without reentering email and password.
     */

    private void loginUser(boolean showProgress) {
        // The stored profileType is compared with the enum constant names; any other value falls
        // through to the last branch.
        if (AppUtils.getInstance().getStringFromUserDefaults(this, "profileType").equals(Constants.LoginType.DRIVER.name())) {
            // Only the driver path checks connectivity. Offline, the driver is sent to the home
            // screen after three seconds with no fresh login data and no order extras.
            if (EzerApplication.isNetworkConnected()) {
                loginWithDriver(showProgress);
            } else {
                      /*
if already stored in shared prefrence then login without asking password and
email
 */
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(SplashScreen.this, HomeActivityDriver.class);
                        // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task,
                        // so back cannot return to the splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, 3000L);
            }

        } else if (AppUtils.getInstance().getStringFromUserDefaults(this, "profileType").equals(Constants.LoginType.CUSTOMER.name())) {
            loginCustomer(showProgress);
        } else {
            // A Handler made without a looper posts to the current thread's looper, the main
            // thread here, so the navigation runs there 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    openStartupPage();
                    finish();
                }
            }, 3000L);
        }
    }


    private void loginWithDriver(boolean showProgress) {
        try {
            // Credentials come from preferences stored by an earlier login and are set on the
            // returned model before it is saved again.
            String email = AppUtils.getInstance().getStringFromUserDefaults(this, "email");
            String password = AppUtils.getInstance().getStringFromUserDefaults(this, "password");
            final retrofit2.Call call = ApiClient.getClient().create(APIInterface.class)
                    .getDriverLoginResponse(new AccountRequest(email, password,
                            "android",
                            AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken"),
                            Build.MODEL, "2.60"));

            APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {

                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    // Status 1 is success; any other status deletes the unfinished order and opens
                    // the startup page.
                    if (response.getStatus().intValue() == 1) {
                        try {
                            Driver driverLoginModel = ((DriverLoginResponse)
                                    response).getDriverLoginModel();
                            driverLoginModel.setEmail(email);
                            driverLoginModel.setPassword(password);
                            AppUtils.getInstance().saveLoginPreferencesDriver(SplashScreen.this, driverLoginModel);
                            // Home requires all three conditions: personal info verified, vehicle
                            // info verified, and a background check equal to ACCEPT. Any other
                            // combination opens verification.
                            if (driverLoginModel.getPersonalInfoVerified() && driverLoginModel.getVehicleInfoVerified() && "ACCEPT".equals(driverLoginModel.getBackgroundCheck())) {
                                //  homepage purpose
                                Intent intent = new Intent(SplashScreen.this, HomeActivityDriver.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The two branches store the model under keys that differ in case:
                                // DriverLoginModel here and driverLoginModel below.
                                intent.putExtra("DriverLoginModel", driverLoginModel);
                                // Order extras from a push are forwarded only when handleFromPush
                                // found an OrderNumber.
                                if (orderNumber != -1) {
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderNumber", orderNumber);
                                }
                                startActivity(intent);
                                finish();
                            } else {
                                //  verification purpose
                                Intent intent = new Intent(SplashScreen.this, VerificationActivityDriver.class);
                                intent.putExtra("driverLoginModel", driverLoginModel);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.splashContentLayout.buttonRetry.setVisibility(View.VISIBLE);
                        }

                    } else {
                        openStartupPage();
                        finish();
                    }

                }
            }, showProgress, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loginCustomer(boolean showProgress) {
        try {

            String email = AppUtils.getInstance().getStringFromUserDefaults(this, "email");
            String password = AppUtils.getInstance().getStringFromUserDefaults(this, "password");
            // Unlike the driver request, this one sends no device model or version value, and no
            // connectivity check comes before it.
            final retrofit2.Call call = ApiClient.getClient().create(APIInterface.class).getLoginResponse(new AccountRequest(email, password,
                    "android", AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken")));
            APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    if (response.getStatus().intValue() == 1) {
                        User loginUserModel = ((UserResponse) response).getUserModel();
                        loginUserModel.setEmail(email);
                        loginUserModel.setPassword(password);
                        AppUtils.getInstance().saveLoginPreferencesUser(SplashScreen.this, loginUserModel);
                        // A non-null BTCustomerId sends the user to OrderActivity. Otherwise an
                        // enabled user goes to PaymentActivity, and a disabled user sees a dialog
                        // that cannot be cancelled.
                        if (loginUserModel.getBTCustomerId() != null) {
                            Intent i = new Intent(SplashScreen.this, OrderActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Carries the push flag and both card-expiry flags from the login
                            // response to OrderActivity.
                            i.putExtra("isCalledFromCache", isCalledFromCache);
                            i.putExtra(Constants.IS_DEFAULT_CARD_EXPIRED, loginUserModel.getDefaultCardExpired());
                            i.putExtra(Constants.IS_DEFAULT_CARD_EXPECTED_TO_EXPIRED, loginUserModel.getCardExpectedToExpire());
                            if (orderNumber != -1) {
                                i.putExtra("orderId", orderId);
                                i.putExtra("orderNumber", orderNumber);
                            }
                            startActivity(i);
                            finish();
                        } else if (loginUserModel.getIsEnabled()) {
                            Intent i = new Intent(SplashScreen.this, PaymentActivity.class);
                            i.putExtra(Constants.PAYMENTOPENEDFROM, 0);
                            startActivity(i);
                            finish();
                        } else {
                            // if user disabled just logout
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this, R.style.MyAlertDialogStyle);
                            builder.setTitle("");
                            builder.setMessage(R.string.disabledUser);
                            // Not cancellable, so OK is the only way out; it leads to the startup
                            // page, which also finishes this activity.
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openStartupPage();
                                }
                            });
                            builder.show();
                        }

                    } else {
                        // openStartupPage finishes the activity itself, so no separate finish call
                        // is needed here.
                        openStartupPage();
                    }
                }

            }, showProgress, true);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Deletes any stored unfinished order before opening MainActivity, so the startup flow begins
     * without one, and then closes the splash screen.
     */
    void openStartupPage() {
        UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
        unfinishedOrderManage.deleteUnfinishedOrder(this);
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(retryNetworkCall);
    }

    private void setBinding() {
        // Inflates the layout through data binding and gives it the RetryViewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        // ViewModelProviders.of(this) returns the same instance across configuration changes of
        // this activity, along with its LiveData.
        viewModel = ViewModelProviders.of(this).get(RetryViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void handleClickListener() {
        // With this activity as owner, events are delivered only while it is at least started; a
        // "1" reruns login with progress shown.
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String buttonClicked) {
                if (buttonClicked.equals("1")) {
                    loginUser(true);
                }
            }
        });
    }


    private void handleFromPush() {

        // OrderNumber takes precedence, and a type extra counts only when OrderNumber is absent.
        // OrderId is read alongside it and is null if missing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("OrderNumber")) {
                orderNumber = getIntent().getExtras().getInt("OrderNumber");
                orderId = getIntent().getExtras().getString("OrderId");
            } else if (getIntent().getExtras().containsKey("type")) {
                isCalledFromCache = false;
            }
        }
    }
}
