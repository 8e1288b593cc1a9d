/*
 * Lets a signed-in customer change their password. The screen binds a ChangePasswordViewModel to
 * the layout, and the view model's button-click LiveData drives changePassword. That method checks
 * the three fields in a fixed order and calls the server only when every check passes. A non-zero
 * server status stores the new password in preferences and shows a dialog whose OK button leaves
 * the screen. A zero status only shows the server message as a toast and keeps the screen open.
 */
package com.brinetec.customer.account.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.databinding.ChangePasswordBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcherForWhiteBackground;
import com.ezerapp.R;
import retrofit2.Call;

public class ChangePasswordCustomer extends AppCompatActivity {

    private ChangePasswordViewModel viewModel;
    private ChangePasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // ViewModelProviders keeps the same view model across configuration changes, so the typed
        // passwords survive a rotation.
        viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        binding.setViewModel(viewModel);
        // Must run after the view model is assigned, because it observes the view model's
        // LiveData.
        handleClickListener();
        setToolBar();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The watchers are attached in onStart, after onCreate has created the binding, and each
        // one is given the field it watches.
        binding.currentPasswordEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.currentPasswordEditText));
        binding.newPasswordEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.newPasswordEditText));
        binding.confirmPasswordEditText.addTextChangedListener(new OnTextWatcherForWhiteBackground(binding.confirmPasswordEditText));
    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbarTitle.setText(R.string.change_password);

        // The navigation arrow goes through onBackPressed, which also calls finish.
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void callChangePasswordAPI() {
        // Uses the client built with headers from this context, unlike the login and
        // forgot-password calls, which use getClient.
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest request = new AccountRequest();
        // The customer id comes from the "customerId" preference, not from the form.
        request.setCustomerId(AppUtils.getInstance().getStringFromUserDefaults(this, "customerId"));
        // Both passwords are trimmed before sending, which matches the trimmed checks in
        // changePassword.
        request.setPassword(viewModel.newPassword.trim());
        request.setOldPassword(viewModel.oldPassword.trim());
        Call<JsonObjectResponse> call = apiInterface.changeClientPassword(request);


        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                // Status 0 is the only failure case handled here; any other status counts as
                // success.
                if (response.getStatus() == 0) {
                    AppUtils.getInstance().showToast(ChangePasswordCustomer.this, response.getMessage());
                } else {
                    // The trimmed new password replaces the stored "password" preference before
                    // the dialog appears.
                    AppUtils.getInstance().savePreferences(ChangePasswordCustomer.this, "password", viewModel.newPassword.trim());
                    setMessageDialog(response.getMessage());
                }
            }
        }, true);

    }


    private void setMessageDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // setCancelable(false) leaves OK as the only way to close the dialog, so the user always
        // ends up leaving the screen through onBackPressed.
        alertDialog.setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }


    private void handleClickListener() {
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String buttonId) {
                // Only the "buttonChangePassword" id starts validation; any other id is ignored.
                if (buttonId.equals("buttonChangePassword")) {
                    changePassword();
                }
            }
        });
    }

    private void changePassword() {

        AppUtils.getInstance().hideKeyboardFrom(this, binding.currentPasswordEditText);
        // Converts 10dp to pixels and rounds to the nearest whole number. For example, density 2.0
        // gives 10*2+0.5=20.5, which becomes 20, and density 1.5 gives 15.5, which becomes 15.
        final int BUTTON_ROUND = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);

        // The first failing check wins, and only its field is marked. The order is: empty old
        // password, empty new, empty confirm, new shorter than 6, mismatch, then
        // passwordValidation. For example, a new password of "abc " trims to "abc", length 3, so
        // the new field is marked and the length snackbar is shown.
        if (TextUtils.isEmpty(viewModel.oldPassword))
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.currentPasswordEditText);
        else if (TextUtils.isEmpty(viewModel.newPassword.trim()))
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.newPasswordEditText);
        else if (TextUtils.isEmpty(viewModel.confirmPassword.trim()))
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.confirmPasswordEditText);
        else if (viewModel.newPassword.trim().length() < 6) {
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.newPasswordEditText);
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), binding.rootLayout, getString(R.string.password_length_validation));
        } else if (!viewModel.newPassword.trim().equals(viewModel.confirmPassword.trim())) {
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.confirmPasswordEditText);
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), binding.rootLayout, getString(R.string.confirm_password_not_matched));
        } else if (!AppUtils.getInstance().passwordValidation(viewModel.newPassword)) {
            // passwordValidation receives the untrimmed new password, while the earlier checks use
            // the trimmed one.
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), binding.rootLayout, getString(R.string.password_special_character_validations_message));
        } else {
            callChangePasswordAPI();
        }

    }


}
