/*
 * Turns login-screen clicks into string tags published through LiveData. getButtonClicked creates
 * that LiveData lazily and must run before onClick, which writes the field directly.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class LoginViewModel extends ViewModel {

    /**
     * Public and empty rather than null, so readers can use them before any input arrives.
     */
    public String email = "";
    public String password = "";
    private MutableLiveData<String> buttonClicked;

    public LoginViewModel() {
    }

    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<String>();
        }
        return buttonClicked;
    }

    /**
     * Posts a tag spelled like the view id's name; ids other than the three listed post nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:
                buttonClicked.setValue("buttonLogin");
                break;
            case R.id.termsServicesButton:
                buttonClicked.setValue("termsServicesButton");
                break;
            case R.id.forgotPasswordButton:
                buttonClicked.setValue("forgotPasswordButton");
                break;
        }
    }
}
