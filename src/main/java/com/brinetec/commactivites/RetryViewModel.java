/*
 * Turns a click on the retry button into the value "1" in a LiveData that SplashScreen observes to
 * start login again.
 */
package com.brinetec.commactivites;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ezerapp.R;

public class RetryViewModel extends ViewModel {
    private MutableLiveData<String> buttonClicked;


    MutableLiveData<String> getButtonClicked() {
        if (buttonClicked == null) {
            buttonClicked = new MutableLiveData<>();
        }
        return buttonClicked;
    }

    /**
     * setValue notifies observers even when the value is already "1", so every click retries.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.buttonRetry) {
            buttonClicked.setValue("1");
        }
    }
}
