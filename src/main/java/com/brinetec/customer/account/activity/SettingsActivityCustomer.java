/*
 * Lets a signed-in customer view and edit first name, last name, email and mobile number. On start
 * it loads the details from the server using the customer id kept in the "EzerPreferences"
 * SharedPreferences, shows them, and writes them back to those preferences. A save event from the
 * view model runs the validations and, only if they all pass, sends the update; on success it
 * stores the same values in the preferences. Names and email live in SettingsViewModel's
 * observable fields, while the mobile number is read and written directly on its view.
 */
package com.brinetec.customer.account.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.User;
import com.brinetec.customer.account.model.UserResponse;
import com.brinetec.databinding.AccountDetailBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcherForWhiteBackground;
import com.ezerapp.R;

public class SettingsActivityCustomer extends AppCompatActivity {

    private AccountDetailBinding binding;
    private SettingsViewModel viewModel;
    private String customerId;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_customer);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_customer);
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        binding.setViewModel(viewModel);
        handleClickListener();
        initViews();
        // Must follow initViews, which assigns the sharedPreferences this call reads the customer
        // id from.
        getCustomerDetails();
    }

    private void initViews() {
        ButterKnife.bind(this);
        setToolBar();
        sharedPreferences = getSharedPreferences("EzerPreferences", MODE_PRIVATE);
        binding.firstNameEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.firstNameEditText));
        binding.lastNameEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.lastNameEditText));
        binding.emailEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.emailEditText));
        binding.mobileEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.mobileEditText));
    }

    /**
     * Reloads the form and customerId from the preferences. customerId is assigned only here, so
     * apiSaveDetails has it only after getCustomerDetails has succeeded.
     */
    private void setEditTextValues() {
        // Keys must match those written by savePreferences.
        String[] keys = {
                "firstName", "lastName",
                "email", "cellPhone"
        };
        viewModel.fName.set(sharedPreferences.getString(keys[0], ""));
        viewModel.lName.set(sharedPreferences.getString(keys[1], ""));
        viewModel.email.set(sharedPreferences.getString(keys[2], ""));
        binding.mobileEditText.setText(sharedPreferences.getString(keys[3], ""));
        customerId = sharedPreferences.getString("customerId", "");
    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        binding.toolbar.toolbarTitle.setText(R.string.settings);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Sends the customer id, the view-model email and names as they are, and the trimmed mobile
     * text.
     */
    private void apiSaveDetails() {
        retrofit2.Call<JsonObjectResponse> response =
                ApiClient.getClientWithHeader(this).create(APIInterface.class).updateCustomerProfile(new AccountRequest(
                        customerId, viewModel.email.get(), viewModel.fName.get(),
                        viewModel.lName.get(), binding.mobileEditText.getText().toString().trim()

                ));
        APIMethod.getInstance().retrofitMethods(response, SettingsActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    // On status 1, shows the server's message and persists the saved values; any
                    // other status leaves the preferences unchanged.
                    AppUtils.getInstance().showToast(SettingsActivityCustomer.this, jsonObjectResponse.getMessage());

                    savePreferences();
                }
            }
        }, true);
    }

    /**
     * Writes the current form values under the keys setEditTextValues reads; apply commits the
     * change asynchronously.
     */
    private void savePreferences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("firstName", viewModel.fName.get());
        editor.putString("lastName", viewModel.lName.get());
        editor.putString("email", viewModel.email.get());
        editor.putString("cellPhone", binding.mobileEditText.getText().toString().trim());
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void getCustomerDetails() {
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest request = new AccountRequest();
        // With no stored id, the request carries an empty string.
        request.setCustomerId(sharedPreferences.getString("customerId", ""));
        retrofit2.Call userDetails = apiInterface.getCustomerDetail(request);
        APIMethod.getInstance().retrofitMethods(userDetails, SettingsActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    try {
                        User userModel = ((UserResponse) jsonObjectResponse).getUserModel();

                        viewModel.fName.set(userModel.getFirstName());
                        viewModel.lName.set(userModel.getLastName());
                        viewModel.email.set(userModel.getEmail());
                        binding.mobileEditText.setText(userModel.getCellPhone());
                        // Pushes the new observable values to the views immediately instead of
                        // waiting for the next frame.
                        binding.executePendingBindings();

                        // Persists the fetched values; setEditTextValues then reads them back,
                        // which also fills customerId for later saves.
                        savePreferences();

                        setEditTextValues();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, true);
    }

    private void handleClickListener() {
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                // Only the save event is handled; any other string is ignored.
                if (event.equals("buttonSaveDetail"))
                    saveSettings();
            }
        });
    }

    /**
     * Checks run in a fixed order on trimmed values and stop at the first failure, marking only
     * that field; the update is sent only when all pass. The padding is 10 scaled by density and
     * rounded half up, e.g. 26 at density 2.625.
     */
    private void saveSettings() {
        int paddingPixel = 10;
        float density = getResources().getDisplayMetrics().density;
        int paddingDp = (int) (paddingPixel * density + 0.5f);
        if (TextUtils.isEmpty(viewModel.fName.get().trim())) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.firstNameEditText);
        } else if (viewModel.fName.get().trim().length() < 2) {
            AppUtils.getInstance().showToast(this, getString(R.string.first_name_length_error));
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.firstNameEditText);
            binding.firstNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(viewModel.lName.get().trim())) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.lastNameEditText);
        } else if (viewModel.lName.get().trim().length() < 2) {
            AppUtils.getInstance().showToast(this, getString(R.string.last_name_length_error));
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.lastNameEditText);
            binding.lastNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(viewModel.email.get().trim())) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.emailEditText);
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(viewModel.email.get().trim()).matches()) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.emailEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.valid_email));
        } else if (TextUtils.isEmpty(binding.mobileEditText.getText().toString().trim())) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.mobileEditText);
        } else if (binding.mobileEditText.getText().toString().trim().length() < 14) {
            AppUtils.getInstance().setErrorBackground(paddingDp, binding.mobileEditText);
        } else {
            apiSaveDetails();
        }
    }
}
