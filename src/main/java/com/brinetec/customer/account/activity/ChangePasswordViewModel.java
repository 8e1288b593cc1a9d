/*
 * Holds the three password fields of a change-password form and reports a click on the
 * change-password button as a string event through LiveData.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class ChangePasswordViewModel extends ViewModel {

    private MutableLiveData<String> buttonClicked;
    public String oldPassword, newPassword, confirmPassword;

    public ChangePasswordViewModel() {
        oldPassword = "";
        newPassword = "";
        confirmPassword = "";
    }

    /**
     * Creates the LiveData on first call; onClick writes to the field directly, so an observer
     * must call this before any click arrives.
     */
    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<>();
        }
        return buttonClicked;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.buttonChangePassword) {
            buttonClicked.setValue("buttonChangePassword");
        }
    }
}
