/*
 * Signs a customer in with email and password. If no device token is stored, onCreate asks
 * Firebase Messaging for one and saves it under "deviceToken" so the login request can send it.
 * Button ids from the view model's LiveData either run checkValidations or open the
 * forgot-password or terms screens. A successful login saves the user and opens either
 * OrderActivity or PaymentActivity. finishAffinity then removes this screen and those below it.
 */
package com.brinetec.customer.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.commactivites.TermsPrivacy;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.User;
import com.brinetec.customer.account.model.UserResponse;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.databinding.LoginBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import retrofit2.Call;

public class LoginActivityCustomer extends AppCompatActivity {

    private LoginViewModel loginCustomerVM;
    private LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding();
        handleClickListener();
        // The token fetch is asynchronous. The request reads "deviceToken" only when login is
        // pressed, so it sends whatever is stored at that moment. If the fetch has not finished,
        // that is the stored value that triggered the fetch.
        if (AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken").equalsIgnoreCase((""))) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                // When the fetch fails, nothing is saved, so the next onCreate
                                // tries again.
                                Log.w("", "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            String token = task.getResult();
                            AppUtils.getInstance().savePreferences(LoginActivityCustomer.this, "deviceToken", token);
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar is set up in onStart, so it is applied again every time the activity becomes
        // visible.
        setToolBar();
    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbar.setBackgroundResource(R.color.colorBackground);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home arrow finishes the activity, and the item is still passed on to super.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void checkValidations() {
        final int BUTTON_ROUND = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        try {
            // Checks run in this order: empty email, malformed email, empty password. The first
            // failure marks its field, and no request is sent.
            if (loginCustomerVM.email.isEmpty())
                AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.emailEditText);
            else if (!Patterns.EMAIL_ADDRESS.matcher(loginCustomerVM.email).matches()) {
                AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.emailEditText);
                AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.valid_email));
            } else if (loginCustomerVM.password.isEmpty()) {
                // Resets the email field to its normal background, because an earlier attempt may
                // have marked it while the email now passes.
                binding.emailEditText.setBackgroundResource(R.drawable.drawable_edit_text_background);
                AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.passwordEditText);
            } else {
                APIInterface APIService = ApiClient.getClient().create(APIInterface.class);
                // The request carries the email, the password, the platform "android" and the
                // stored device token.
                AccountRequest loginRequest = new AccountRequest(loginCustomerVM.email, loginCustomerVM.password, "android", AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken"));
                Call<UserResponse> callAPI = APIService.getLoginResponse(loginRequest);

                APIMethod.getInstance().retrofitMethods(callAPI, LoginActivityCustomer.this, new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse response) {
                        if (response.getStatus() == 1) {
                            // The response is cast to UserResponse to reach the user model.
                            User userModel = ((UserResponse) response).getUserModel();
                            // The email and password from the form are set on the user model
                            // before it is saved, so the saved login preferences include them.
                            userModel.setEmail(loginCustomerVM.email);
                            userModel.setPassword(loginCustomerVM.password);
                            AppUtils.getInstance().saveLoginPreferencesUser(LoginActivityCustomer.this, userModel);
                            Intent intent;
                            // The user's getBTCustomerId decides the next screen. A non-null value
                            // opens OrderActivity with PAYMENTOPENEDFROM 1 plus the two
                            // card-expiry flags. A null value opens PaymentActivity with
                            // PAYMENTOPENEDFROM 0.
                            if (userModel.getBTCustomerId() != null) {
                                intent = new Intent(LoginActivityCustomer.this, OrderActivity.class);
                                intent.putExtra(Constants.PAYMENTOPENEDFROM, 1);
                                intent.putExtra(Constants.IS_DEFAULT_CARD_EXPIRED, userModel.getDefaultCardExpired());
                                intent.putExtra(Constants.IS_DEFAULT_CARD_EXPECTED_TO_EXPIRED, userModel.getCardExpectedToExpire());

                            } else {
                                intent = new Intent(LoginActivityCustomer.this, PaymentActivity.class);
                                intent.putExtra(Constants.PAYMENTOPENEDFROM, 0);
                            }
                            startActivity(intent);
                            // finishAffinity clears this activity and those below it in the task,
                            // so Back from the next screen does not return to login.
                            finishAffinity();
                        }
                    }
                }, true, false);
            }
        } catch (Exception e) {
            // Any exception thrown while validating or building the request is printed, and the
            // screen stays as it is.
            e.printStackTrace();
        }
    }

    private void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginCustomerVM = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setViewModel(loginCustomerVM);
    }

    private void handleClickListener() {
        loginCustomerVM.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String buttonId) {
                // Unknown button ids fall through the switch and do nothing.
                switch (buttonId) {
                    case "buttonLogin":
                        // Hides the keyboard before validating, so snackbars and marked fields
                        // stay visible.
                        AppUtils.getInstance().hideKeyboardFrom(LoginActivityCustomer.this, binding.emailEditText);
                        checkValidations();
                        break;

                    case "forgotPasswordButton":
                        startActivity(new Intent(LoginActivityCustomer.this, ForgotPasswordActivityCustomer.class));
                        break;

                    case "termsServicesButton":
                        startActivity(new Intent(LoginActivityCustomer.this, TermsPrivacy.class));
                        break;
                }
            }
        });
    }


}
