/*
 * Runs the driver sign-in screen. It binds the email and password fields and checks them locally.
 * It then sends a login request that carries the device's push-messaging token and the device
 * model. On a status of 1 it saves the returned driver with the typed credentials and opens either
 * the home screen or the verification screen, clearing the task. Separately, it fetches a push
 * token when none is stored, and asks for fine location permission on each resume, closing the
 * screen if that permission is denied.
 */
package com.brinetec.driver.account.acivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.commactivites.TermsPrivacy;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;

import java.util.List;

public class LoginActivityDriver extends AppCompatActivity {

    /*Widgets*/
    @BindView(R.id.buttonLogin) Button loginButton;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rootLayout) RelativeLayout rootLayout;
    /**
     * Bound in layout order, so index 0 is the email field and index 1 the password field; login
     * reads the fields by these positions.
     */
    @BindViews({R.id.emailEditText,R.id.passwordEditText}) List<EditText> editTextFields;

    /*VARIABLES*/
    private String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run after setContentView so the bound views exist, and before setToolBar and the
        // button styling, which use those fields.
        ButterKnife.bind(this);
        setToolBar();

        //Setting button background
        loginButton.setBackgroundResource(R.drawable.drawable_rectangle_green_background);

        {
            // A push token is fetched only while the stored deviceToken text is blank; once a
            // token has been saved, later launches skip this request.
            if(AppUtils.getInstance().getStringFromUserDefaults(this,"deviceToken").equalsIgnoreCase("")){
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // On failure nothing is saved, so the next creation of this screen
                                // tries again.
                                if (!task.isSuccessful()) {
                                    Log.w("", "Fetching FCM registration token failed", task.getException());
                                    return;
                                }
                                // Get new FCM registration token
                                String token = task.getResult();
                                Log.e("Loginactivity Driver","FCM registration token received");
                                // The token is stored asynchronously; a login sent before this
                                // callback runs carries whatever deviceToken value was stored at
                                // that moment.
                                AppUtils.getInstance().savePreferences(LoginActivityDriver.this,"deviceToken",token);
                            }
                        });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*
     * Requests the location permission if it has not been granted yet
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so while the permission is not granted the user is asked again
            // each time the screen comes back to the front.
            if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{mPermission}
                        , 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Closes the screen when the location permission is denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // A single granted result leaves the screen open with nothing else to do.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else if (grantResults.length > 0) {
                // Any denial closes the screen. When the system will no longer show the dialog on
                // Android 6.0 and later, a toast first points the user to Settings. An empty
                // result array leaves the screen open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                    Toast.makeText(this, "Go to Settings and Grant the Location Permission to use Application.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /*
     * configuring toolbar with required changes and features
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, which is
        // why the calls come in this order.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundResource(R.color.colorBackground);
    }

    /*
     * Overriding the OnOptionItemSelected for the backFuntionality
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow just closes this screen; the item is still passed on to the
                // superclass afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     *  Implementing onClicks using method binding
     */
    @butterknife.OnClick({R.id.buttonLogin, R.id.forgotPasswordButton,R.id.termsServicesButton})
    void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLogin:
                // Hides the keyboard before validation and the request begin.
                AppUtils.getInstance().hideKeyboardFrom(this, v);
                login();
                break;

            case R.id.forgotPasswordButton:
                startActivity(new Intent(this, ForgotPasswordActivityDriver.class));
                break;

            case R.id.termsServicesButton:
                startActivity(new Intent(this, TermsPrivacy.class));
                break;
        }
    }

    /*
     * implementing functionality to initiate Login functionality
     */
    private void login() {

        // Converts 10 dp to whole pixels, rounding to nearest: at density 2.0, 10 × 2.0 + 0.5 =
        // 20.5 truncates to 20; at density 1.5 it gives 15.
        final int errorBackgroundBorder = (int) ((10 * getResources().getDisplayMetrics().density) + 0.5f);

        try {
            // The email is lowercased before it is validated and sent; the password is sent
            // exactly as typed, spaces included.
            String emailId = editTextFields.get(0).getText().toString().toLowerCase();
            String password = editTextFields.get(1).getText().toString();

            // Checks stop at the first failure. An empty email only gets an error border, a
            // malformed email also shows a snackbar, and the password is looked at only once the
            // email passes.
            if (emailId.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(0));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(0));
                AppUtils.getInstance().showSnackBar(getApplicationContext(), rootLayout, getString(R.string.valid_email));
            } else if (password.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(1));
            } else {
                // The request body carries the platform name, the stored push token, the device
                // model and a fixed version string along with the credentials.
                Call driverLoginResponseCall = ApiClient.getClient().create(APIInterface.class)
                        .getDriverLoginResponse(new AccountRequest(emailId, password,"android",
                                AppUtils.getInstance().getStringFromUserDefaults(LoginActivityDriver.this,"deviceToken"),
                                Build.MODEL,"2.60"));

                APIMethod.getInstance().retrofitMethods(driverLoginResponseCall, LoginActivityDriver.this, new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse response) {
                        int code = response.getStatus();
                        // Only status 1 moves on; any other status leaves the user on this screen
                        // with the fields as they were.
                        if (code == 1) {
                            // Save Login details into the sharedPreference and Navigate to home screen

                            try {
                                final Driver driver = ((DriverLoginResponse) response).getDriverLoginModel();
                                // The saved email is the field text as typed, not the lowercased
                                // value that was sent to the server.
                                driver.setEmail(editTextFields.get(0).getText().toString());
                                driver.setPassword(editTextFields.get(1).getText().toString());
                                // Save driver information in sharedPreference
                                AppUtils.getInstance().saveLoginPreferencesDriver(LoginActivityDriver.this,driver);

                                // Home needs both verification flags true and a background check
                                // of exactly "ACCEPT". A null check result fails equals without
                                // throwing and routes the driver to verification.
                                if (driver.getPersonalInfoVerified() && driver.getVehicleInfoVerified()
                                        && "ACCEPT".equals(driver.getBackgroundCheck())){
                                    Intent homeActivity = new Intent(LoginActivityDriver.this, HomeActivityDriver.class);
                                    // This key is capitalised differently from the one given to
                                    // the verification screen, so each receiver must read its own
                                    // key.
                                    homeActivity.putExtra("DriverLoginModel",driver);
                                    homeActivity.putExtra("isCalledFromCache",false);
                                    startActivity(homeActivity);
                                    // finishAffinity closes this activity and those below it in
                                    // the task, so Back from the next screen does not return to
                                    // login.
                                    finishAffinity();
                                }else{
                                    Intent intent = new Intent(LoginActivityDriver.this,VerificationActivityDriver.class);
                                    intent.putExtra("driverLoginModel",driver);
                                    startActivity(intent);
                                    finishAffinity();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
