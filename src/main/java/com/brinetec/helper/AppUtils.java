/*
 * Collects app-wide helpers behind one lazily created instance: toasts and snackbars, error
 * backgrounds for input views, keyboard hiding, image loading with a progress bar, and regex
 * checks for email and password input. The methods that read or write state all use one private
 * SharedPreferences file, so the driver and customer login savers, the string and boolean getters,
 * and clearSharedPreference share the same keys. Both logout paths chain these helpers: they post
 * a toast, wipe that file, start MainActivity, and then finish the task's activities that share
 * the caller's affinity.
 */
package com.brinetec.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brinetec.EzerApplication;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.account.model.User;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Once created, this instance is held for the life of the process; the class has no other
     * fields, so every caller gets the same behaviour.
     */
    private static AppUtils instance;

    // To get instance of AppUtils.
    public static AppUtils getInstance() {
        // The object is created only on the first call, and later calls return it.
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    // To show Toast on screen.
    public void showToast(Context mContext, String message) {
        // With a null context the method shows nothing and does not throw.
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The whole background is replaced with the error drawable; padding is set again afterwards
     * because setting a background resource can reset padding to the drawable's own.
     */
    public void setErrorBackground(int padding, View view) {
        view.setBackgroundResource(R.drawable.drawable_edit_text_error_background);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * Unlike setErrorBackground, this keeps the existing background and only tints it red, then
     * sets the same padding on all four sides.
     */
    public void setTintBackground(int padding, View view, Context context) {

        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(context.getResources().getColor(R.color.color_red)));
        view.setPadding(padding, padding, padding, padding);
    }


    /**
     * Works like setErrorBackground, but uses the other error drawable.
     */
    public void setErrorBackgroundPadding(int padding, View view) {
        view.setBackgroundResource(R.drawable.drawable_edit_text_error);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * The context argument is not used; the snackbar finds its parent from the given view.
     */
    public void showSnackBar(Context mContext, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * The string is written with apply(); any exception, such as a null activity, is printed and
     * swallowed, so callers get no failure signal.
     */
    public void savePreferences(Activity activity, String key, String value) {
        try {
            SharedPreferences sharedPref = activity.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only non-null fields overwrite stored values, so a partly filled Driver leaves the earlier
     * values in place for the fields it lacks.
     */
    public void saveLoginPreferencesDriver(Activity activity, Driver driver) {
        try {
            SharedPreferences sharedPref = activity.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            if (driver.getId() != null) {
                editor.putString("Id", driver.getId());
            }
            if (driver.getFirstName() != null) {
                editor.putString("firstName", driver.getFirstName());
            }
            if (driver.getLastName() != null) {
                editor.putString("lastName", driver.getLastName());
            }
            if (driver.getVehicleInfoSubmitted() != null) {
                editor.putBoolean("isVehicleInfoSubmitted", driver.getVehicleInfoSubmitted());
            }
            if (driver.getPersonalInfoSubmitted() != null) {
                editor.putBoolean("isPersonalInfoSubmitted", driver.getPersonalInfoSubmitted());
            }

            if (driver.getVehicleInfoVerified() != null) {
                editor.putBoolean("vehicleInfoVerified", driver.getVehicleInfoVerified());
            }
            if (driver.getPersonalInfoVerified() != null) {
                editor.putBoolean("personalInfoVerified", driver.getPersonalInfoVerified());
            }
            if (driver.getProfilePicURL() != null) {
                editor.putString("profilePic", driver.getProfilePicURL());
            }
            if (driver.getDriverStatusTypes() != null) {
                editor.putString("profileType", Constants.LoginType.DRIVER.name());
            }
            if (driver.getStatus() != null) {
                editor.putString("availibiltyStatus", driver.getStatus());
            }
            if (driver.getEmail() != null) {
                editor.putString("email", driver.getEmail());
            }
            if (driver.getPassword() != null) {
                editor.putString("password", driver.getPassword());
            }
            if (driver.getCellPhone() != null) {
                editor.putString("cellPhone", driver.getCellPhone());
            }
            if (driver.getEnableIAmHereBtn() != null) {
                // Whenever the driver's value is non-null, a fixed string is stored here rather
                // than the value itself.
                editor.putString("enableIAmHereBtn", "650");

            }
            // A driver number of 0 counts as unset and is not stored; any other number is saved as
            // its decimal string, for example 42 becomes "42".
            if (driver.getDriverNumber() != 0) {
                editor.putString("driverNumber", String.valueOf(driver.getDriverNumber()));
            }
            // This is set unconditionally, so profileType is DRIVER even when
            // getDriverStatusTypes() returned null above.
            editor.putString("profileType", Constants.LoginType.DRIVER.name());

            if (driver.getAuthToken() != null) {
                editor.putString("authToken", driver.getAuthToken());
            }
            // Nothing is written until this apply(), so an exception thrown earlier in the method
            // drops all pending edits.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the driver saver, this writes every field with no null checks and no try/catch;
     * passing a null String to putString has the same effect as removing that key.
     */
    public void saveLoginPreferencesUser(Activity activity, User user) {
        SharedPreferences sharedPref = activity.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("customerId", user.get_id());
        editor.putString("firstName", user.getFirstName());
        editor.putString("lastName", user.getLastName());
        editor.putString("userId", user.getUserId());
        editor.putBoolean("isBusinessUser", user.getIsBusinessUser());
        editor.putString("cellPhone", user.getCellPhone());
        editor.putString("installationId", user.getInstallationId());
        editor.putBoolean("isEnabled", user.getIsEnabled());
        editor.putString("profilePic", user.getProfilePic());
        editor.putString("BTCustomerId", user.getBTCustomerId());
        editor.putString("email", user.getEmail());
        editor.putString("password", user.getPassword());
        editor.putString("profileType", Constants.LoginType.CUSTOMER.name());
        editor.putString("authToken", user.getAuthToken());
        editor.putBoolean("isSubAccount", user.isSubAccount());
        if (String.valueOf(user.getWeightRange()) == null) {
            editor.putString("weightRange", "0.0");
        } else {
            editor.putString("weightRange", String.valueOf(user.getWeightRange()));
        }

        editor.apply();
    }

    /**
     * The empty string comes back both when the key is absent and when the context is null, so
     * callers cannot tell those cases apart from a stored empty value.
     */
    public String getStringFromUserDefaults(Context mContext, String key) {
        String value = "";
        if (mContext != null) {
            SharedPreferences sharedPref = mContext.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
            value = sharedPref.getString(key, "");
        }
        return value;
    }

    /**
     * Returns false when the key is absent or the context is null, the same as a stored false.
     */
    public boolean getBooleanFromUserDefaults(Context mContext, String key) {
        boolean value = false;
        if (mContext != null) {
            SharedPreferences sharedPref = mContext.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
            value = sharedPref.getBoolean(key, false);
        }
        return value;
    }

    /**
     * Does the same lookup as getStringFromUserDefaults, but also catches exceptions, such as the
     * ClassCastException thrown when the key holds a non-string value, and returns the empty
     * string in that case.
     */
    public String getStringFromUserDefaultsSpecialCase(Context mContext, String key) {
        String value = "";
        try {
            if (mContext != null) {
                SharedPreferences sharedPref = mContext.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
                value = sharedPref.getString(key, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    public boolean checkIFValidEmail(String edtEmail) {
        Pattern mPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
        Matcher mMatcher = mPattern.matcher(edtEmail);
        return mMatcher.matches();
    }

    public void loadImage(Context context, String url, final ImageView imageView, final ProgressBar progressBar) {
        // With no URL nothing is loaded and the image view keeps its current content; only the
        // progress bar is hidden.
        if (url == null || url.length() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            // The placeholder shows while the image loads, and the callback hides the progress bar
            // on both success and error, so it does not stay visible once the request ends.
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.ic_profile_pic)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }



    public void showSnackBarAtTop(Context mContext, View view, String message){
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        // The cast needs the snackbar view's layout params to be FrameLayout.LayoutParams; any
        // other params type throws a ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sbView
                .getLayoutParams();
        lp.gravity = Gravity.TOP;
        // 75 dp is converted to pixels for the current screen density, for example 150 px at
        // density 2.0, and the int cast drops any fraction.
        lp.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, mContext.getResources().getDisplayMetrics()), 0, 0);
        sbView.setLayoutParams(lp);
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red_light));
        snackbar.show();
    }
    /**
     * Works like showSnackBarAtTop, but the top margin is the caller's value in dp instead of a
     * fixed 75.
     */
    public void showSnackBarAtTopPosition(Context mContext, View view, String message, int margin){
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sbView
                .getLayoutParams();
        lp.gravity = Gravity.TOP;
        lp.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, mContext.getResources().getDisplayMetrics()), 0, 0);
        sbView.setLayoutParams(lp);
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red_light));
        snackbar.show();
    }

    /**
     * To hide Soft Keyboard.
     */
    public void hideKeyboardFrom(Context context, View view) {
        // Hides the keyboard for the window that holds the view; a view that is not attached to a
        // window has a null token, and then nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSnackBarAtBottom(Context mContext, View view, String message){
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sbView
                .getLayoutParams();
        // Gravity is set to bottom with no margin change, so the view keeps whatever margins its
        // layout params already had.
        lp.gravity = Gravity.BOTTOM;
        mContext.getResources();
        sbView.setLayoutParams(lp);
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red_light));
        snackbar.show();
    }

    public void logout(Activity activity, String message) {
        // The toast is posted to the UI thread so it can appear even when logout runs off that
        // thread; the steps below run at once on the calling thread and do not wait for the toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.this.showToast(activity, message);
            }
        });
        // The wipe happens before MainActivity starts, and apply() updates the in-memory copy at
        // once, so the next screen finds no stored login keys.
        clearSharedPreference(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishes this activity and those below it in the task that share its affinity, so back
        // navigation cannot return to screens from the ended session.
        activity.finishAffinity();
    }

    public void clearSharedPreference(Activity activity){

        Log.e("clear","sharedPreference");
        SharedPreferences sharedPref = activity.getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Removes every key in the file, including values that the login savers did not write.
        editor.clear();
        editor.apply();
    }

    /**
     * Follows the same sequence as logout, plus a call to the application's exitEvent() before the
     * wipe; reasonMessage is not used.
     */
    public void logoutUsingSocket(Activity activity, String message, String reasonMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.this.showToast(activity, message);
            }
        });
        ((EzerApplication) activity.getApplicationContext()).exitEvent();
        clearSharedPreference(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finishAffinity();
    }

    /**
     * To validate password
     * @param password The password that needs to be validated
     * @return true if valid else false
     */
    public boolean passwordValidation(String password) {
        // Accepts one or more characters drawn only from letters, digits and the listed symbols;
        // the hyphen sits last in the class, so it is literal. An empty string fails because of
        // the +, and so does any string containing a space.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9$!#@%&*+.,?_=-]+");
        // The pattern is matched twice, once for the log line and once for the return value, and
        // both give the same answer.
        Log.e("Matches", "" + pattern.matcher(password).matches());
        return pattern.matcher(password).matches();
    }
}
