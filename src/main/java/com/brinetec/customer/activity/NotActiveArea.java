/*
 * Collects a zip code and an email address, sends them to the backend as an interested-user
 * record, and opens MainActivity after a successful reply. onCreate binds the views and styles the
 * header. onResume caps the zip field at five characters, and onStart reads the "login" extra and
 * attaches an OnTextWatcher to each field. On submit, the fields are validated in order, and only
 * when every check passes does insertInterestedUser build the request and send it through
 * APIMethod.
 */
package com.brinetec.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.activity.account.ProfileUpdateRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import retrofit2.Call;

public class NotActiveArea extends AppCompatActivity {


    @BindView(R.id.toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * The list follows the order of the ids, so index 0 is the zip field and index 1 the email
     * field, and onResume and onClick rely on these indexes.
     */
    @BindViews({R.id.zip_code_edit_text, R.id.email_id_edit_text})
    List<EditText> zipCodeEmailEditText;

    /**
     * zipCode stays null until the first submit; onClick sets both values before
     * insertInterestedUser reads them.
     */
    String email = "", zipCode;
    private CommonMethods commonMethods;
    /**
     * This stays false when there are no extras or the "login" key is absent, because
     * Bundle.getBoolean defaults to false.
     */
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_active_area);
        ButterKnife.bind(this);
        toolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        headerText.setText(getString(R.string.app_name));
    }


    @OnClick(R.id.backNavigationIcon)
    void onBackButtonPressed() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commonMethods = new CommonMethods(this);
        // A new CommonMethods is made on each resume, and the length cap goes on the zip field
        // only.
        commonMethods.setEditTextMaxLength(5, zipCodeEmailEditText.get(0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isLogin = bundle.getBoolean("login");
        }
        for (int i = 0; i < zipCodeEmailEditText.size(); i++) {
            zipCodeEmailEditText.get(i).addTextChangedListener(new OnTextWatcher(zipCodeEmailEditText.get(i)));
        }
    }

    @OnClick(R.id.submitButton)
    void onClick() {
        // These two lines turn 10 dp into pixels, rounded to the nearest pixel; for example, a
        // density of 2.75 gives 27.5 + 0.5 = 28.
        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (10 * scale + 0.5f);

        zipCode = zipCodeEmailEditText.get(0).getText().toString();
        email = zipCodeEmailEditText.get(1).getText().toString();
        // The checks stop at the first failure and mark only that field. A blank zip code or a
        // blank email gets the error background alone, while a badly formed email also shows a
        // snackbar.
        if (TextUtils.isEmpty(zipCode))
            AppUtils.getInstance().setErrorBackground(dpAsPixels, zipCodeEmailEditText.get(0));
        else if (TextUtils.isEmpty(email)) {
            AppUtils.getInstance().setErrorBackground(dpAsPixels, zipCodeEmailEditText.get(1));
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtils.getInstance().setErrorBackground(dpAsPixels, zipCodeEmailEditText.get(1));
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootLayout, getString(R.string.valid_email));
        }
        else
            insertInterestedUser();
    }

    /**
     * Runs only after onClick has validated zipCode and email. The request opts into email and out
     * of push, and it carries the device type and the Firebase instance id.
     */
    void  insertInterestedUser() {
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);

        ProfileUpdateRequest updateRequest = new ProfileUpdateRequest();
        updateRequest.setAllowEmail(true);
        updateRequest.setAllowPush(false);
        updateRequest.setEmail(email);
        updateRequest.setZipCode(zipCode);
        updateRequest.setDeviceType("android");
        updateRequest.setInstallationId(FirebaseInstanceId.getInstance().getId());
        Call<JsonObjectResponse> apiCall = apiInterface.insertInterestedUser(updateRequest);

        // The callback acts only when the status is 1; any other status leaves the user on this
        // form.
        APIMethod.getInstance().retrofitMethods(apiCall, this, jsonObjectResponse -> {
            if (jsonObjectResponse.getStatus() == 1) {
                AppUtils.getInstance().showToast(NotActiveArea.this, getString(R.string.notified_soon_text));
                // Both branches start MainActivity and call finish, so the back button does not
                // return to this form.
                if (isLogin) {
                    startActivity(new Intent(NotActiveArea.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(NotActiveArea.this, MainActivity.class));
                    finish();
                }


            }
        }, true);
    }
}
