/*
 * Holds the settings form's first name, last name and email as observable fields bound to the
 * layout. It reports a save-button click as a string event through lazily created LiveData.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class SettingsViewModel extends ViewModel {

    private MutableLiveData<String> buttonClicked;
    public ObservableField<String> fName = new ObservableField<>("");
    public ObservableField<String> lName = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");

    /**
     * onClick writes to the field directly, so an observer must call this before any click
     * arrives.
     */
    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<>();
        }
        return buttonClicked;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.buttonSaveDetail) {
            buttonClicked.setValue("buttonSaveDetail");
        }
    }
}
