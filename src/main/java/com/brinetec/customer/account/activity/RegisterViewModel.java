/*
 * Turns registration-screen clicks into string tags published through LiveData, and holds six
 * public form strings that start empty. getButtonClicked creates the LiveData lazily and must be
 * called before onClick, which writes the field without a null check.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class RegisterViewModel extends ViewModel {

    public String fName = "";
    public String lName = "";
    public String email = "";
    public String phone = "";
    public String createPassword = "";
    public String confirmPassword = "";
    private MutableLiveData<String> buttonClicked;

    public RegisterViewModel() {
    }

    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<String>();
        }
        return buttonClicked;
    }

    /**
     * Unlisted view ids post nothing; a repeated tag still reaches observers because setValue does
     * not compare values.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonRegister:
                buttonClicked.setValue("buttonRegister");
                break;
            case R.id.termsServicesButton:
                buttonClicked.setValue("termsServicesButton");
                break;
            case R.id.hearAboutEzer:
                buttonClicked.setValue("hearAboutEzer");
                break;
        }
    }
}
