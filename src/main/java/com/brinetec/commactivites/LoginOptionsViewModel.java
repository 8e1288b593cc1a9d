/*
 * Holds a version string for display and turns a click on any of four login or register buttons
 * into a string event in a LiveData, which an observer of getButtonClicked receives.
 */
package com.brinetec.commactivites;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class LoginOptionsViewModel extends ViewModel {
    private MutableLiveData<String> buttonClicked;
    private String versionName;

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so every
     * observer shares one event stream.
     */
    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<>();
        }
        return buttonClicked;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Writes to the field directly, so getButtonClicked must have run before the first click. A
     * view whose id matches none of the cases posts nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customerLogin:
                buttonClicked.setValue("customerLogin");
                break;
            case R.id.customerRegister:
                buttonClicked.setValue("customerRegister");
                break;
            case R.id.driverLogin:
                buttonClicked.setValue("driverLogin");
                break;
            case R.id.driverRegister:
                buttonClicked.setValue("driverRegister");
                break;
        }
    }
}
