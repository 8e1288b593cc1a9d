/*
 * Driver screen for changing the account password: the three input fields are checked in a fixed
 * order when the button is tapped, and only input that passes every check is sent to the server.
 * The binding class fills the view fields and routes the button tap to onClick, so
 * ButterKnife.bind must run before any field is used. On a non-zero status the new password is
 * saved to preferences and a dialog shows the server message; pressing OK finishes the screen. A
 * zero status only shows a toast and keeps the screen open.
 */
package com.brinetec.driver.account.acivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcherForWhiteBackground;
import com.ezerapp.R;

import java.util.List;

public class ChangePasswordDriver extends AppCompatActivity {

    /**
     * Index order is relied on throughout: 0 is the current password, 1 the new one and 2 the
     * confirmation.
     */
    @BindViews({R.id.currentPasswordEditText, R.id.newPasswordEditText, R.id.confirmPasswordEditText})
    List<EditText> editTexts;
    @BindView(R.id.buttonChangePassword)
    Button changePassword;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_driver);
        // Must run after setContentView, since binding looks up views in the inflated layout, and
        // before setToolBar, which uses the bound toolbar, title and button.
        ButterKnife.bind(this);
        setToolBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches a watcher to each of the three fields, and each watcher is given the EditText
        // it watches.
        for(int i=0; i<editTexts.size();i++){
            editTexts.get(i).addTextChangedListener(new OnTextWatcherForWhiteBackground(editTexts.get(i)));
        }
    }

    @OnClick
    void onClick(){
        // 10dp converted to pixels
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 10dp to pixels, rounded to nearest: at density 2.0 this is 20.5, truncated to
        // 20; at 2.625 it is 26.75, giving 26.
        int px = (int) (10 * metrics.density + 0.5f);

        // Checks stop at the first failure, so only one field is marked per tap. For example, with
        // an empty confirmation and a five-character new password, only the confirmation is
        // marked; the length message appears on a later tap, once the confirmation is filled.
        if (TextUtils.isEmpty(editTexts.get(0).getText())) {
            AppUtils.getInstance().setErrorBackground(px, editTexts.get(0));
        } else if (TextUtils.isEmpty(editTexts.get(1).getText())) {
            AppUtils.getInstance().setErrorBackground(px, editTexts.get(1));
        }  else if (TextUtils.isEmpty(editTexts.get(2).getText())) {
            AppUtils.getInstance().setErrorBackground(px, editTexts.get(2));
        } else if (editTexts.get(1).getText().toString().length() < 6) {
            AppUtils.getInstance().setErrorBackground(px, editTexts.get(1));
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), rootLayout, getString(R.string.password_length_validation));
        }else if (!editTexts.get(1).getText().toString().equals(editTexts.get(2).getText().toString())) {
            AppUtils.getInstance().setErrorBackground(px, editTexts.get(2));
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), rootLayout, getString(R.string.confirm_password_not_matched));
        }  else  if(!AppUtils.getInstance().passwordValidation(editTexts.get(1).getText().toString())){
            AppUtils.getInstance().showSnackBarAtTop(getApplicationContext(), rootLayout, getString(R.string.password_special_character_validations_message));
        }else{
            callChangePasswordAPI();
        }
    }

    private void setToolBar() {
        // The custom title TextView stands in for the action bar title, and a tap on the home
        // arrow goes to onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.change_password);
        toolbar.setBackgroundResource(R.color.colorGreen);
        changePassword.setBackgroundResource(R.drawable.drawable_rectangle_green_background);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void callChangePasswordAPI() {
        // Uses the header-carrying client; the request identifies the driver by the value stored
        // in user defaults under "Id".
        APIInterface api = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest accountRequest = new AccountRequest();
        accountRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        accountRequest.setPassword(editTexts.get(1).getText().toString());
        accountRequest.setOldPassword(editTexts.get(0).getText().toString());
        retrofit2.Call<JsonObjectResponse> call = api.changeDriverPassword(accountRequest);
        // A status of 0 shows the server message as a toast; any other status is handled as
        // success.
        APIMethod.getInstance().retrofitMethods(call, ChangePasswordDriver.this, response -> {
            if(response.getStatus() == 0){
                AppUtils.getInstance().showToast(this, response.getMessage());
            }else {
                // The new password is read from field 1 again when the response arrives, so it
                // holds whatever the field contains at that moment.
                AppUtils.getInstance().savePreferences(ChangePasswordDriver.this, "password", editTexts.get(1).getText().toString());
                setMessageDialog(response.getMessage());
            }
        },true);
    }

    private void setMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        // Not cancelable, so OK is the only way out; it dismisses the dialog and then finishes the
        // activity.
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", (di, which) -> {
            di.dismiss();
            finish();
        });
        dialog.show();
    }
}
