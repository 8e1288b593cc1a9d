/*
 * Instance helpers tied to one Context; most of them turn dd-MM-yyyy HH:mm:ss strings or Date
 * objects into display text. updateLocalDateTime chains several of them: getProperDate moves the
 * UTC pickup time to a device-local string, and getCurrentDate and getCurrentTime split that
 * string into date and time text. The other methods set up the action bar, button layout and input
 * limits, report the network type, open an email chooser and size text spans. Every method that
 * returns date text catches parse and format errors, logs them and returns an empty string.
 */
package com.brinetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.ShippingItem;
import com.ezerapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonMethods {

    /**
     * The toolbar methods cast this to AppCompatActivity, and getNetworkInfo asks it for the
     * connectivity service.
     */
    private Context context;
    private int returnValue = 0;
    private ProgressBar mProgressBar;

    public CommonMethods(Context context) {
        this.context = context;
    }

    /**
     * Requires context to be an AppCompatActivity that has a support action bar; otherwise the
     * cast fails or getSupportActionBar returns null. Hides the title and uses the back-arrow
     * drawable as the up indicator.
     */
    public void setToolBarBackButton() {
        ActionBar abar = ((AppCompatActivity) context).getSupportActionBar();
        abar.setDisplayShowTitleEnabled(false);
        abar.setDisplayHomeAsUpEnabled(true);
        abar.setDisplayShowHomeEnabled(true);
        abar.setHomeAsUpIndicator(R.drawable.drawable_back_arrow);
    }

    /**
     * Same setup as setToolBarBackButton; only the up indicator differs, using the navigation-menu
     * icon.
     */
    public void setToolBarHomeButton() {
        ActionBar abar = ((AppCompatActivity) context).getSupportActionBar();
        abar.setDisplayShowTitleEnabled(false);
        abar.setDisplayHomeAsUpEnabled(true);
        abar.setDisplayShowHomeEnabled(true);
        abar.setHomeAsUpIndicator(R.mipmap.ic_navigation_menu);
    }

    /**
     * The cast requires the button's parent to be a RelativeLayout. The rule is added to the
     * existing params, which are then set back so the view lays out again.
     */
    public void setLayoutParams(Button button) {
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setLayoutParams(buttonLayoutParams);
    }

    public void updateLocalDateTime(Order order) {

        // currentDate is the pickup time moved from UTC to the device zone, still in dd-MM-yyyy
        // HH:mm:ss. If parsing fails it is empty, and the date and time below also come out empty.
        String currentDate = getProperDate(order.getPickupDateTime());
        // getCurrentDate and getCurrentTime both parse and format in the device zone, so the local
        // time is not shifted a second time. Example: 14:30:00 UTC on a device two hours ahead
        // becomes 16:30:00, and the time text becomes 4:30 PM.
        String pickupDate = getCurrentDate(currentDate);
        String pickupTime = getCurrentTime(currentDate);

        order.setPickupDate(pickupDate);
        order.setPickupTime(pickupTime);

        List<ShippingItem> shippingItem = order.getShippingItems();
        List<String> images = new ArrayList<String>();
        String name = "";

        // Gathers every image of every main shipping item.
        for (ShippingItem mserviceType : shippingItem) {
            images.addAll(mserviceType.getImages());
            name = String.format("%s", mserviceType.toString());
        }

        String itemSendingString = String.format("%s \n %s", name, order.getContentDescription());

        // Each extra start location adds only the images of its first shipping item; locations
        // with a null or empty item list add nothing.
        for (DeliveryInfo deliveryInfo : order.getExtraStartLocations()) {

            if (deliveryInfo.getShippingItems() != null && deliveryInfo.getShippingItems().size() > 0) {
                images.addAll(deliveryInfo.getShippingItems().get(0).getImages());
            }
        }

        order.setAllImages(images);
        order.setDescriptionToShow(order.getContentDescription());

        // A null or empty status defaults to the ON_THE_WAY enum name, stored as a string.
        if (order.getMultiWOStatus() == null || order.getMultiWOStatus().equals("")) {
            order.setMultiWOStatus(Constants.OrderStatusType.ON_THE_WAY.name());
        }

    }

    /**
     * Parses a UTC dd-MM-yyyy HH:mm:ss string and formats the same instant in the device zone with
     * the same pattern. Returns an empty string when parsing fails.
     */
    public String getProperDate(String createdAtNew) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Same UTC-to-local conversion as getProperDate, but the output is only the date: abbreviated
     * month, two-digit day and four-digit year.
     */
    public String getOrderDetailDate(String createdAtNew) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }


    /**
     * Parses in the device zone, so it expects a string that is already local, such as
     * getProperDate output. Returns month, day and year, then a dash and the full weekday name.
     */
    public String getCurrentDate(String createdAtNew) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy - EEEE", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Output is the abbreviated weekday and day, a line break, then the month and year, for
     * two-line display. Input is read as device-local time.
     */
    public String getCurrentDateNewFormat(String createdAtNew) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EE dd \nMMM, yyyy", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Same output as getOrderDetailDate, but without the UTC step: input is read as device-local
     * time.
     */
    public String getCurrentDateDriverHistory(String createdAtNew) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Returns 12-hour time with no leading zero on the hour; for example 09:05:00 becomes 9:05 AM.
     * Input is read as device-local time.
     */
    public String getCurrentTime(String createdAtNew) {
        String timeAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            Date dateAsObj = simpleDateFormat.parse(createdAtNew);
            SimpleDateFormat timeformatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            timeformatter.setTimeZone(TimeZone.getDefault());
            timeAsString = timeformatter.format(dateAsObj);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return timeAsString;
    }

    /**
     * Divides by 2 per level until metersPerPixel times screen width is at most 5000. Example:
     * width 1080 starts near 169 million, needs sixteen divisions, and returns 17. Width 0 returns 1.
     */
    public int calculateZoomLevel(Activity activiy) {
        int level = 1;

        double equatorLength = 156542.984375;
        double widthInPixels = deviceWidth(activiy);
        double metersPerPixel = equatorLength;

        while (metersPerPixel * widthInPixels > 5000) {
            metersPerPixel /= 2;
            level++;
        }
        Log.e("Comman", "zoom level = " + level);
        return level;
    }

    /**
     * Reads the default display's metrics, so widthPixels follows the current orientation.
     */
    private int deviceWidth(Activity activiy) {
        DisplayMetrics metrics = new DisplayMetrics();
        activiy.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Returns WiFi or Mobile Network based on the active network's type. No active network, or any
     * other type, returns no network.
     */
    public String getNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        String network = "no network";
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                network = "WiFi";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                network = "Mobile Network";
            }
        }
        return network;
    }

    /**
     * Formats in UTC with a literal T and Z, so the result does not depend on the device zone.
     */
    public String getUTCDate(Date time) {
        String dateAsString = "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Device-zone text with abbreviated weekday, day, month and year, followed by a zero-padded
     * 12-hour time and AM or PM.
     */
    public String setDateTime(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE dd MMM, yyyy hh:mm a", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Same as setDateTime without the weekday.
     */
    public String getDateTime(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Returns the three-letter English weekday. Like getDayMonth, getMonthName and getYear, it
     * formats in the device's default zone, so the pieces taken from one Date agree with each
     * other.
     */
    public String getDayName(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE", Locale.ENGLISH);
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    public String getDayMonth(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd", Locale.ENGLISH);
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    public String getMonthName(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM", Locale.ENGLISH);
            dateAsString = dateFormatter.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    public String getYear(Date time) {
        String dateAsString = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            dateAsString = simpleDateFormat.format(time);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return dateAsString;
    }

    /**
     * Replaces all filters already on the field with this one length limit, so any earlier filters
     * are dropped.
     */
    public void setEditTextMaxLength(int maxTextSize, EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextSize)});
    }


    /**
     * Builds a mailto URI and also passes the address in EXTRA_EMAIL. The chooser has an empty
     * title, and any exception from startActivity is caught and its stack trace printed.
     */
    public void openEmailClient(Activity activity, String strEmail) {

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", strEmail, null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{strEmail});

        try {
            activity.startActivity(Intent.createChooser(emailIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method to set large font size for the given segment in textview
     *
     * @param str      string to be spanned
     * @param textView view to show string
     * @param length   lenght to span
     */
    public void setspannableString(String str, TextView textView, int length) {
        // length must not exceed the length of str, or setSpan throws. Example: str "25 min" with
        // length 2 shows "25" at 2.5 times the normal size.
        SpannableString spanString = new SpannableString(str);
        spanString.setSpan(new RelativeSizeSpan(2.5f), 0, length, 0);
        textView.setText(spanString);
    }

    /**
     * Method to set normal same font size
     *
     * @param str      string to be spanned
     * @param textView view to show string
     * @param length   lenght to span
     */
    public void resetspannableString(String str, TextView textView, int length) {
        // A scale of 1 keeps the normal size, so replacing the text this way drops an earlier
        // enlarged span.
        SpannableString spanString = new SpannableString(str);
        spanString.setSpan(new RelativeSizeSpan(1), 0, length, 0);
        textView.setText(spanString);
    }
}
