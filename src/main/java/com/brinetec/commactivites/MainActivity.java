/*
 * Inflates activity_main through data binding and shows the version line, then turns the button
 * name that the view model emits into the matching next screen. The price estimation button is
 * wired directly on the view instead of through the view model.
 */
package com.brinetec.commactivites;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brinetec.customer.account.activity.LoginActivityCustomer;
import com.brinetec.customer.account.activity.RegisterActivityCustomer;
import com.brinetec.databinding.LoginOptionsBinding;
import com.brinetec.driver.SliderActivity;
import com.brinetec.driver.account.acivity.LoginActivityDriver;
import com.ezerapp.R;

/**
 * Role choice shown when nobody is logged in: customer login or sign-up, driver login or sign-up
 * (through the intro slider), and a quick price estimation. The four buttons report through
 * LoginOptionsViewModel.
 */
public class MainActivity extends AppCompatActivity {

    private LoginOptionsBinding binding;
    private LoginOptionsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setBinding must run first, because handleClickListener uses the binding and view model
        // that it assigns.
        setBinding();
        handleClickListener();
    }

    private void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // ViewModelProviders.of(this) hands back the same view model while this activity survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(LoginOptionsViewModel.class);
        try {
            // Joins version_text and the installed versionName with one space; if the package
            // lookup fails, the trace is printed, no version is set, and the binding still goes
            // ahead.
            viewModel.setVersionName(getString(R.string.version_text) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.setViewModel(viewModel);
    }

    private void handleClickListener() {
        // LiveData ties this observer to the activity's lifecycle, so clicks are delivered only
        // while the screen is started.
        viewModel.getButtonClicked().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String buttonClicked) {
                // Any string other than the four cases falls through and is ignored.
                switch (buttonClicked) {
                    case "customerLogin":
                        startActivity(new Intent(MainActivity.this, LoginActivityCustomer.class));
                        break;
                    case "customerRegister":
                        startActivity(new Intent(MainActivity.this, RegisterActivityCustomer.class));
                        break;
                    case "driverLogin":
                        startActivity(new Intent(MainActivity.this, LoginActivityDriver.class));
                        break;
                    case "driverRegister":
                        startActivity(new Intent(MainActivity.this, SliderActivity.class));
                        break;
                }
            }
        });
        // This button does not pass through the view model's click string.
        binding.priceestimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QuickPriceEstimationActivity.class));
            }
        });
    }
}
