/*
 * Runs customer sign-up. Form text is read from a bound RegisterViewModel and validated field by
 * field. It is then sent to the register API and, on success, used at once to log in with the same
 * email and password. Button events arrive as strings through the view model's LiveData and are
 * dispatched in handleClickListener. The option list behind the hearAboutEzer field is fetched
 * from the server once, cached with an added "Other" entry and edited in RegisterOptionsActivity,
 * whose text and position come back through onActivityResult. An FCM device token is fetched
 * asynchronously at startup and sent with both the register and login requests.
 */
package com.brinetec.customer.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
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
import com.brinetec.customer.account.model.HearAboutEzerResponse;
import com.brinetec.customer.account.model.RegisterOption;
import com.brinetec.customer.account.model.User;
import com.brinetec.customer.account.model.UserResponse;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.databinding.RegisterFormBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterActivityCustomer extends AppCompatActivity {

    private RegisterFormBinding binding;
    private RegisterViewModel viewModel;
    /**
     * Options for the hearAboutEzer picker; it stays empty until optionApi succeeds, and
     * handleClickListener uses that emptiness to decide whether to fetch or reuse the list.
     */
    List<RegisterOption> optionsList;
    /**
     * Snapshot of the form taken by checkValidations; callRegisterAPI and apiLogin read these
     * fields, not the view model, so they send the values that passed validation. deviceToken
     * stays null until the FCM request succeeds.
     */
    private String firstName, lastName, email, cellPhone, password, ezerQA, deviceToken;
    /**
     * Last choice returned by RegisterOptionsActivity; empty text and position -1 mean nothing
     * chosen yet. Both are passed back to that screen so it can reopen on the same choice.
     */
    String rbValue = "";
    int rbPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: handleClickListener and initViews both use the binding and view model it
        // creates.
        setBinding();
        handleClickListener();
        initViews();
    }

    private void initViews() {
        setToolBar();
        optionsList = new ArrayList<>();
        binding.firstNameEditText.addTextChangedListener(new OnTextWatcher(binding.firstNameEditText));
        binding.lastNameEditText.addTextChangedListener(new OnTextWatcher(binding.lastNameEditText));
        binding.emailEditText.addTextChangedListener(new OnTextWatcher(binding.emailEditText));
        binding.phoneEditText.addTextChangedListener(new OnTextWatcher(binding.phoneEditText));
        binding.passwordEditText.addTextChangedListener(new OnTextWatcher(binding.passwordEditText));
        binding.confirmPasswordEditText.addTextChangedListener(new OnTextWatcher(binding.confirmPasswordEditText));
        // The token arrives asynchronously. If registration is submitted before it arrives, or if
        // the request fails, deviceToken is still null when it goes into the requests.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("", "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            Log.e("Device Token", "Token" + task.getResult());
            deviceToken = task.getResult();
        });
    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbar.setBackgroundResource(R.color.colorBackground);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the server options, appends a local "Other" entry with an empty value, then opens
     * the picker. On a status other than 1 nothing is added, so the next tap on the field fetches
     * again.
     */
    private void optionApi() {
        retrofit2.Call response =
                ApiClient.getClient().create(APIInterface.class).getCustomRegisterOptions();
        APIMethod.getInstance().retrofitMethods(response, RegisterActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    optionsList.addAll(Arrays.asList(((HearAboutEzerResponse) jsonObjectResponse).getHearAboutEzerModels()));
                    // "Other" is always the last entry; onActivityResult depends on that position
                    // to store the typed text.
                    optionsList.add(new RegisterOption("Other", "", false));
                    openRegisterOptions();
                }
            }
        }, true);
    }

    /**
     * Passes the list, the prior text and the prior position in a Bundle nested under "arrayList",
     * plus a userType extra; request code 101 is matched in onActivityResult.
     */
    private void openRegisterOptions() {
        Intent intent = new Intent(RegisterActivityCustomer.this, RegisterOptionsActivity.class);
        Bundle args = new Bundle();
        args.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) optionsList);
        args.putString("rbValue", rbValue);
        args.putInt("rbPosition", rbPosition);
        intent.putExtra("arrayList", args);
        intent.putExtra("userType", "CustomerDetail");
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterOptionsActivity returns RESULT_OK both for a pick and for its toolbar back
        // button, which sends back the choice it was opened with.
        if (resultCode == RESULT_OK && requestCode == 101) {
            rbValue = data.getStringExtra("rbValue");
            // Empty text restores the placeholder string, which checkValidations treats as
            // unanswered.
            if (rbValue.trim().equals("")) {
                binding.hearAboutEzer.setText(R.string.hear_about_ezer);
            } else {
                binding.hearAboutEzer.setText(rbValue);
            }

            rbPosition = data.getIntExtra("rbPosition", -1);
            // Marks only the returned position as selected; a position of -1 clears every flag.
            for (int i = 0; i < optionsList.size(); i++) {
                if (rbPosition == i) {
                    optionsList.get(i).setSelected(true);
                } else {
                    optionsList.get(i).setSelected(false);
                }
            }
            // Stores the returned text only when the last entry, the appended "Other", was picked.
            // Example: 5 server options plus "Other" give size 6, so rbPosition 5 matches and
            // index 5 gets the text.
            if (optionsList.size() == rbPosition + 1)
                optionsList.get(rbPosition).setValue(rbValue);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, marking only that field. The
     * register API is called only when every check passes.
     */
    private void checkValidations() {
        int paddingPixel = 10;
        float density = getResources().getDisplayMetrics().density;
        // Scales 10 by screen density and rounds half up; for example, density 2.625 gives
        // (int)(26.25 + 0.5) = 26.
        int paddingDp = (int) (paddingPixel * density + 0.5f);
        firstName = viewModel.fName;
        lastName = viewModel.lName;
        email = viewModel.email;
        cellPhone = viewModel.phone;
        password = viewModel.createPassword;
        String confirmPassword = viewModel.confirmPassword;
        // Read from the view rather than the view model, so it holds either the placeholder text
        // or the chosen option.
        ezerQA = binding.hearAboutEzer.getText().toString();
        if (TextUtils.isEmpty(firstName)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.firstNameEditText);
        } else if (firstName.length() < 2) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.first_name_length_error));
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.firstNameEditText);
            binding.firstNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(lastName)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.lastNameEditText);
        } else if (lastName.length() < 2) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.last_name_length_error));
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.lastNameEditText);
            binding.lastNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(email)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.emailEditText);
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
                || !AppUtils.getInstance().checkIFValidEmail(email)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.emailEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.valid_email));
        } else if (TextUtils.isEmpty(cellPhone)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.phoneEditText);
        } else if (cellPhone.length() < 14) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.phoneEditText);
        } else if (TextUtils.isEmpty(password)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.passwordEditText);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.confirmPasswordEditText);
        } else if (password.length() < 6) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.passwordEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.password_length));
        } else if (!password.equals(confirmPassword)) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.confirmPasswordEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.confirm_password_not_matched));
        } else if (!AppUtils.getInstance().passwordValidation(password)) {
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), binding.rootLayout, getString(R.string.password_special_character_validations_message));
        } else if (ezerQA.equalsIgnoreCase(getString(R.string.hear_about_ezer))) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.hearAboutEzer);
        } else {
            callRegisterAPI();
        }
    }

    /**
     * Sends the validated snapshot and device token, with an empty string in the one slot this
     * form does not collect. Status 1 chains straight into apiLogin.
     */
    private void callRegisterAPI() {
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        retrofit2.Call<JsonObjectResponse> response = apiInterface.registerCustomer(new AccountRequest(
                email, password, firstName, lastName, cellPhone,
                "", deviceToken, ezerQA));
        APIMethod.getInstance().retrofitMethods(response, RegisterActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    apiLogin();
                }
            }
        }, true, false);
    }

    /**
     * Logs in with the credentials just registered and stores the returned user with the email and
     * password set back on it. It then replaces the task with the next screen.
     */
    private void apiLogin() {
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        retrofit2.Call response = apiInterface.getLoginResponse(new AccountRequest(
                email, password, "android", deviceToken));

        APIMethod.getInstance().retrofitMethods(response, RegisterActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    User userModel = ((UserResponse) jsonObjectResponse).getUserModel();
                    userModel.setEmail(email);
                    userModel.setPassword(password);
                    AppUtils.getInstance().saveLoginPreferencesUser(RegisterActivityCustomer.this, userModel);
                    Intent intent;
                    // A user that already has a BTCustomerId goes to OrderActivity with
                    // PAYMENTOPENEDFROM 1; otherwise the user goes to PaymentActivity with 0.
                    if (userModel.getBTCustomerId() != null) {
                        intent = new Intent(RegisterActivityCustomer.this, OrderActivity.class);
                        intent.putExtra(Constants.PAYMENTOPENEDFROM, 1);
                    } else {
                        intent = new Intent(RegisterActivityCustomer.this, PaymentActivity.class);
                        intent.putExtra(Constants.PAYMENTOPENEDFROM, 0);
                    }
                    startActivity(intent);
                    // Closes this activity and the ones below it in the task, so back does not
                    // return to sign-up.
                    finishAffinity();
                }
            }
        }, true);
    }

    private void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_customer);
        // Scoped to this activity, so the same model instance, and with it the form text, survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void handleClickListener() {
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                // The event strings must match those the view model posts; an unknown event does
                // nothing.
                switch (event) {
                    case "buttonRegister":
                        checkValidations();
                        break;
                    case "termsServicesButton":
                        startActivity(new Intent(RegisterActivityCustomer.this, TermsPrivacy.class));
                        break;
                    case "hearAboutEzer":
                        // Reuses the cached list when present so the picker keeps its selection
                        // flags; otherwise it fetches first.
                        if (optionsList.size() > 0)
                            openRegisterOptions();
                        else optionApi();
                        break;
                }
            }
        });
    }
}
