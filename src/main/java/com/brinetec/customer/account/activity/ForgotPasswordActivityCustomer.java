/*
 * Lets a customer ask for a password reset by email. The view model's button LiveData, and
 * onViewsClick when the companion binder is attached, both lead to checkValidation.
 * checkValidation requires a non-empty, well-formed email before apiForgotPassword sends it. Only
 * a status of 1 shows the server message in a dialog whose OK button leaves the screen; other
 * statuses get no visible reaction here.
 */
package com.brinetec.customer.account.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.databinding.ResetPasswordBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import retrofit2.Call;

public class ForgotPasswordActivityCustomer extends AppCompatActivity {

    private ResetPasswordBinding binding;
    private ResetPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setBinding must run first, because handleClickListener and initViews use binding and
        // viewModel.
        setBinding();
        handleClickListener();
        initViews();
    }

    private void initViews() {
        setToolBar();
        // The email field gets the plain OnTextWatcher, not the white-background variant used on
        // the change-password screen.
        binding.emailEditText.addTextChangedListener(new OnTextWatcher(binding.emailEditText));

    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbarTitle.setText(R.string.forgot_password);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Called by the debounced listener in ForgotPasswordActivityCustomer_ViewBinding for the reset
     * button, and it runs the same validation as the LiveData path.
     */
    @OnClick
    void onViewsClick(View view) {
        checkValidation();
    }

    private void checkValidation() {
        // 10dp converted to pixels and rounded, the same as on the other account screens.
        final int BUTTON_ROUND = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);

        // An empty email only marks the field; a malformed one also shows the valid-email
        // snackbar.
        if (TextUtils.isEmpty(viewModel.email)) {
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.emailEditText);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(viewModel.email).matches()) {
            AppUtils.getInstance().setErrorBackground(BUTTON_ROUND, binding.emailEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), binding.rootLayout, getString(R.string.valid_email));
        } else {
            apiForgotPassword();
        }
    }


    private void apiForgotPassword() {
        // Uses getClient without headers, because the user is not signed in on this screen.
        APIInterface APIService = ApiClient.getClient().create(APIInterface.class);
        // The request is built with the one-argument AccountRequest constructor, so only the email
        // is set.
        Call<JsonObjectResponse> callAPI = APIService.getForgotPasswordResponse(new AccountRequest(viewModel.email));

        APIMethod.getInstance().retrofitMethods(callAPI, ForgotPasswordActivityCustomer.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                // Any status other than 1 is ignored: no dialog appears and the screen stays open.
                if (response.getStatus() == 1) {
                    setMessageDialog(response.getMessage());
                }
            }
        }, true);
    }

    private void setMessageDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // This dialog is cancelable, so dismissing it with Back keeps the screen open; only OK
        // leaves through onBackPressed.
        alertDialog.setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                }).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }


    private void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        viewModel = ViewModelProviders.of(this).get(ResetPasswordViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void handleClickListener() {
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String buttonId) {
                // Only "buttonResetPassword" triggers validation.
                if (buttonId.equals("buttonResetPassword")) {
                    checkValidation();
                }
            }
        });
    }

}
