/*
 * Driver screen that asks for an email address and requests a password reset from the server. A
 * tap on the reset button goes through checkValidation, which marks the field and stops on an
 * empty or badly formed address, and calls the API only otherwise. When the server answers with
 * status 1, a dialog shows its message and OK leaves the screen; the listener ignores any other
 * status. Toolbar setup runs from onCreate and again on every onStart.
 */
package com.brinetec.driver.account.acivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;

public class ForgotPasswordActivityDriver extends AppCompatActivity {

    @BindView(R.id.buttonResetPassword)
    Button buttonResetPassword;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must come before initViews, which uses the bound toolbar and email field.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setToolBar();
        buttonResetPassword.setBackgroundResource(R.drawable.drawable_rectangle_green_background);
    }

    private void initViews(){
        setToolBar();
        // The watcher receives the field it watches.
        emailEditText.addTextChangedListener(new OnTextWatcher(emailEditText));
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.forgot_password);
        toolbar.setBackgroundResource(R.color.colorGreen);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @OnClick
    void onViewClick(){
        checkValidation();
    }

    private void checkValidation() {

        // 10dp converted to pixels
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 10dp to pixels, rounded to nearest: density 3.0 gives 30.5, truncated to 30.
        int px = (int) (10 * metrics.density + 0.5f);

        String emailAddress = emailEditText.getText().toString();

        // Empty input is marked with no message. A non-empty address must fully match the platform
        // email pattern, so "driver@" fails and shows the valid-email snackbar.
        if (TextUtils.isEmpty(emailAddress)) {
            AppUtils.getInstance().setErrorBackground(px, emailEditText);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            AppUtils.getInstance().setErrorBackground(px, emailEditText);
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootLayout, getString(R.string.valid_email));
        } else {
            apiForgotPassword();
        }
    }

    private void apiForgotPassword() {
        // Uses the plain client without extra headers; the request carries only the typed email.
        APIInterface apiClient = ApiClient.getClient().create(APIInterface.class);
        retrofit2.Call<JsonObjectResponse> apiCall = apiClient.getForgotPasswordDriver(new AccountRequest(emailEditText.getText().toString()));
        APIMethod.getInstance().retrofitMethods(apiCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                // Only status 1 opens the dialog.
                if (response.getStatus() == 1){
                    setMessageDialog(response.getMessage());

                }
            }
        },true);
    }

    private void setMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        // OK goes through onBackPressed, which here also calls finish.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                onBackPressed();
            }
        });
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
