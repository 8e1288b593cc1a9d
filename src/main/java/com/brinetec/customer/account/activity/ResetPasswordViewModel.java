/*
 * Publishes a tag when the reset-password button is clicked, via a LiveData that getButtonClicked
 * creates lazily and that must exist before onClick runs.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class ResetPasswordViewModel extends ViewModel {

    /**
     * Unlike the login and register fields, starts as null, not an empty string.
     */
    public String email;
    private MutableLiveData<String> buttonClicked;

    public ResetPasswordViewModel() {
    }

    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<String>();
        }
        return buttonClicked;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonResetPassword:
                buttonClicked.setValue("buttonResetPassword");
                break;
        }
    }
}
