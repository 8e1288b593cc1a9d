/*
 * Shows one existing order so the customer can move its pickup to a new date and time, then sends
 * that change to the server. onCreate takes the order id and number from the launching intent and
 * requests the order's details. On success, updateLocalDateTime converts the server's pickup time
 * to the device zone, merges item descriptions and images, and fills the price, notes, image and
 * address lists. The date and time fields start at 15 minutes from now, and displayDateTime opens
 * a picker limited to the next 15 days; a future selection becomes the field currentDate. The
 * review button sends the request only when currentDate is later than now; scheduleOrder posts it
 * as a UTC timestamp and closes the screen on success.
 */
package com.brinetec.customer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverAvailableJobsResponse;
import com.brinetec.customer.order.model.UpdateScheduleRequest;
import com.brinetec.customer.order.adapters.ApiImageAdapter;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.SingleDateAndTimePickerDialog;
import com.ezerapp.R;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RescheduledOrderActivity extends AppCompatActivity {

    /**
     * The first view shows the order number set in onCreate. textNotified is also bound on its own
     * below, so both refer to the same view.
     */
    @BindViews({R.id.orderNoValue, R.id.textNotified})
    List<TextView> confirmTextViews;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
     @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.estimatedPriceValue)
    TextView estimatedPriceValue;
    @BindView(R.id.dateTimeLayout)
    LinearLayout dateTimeLayout;
    @BindView(R.id.textNotified)
    TextView textNotified;
    @BindView(R.id.reviewOrderButton)
    Button reviewOrderButton;
    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.addressRecyclerView)
    RecyclerView addressRecyclerView;
    @BindView(R.id.promoCodeEditText)
    EditText promoCodeEditText;
    @BindView(R.id.promoCodeTextView)
    TextView promoCodeTextView;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * The order matters: index 0 is month and year, 1 the day of the month and 2 the weekday, as
     * written by updateLocalDateTime and getTime.
     */
    @BindViews({R.id.monthYearText, R.id.dateValue, R.id.dayValue})
    List<TextView> dateTextViewList;
    /**
     * Index 0 takes the AM/PM marker and index 1 the 12-hour hh:mm time.
     */
    @BindViews({R.id.formatType, R.id.timeValue})
    List<TextView> timeTextViewList;
    /**
     * Only index 1, the description, is written through this list; the price view is set directly
     * through estimatedPriceValue.
     */
    @BindViews({R.id.estimatedPriceValue, R.id.descriptionTextValue})
    List<TextView> textViewList;
    SharedPreferences sharedPreferences;
    /**
     * Holds at most one order after a successful load, because the response handler clears it
     * before adding; the display code reads index 0.
     */
    ArrayList<Order> driverAvailableJobs = new ArrayList<>();
     /**
      * getProperDate sets this to the parsed UTC pickup time, and any date the picker returns
      * replaces it.
      */
     Date pickupDateTime;
    Date scheduleDate;
    Date scheduleTime;
    /**
     * Last value produced by getCurrentTime(); it keeps its old value if that method's parse
     * fails.
     */
    Date currentDateTime;
    /**
     * The chosen pickup moment and the value getUTCDate sends; it stays null until the picker is
     * first opened.
     */
    Date currentDate;
    /**
     * Upper bound for the picker, recomputed by calculateDate each time the picker opens.
     */
    Date after15days;
    String orderID;
    String fromValue;
    boolean orderPlaced = false;

    SingleDateAndTimePickerDialog.Builder dateDialog;
    /**
     * Kept so onBackPressed can dismiss the picker while it is showing.
     */
    SingleDateAndTimePickerDialog dateAndTimePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescheduled_order);
        ButterKnife.bind(this);

        toolBarTitle.setText(R.string.reschedule_order);
        // Read later for the customer id sent with the reschedule request.
        sharedPreferences = getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);

        final Bundle extras = getIntent().getExtras();
        // Without extras, orderID stays null; the detail request is still made, and scheduleOrder
        // does nothing while orderID is null.
        if (null != extras) {
            fromValue = extras.getString("from");
            // Bundle.getInt gives 0 when the key is absent, so the label then ends in " #0".
            confirmTextViews.get(0).setText(getString(R.string.order_number_reshedule).concat(" #").concat(String.valueOf(extras.getInt("OrderNumber"))));
            orderID = extras.getString("OrderId");
        }
        apiGetOrderHistoryDetail(orderID);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the toolbar's up arrow routes to onBackPressed each time
        // the screen returns.
        setToolBar();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open picker and leaves the screen only when none is
        // showing; the toolbar arrow and the cancel button share this path.
        if (null != dateAndTimePickerDialog && dateAndTimePickerDialog.isDisplaying()) {
            dateAndTimePickerDialog.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the default title, since toolBarTitle carries the text, and shows the up arrow.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Receives clicks from the date field, the review button and the cancel button, wired by the
     * ButterKnife binding.
     */
    @OnClick({R.id.dateTimeLayout, R.id.reviewOrderButton, R.id.cancelButton})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.reviewOrderButton:
                // This local shadows the field, so the test compares the chosen this.currentDate
                // against the present instant.
                Date currentDate = new Date();
                // Opening the picker sets the field to that moment, which has passed by the time
                // this runs, so only a selection later than now gets through; opening and
                // cancelling the picker still leads to the snackbar.
                if (null != this.currentDate && this.currentDate.compareTo(currentDate) > 0) {
                    scheduleOrder();
                } else {
                    AppUtils.getInstance().showSnackBarAtBottom(this, rootLayout, "Order cannot be scheduled in past date");
                }
                break;
            case R.id.dateTimeLayout:
                // Disabled so repeated taps cannot open a second picker. Choosing a date or
                // cancelling the picker enables it again.
                dateTimeLayout.setEnabled(false);
                dateTimeLayout.setClickable(false);
                displayDateTime();
                break;
            case R.id.cancelButton:
                onBackPressed();
                break;
        }
    }

    /**
     * Requests the order's details by id; the listener below handles the response and hands the
     * order to updateLocalDateTime.
     */
    private void apiGetOrderHistoryDetail( String orderId) {
        APIMethod.getInstance().hide();
        APIInterface apiInterface = ApiClient.getClientWithHeader(RescheduledOrderActivity.this).create(APIInterface.class);
        AccountRequest accountRequest = new AccountRequest();
        accountRequest.setOrderId(orderId);

        Call apiCall = apiInterface.getOrderHistoryDetail(accountRequest);
        // Only status 1 is handled, so any other status leaves the screen unfilled; the listener
        // casts the response to DriverAvailableJobsResponse.
        APIMethod.getInstance().retrofitMethods(apiCall, RescheduledOrderActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObject) {
                int status = jsonObject.getStatus();
                if (status == 1) {
                    DriverAvailableJobsResponse driverAvailableJobResponse = (DriverAvailableJobsResponse) jsonObject;
                    Order order = driverAvailableJobResponse.getDriverAvailableJobs();
                    if (driverAvailableJobs != null) {
                        // Clearing first makes a reload replace the order rather than append a
                        // second one.
                        driverAvailableJobs.clear();
                    }
                    driverAvailableJobs.add(order);
                    // Passes the one-element list, whose entry is rewritten in place with local
                    // date, time, images and description.
                    updateLocalDateTime(driverAvailableJobs);
                }
            }
        }, true);
    }

    private void updateLocalDateTime(ArrayList<Order> driverAvailableJobs) {
        for (Order order : driverAvailableJobs) {
            // The server sends dd-MM-yyyy HH:mm:ss in UTC. Each step returns "" on a parse
            // failure, which makes the next step fail and return "" as well.
            String pickupDateTime = order.getPickupDateTime();
            String properDate = getProperDate(pickupDateTime);
            String localPickupDate = getCurrentDate(properDate);
            String localPickupTime = getCurrentTime(properDate);
            order.setPickupDate(localPickupDate);
            order.setPickupTime(localPickupTime);

            List<ShippingItem> shippingItems = order.getShippingItems();
            List<String> allImages = new ArrayList<>();
            String description = "";
            // Each pass appends to description, so every item's text reaches finalDescription,
            // and every item's images are collected.
            for (ShippingItem shipItem : shippingItems) {
                allImages.addAll(shipItem.getImages());
                description = description.isEmpty() ? String.format("%s", shipItem.toString()) : String.format("%s \n %s", description, shipItem.toString());
            }
            // The order's own content description always ends the text, joined like the items with
            // space, newline, space; with no items the text still starts with that separator.
            String finalDescription = String.format("%s \n %s", description, order.getContentDescription());

            // Each extra start location adds only the first of its shipping items, both text and
            // images, then its own description whether or not it had items.
            for (DeliveryInfo extraStartLoc : order.getExtraStartLocations()) {
                if (null != extraStartLoc.getShippingItems() && extraStartLoc.getShippingItems().size() > 0) {
                    ShippingItem shipItem = extraStartLoc.getShippingItems().get(0);
                    allImages.addAll(shipItem.getImages());
                    finalDescription = String.format("%s \n %s", finalDescription, shipItem.toString());

                }
                finalDescription = String.format("%s \n %s", finalDescription, extraStartLoc.getDescription());
            }

            order.setAllImages(allImages);
            order.setDescriptionToShow(finalDescription);
        }

        // These fields show 15 minutes from now, not the order's pickup time. At 14:02 they read
        // "PM" and "02:17".
        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", getCurrentTime())).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", getCurrentTime()))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", getCurrentTime())));
        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", getCurrentTime())));
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", getCurrentTime())));
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", getCurrentTime())));
        // Index 1 of textViewList is the description view.
        textViewList.get(1).setText(driverAvailableJobs.get(0).getDescriptionToShow());
        notesEditText.setText(driverAvailableJobs.get(0).getUserNotes());

        // A null or empty coupon code shows the undiscounted range and hides both promo views;
        // otherwise the discounted range is shown along with the code.
        if (null == driverAvailableJobs.get(0).getCouponCode() || driverAvailableJobs.get(0).getCouponCode().equals("")) {
            promoCodeEditText.setVisibility(View.GONE);
            promoCodeTextView.setVisibility(View.GONE);
            // Prices arrive as strings: "12.5" and "20" show as "$12.50 - $20.00". A value that
            // does not parse as a number throws NumberFormatException here.
            estimatedPriceValue.setText(String.format(java.util.Locale.getDefault(), "$%.2f", Double.parseDouble(driverAvailableJobs.get(0).getEstimatedMinPrice())) + " - " + String.format(java.util.Locale.getDefault(), "$%.2f", Double.parseDouble(driverAvailableJobs.get(0).getEstimatedMaxPrice())));
        } else {
            String format = String.format(java.util.Locale.getDefault(), "$%.2f", Double.parseDouble(driverAvailableJobs.get(0).getEstimatedDiscountedMinPrice())) + " - " + String.format(java.util.Locale.getDefault(), "$%.2f", Double.parseDouble((driverAvailableJobs.get(0).getEstimatedDiscountedMaxPrice())));
            estimatedPriceValue.setText(format);
            promoCodeTextView.setVisibility(View.VISIBLE);
            promoCodeEditText.setVisibility(View.VISIBLE);
            promoCodeEditText.setText(driverAvailableJobs.get(0).getCouponCode());

        }

        // These are the images collected above from the shipping items and the extra start
        // locations.
        setImagesRecyclerView(driverAvailableJobs.get(0).getAllImages());
        setAddressRecyclerView(driverAvailableJobs.get(0));
    }


    // Converts the server's UTC pickup time to the device's time zone.
    private String getProperDate(String pickupDateTime) {
        // Stays "" if parsing fails; the exception is only logged.
        String proper_date = "";
        String old_date = pickupDateTime;
        SimpleDateFormat old_ft = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        try {
            // The input is read as UTC and written in the device zone. For example, 10:00:00 UTC
            // on a device at UTC+05:30 becomes 15:30:00, and the day rolls over when the shift
            // crosses midnight.
            old_ft.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.pickupDateTime = old_ft.parse(old_date);
            SimpleDateFormat new_ft = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            new_ft.setTimeZone(TimeZone.getDefault());
            proper_date = String.valueOf(new_ft.format(this.pickupDateTime));

        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return proper_date;
    }

    private String getCurrentDate(String proper_date) {
        String old_ft_toDate;
        // No zone is set on this parser, so it reads the string in the device zone, matching how
        // getProperDate wrote it.
        SimpleDateFormat oldToDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String toDate = "";
        try {
            // As a side effect, the parsed local pickup time is kept in scheduleDate.
            scheduleDate = oldToDate.parse(proper_date);
            // Gives the English month abbreviation, two-digit day, year and full weekday name,
            // separated by ", " and " - ".
            SimpleDateFormat new_ft_toDate = new SimpleDateFormat("MMM dd, yyyy - EEEE", Locale.ENGLISH);
            new_ft_toDate.setTimeZone(TimeZone.getDefault());
            old_ft_toDate = String.valueOf(new_ft_toDate.format(scheduleDate));
            toDate = old_ft_toDate;
            Log.v("", "" + scheduleDate);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return toDate;
    }

    // Returns the time 15 minutes after the given date-time.
    private String getCurrentTime(String proper_date) {
        String oldTo_ft;
        SimpleDateFormat oldTo = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String toTime = "";
        try {
            // The parsed value is kept in scheduleTime before the 15 minutes are added; 15:30:00
            // becomes "03:45 PM".
            scheduleTime = oldTo.parse(proper_date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(scheduleTime);
            calendar.add(Calendar.MINUTE, 15);
            Date time = calendar.getTime();
            SimpleDateFormat newTo_ft = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            newTo_ft.setTimeZone(TimeZone.getDefault());
            oldTo_ft = String.valueOf(newTo_ft.format(time));
            toTime = oldTo_ft;

        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return toTime;
    }


    private void setAddressRecyclerView(Order order) {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        addressRecyclerView.setLayoutManager(manager);
        // The profile type string is read from user defaults under "profileType"; the other
        // arguments are fixed.
        SourceDestinationLocationAdaptor adaptor = new SourceDestinationLocationAdaptor(RescheduledOrderActivity.this, order, 0, AppUtils.getInstance().getStringFromUserDefaults(this, "profileType"), false);
        addressRecyclerView.setAdapter(adaptor);
    }

    private void setImagesRecyclerView(List<String> apiImageList) {
        // Images scroll horizontally in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        imagesRecyclerView.setLayoutManager(manager);
        ApiImageAdapter adapter = new ApiImageAdapter(getBaseContext(), apiImageList);
        imagesRecyclerView.setAdapter(adapter);
    }

    private void displayDateTime() {
        // calculateDate must run first so currentDate is non-null and after15days is fresh before
        // both are used below.
        calculateDate();

        // Taken before the builder runs, so it records whether currentDate was already in the
        // future when the picker opened.
        int compareTo = currentDate.compareTo(new Date());
        dateDialog = new SingleDateAndTimePickerDialog.Builder(this);
        // Selections are limited to future moments up to after15days, in one-minute steps, and the
        // picker opens on currentDate.
        dateDialog
                .bottomSheet()
                .curved()
                .mainColor(getResources().getColor(R.color.colorOrange))
                .minutesStep(1).maxDateRange(after15days)
                .mustBeOnFuture()
                .defaultDate(currentDate)
                .cancelListener(() -> {
                    // Cancelling re-enables the date field that onViewsClick disabled.
                    dateTimeLayout.setEnabled(true);
                    dateTimeLayout.setClickable(true);
                })
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        dateTimeLayout.setEnabled(true);
                        dateTimeLayout.setClickable(true);
                        // pickupDateTime takes the picked value even when the check below rejects
                        // it; only currentDate is guarded.
                        pickupDateTime = date;
                        java.util.Date today = new Date();
                        // Only a strictly later moment replaces currentDate and refreshes the date
                        // and time fields; otherwise currentDate keeps its earlier value.
                        if (pickupDateTime.compareTo(today) > 0) {
                            currentDate = pickupDateTime;
                            getTime(currentDate);
                        } else {
                            AppUtils.getInstance().showSnackBarAtBottom(RescheduledOrderActivity.this, rootLayout, "Order cannot be scheduled in past date");
                        }
                    }
                });
        // If an earlier choice is still in the future, it stays the picker's default and the
        // field currentDate, while the minimum is set to now.
        if (compareTo > 0) {
            dateDialog.minDateRange(new Date());
        } else {
            // Here currentDate is either the moment calculateDate just set or an earlier pick that
            // has since passed, and it serves as both the minimum and the default.
            dateDialog.minDateRange(currentDate);
        }
        // The built dialog is stored so onBackPressed can close it.
        dateAndTimePickerDialog = dateDialog.build();
        dateAndTimePickerDialog.display();
    }

    // Sets currentDate if missing and the latest selectable date, 15 days from now.
    private void calculateDate() {
        Calendar cal = Calendar.getInstance();
        // Both branches pass the date through Calendar and leave the instant unchanged; only the
        // null case alters currentDate, setting it to now.
        if (currentDate == null) {
            currentDate = new Date();
            cal.setTime(currentDate);
            currentDate = cal.getTime();
        } else {
            cal.setTime(currentDate);
            currentDate = cal.getTime();
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Calendar.DATE adds 15 calendar days and keeps the wall-clock time, so 14:02 now gives
        // 14:02 fifteen days on.
        instance.add(Calendar.DATE, 15);
        after15days = instance.getTime();
    }

    private void getTime(Date currentDate) {
        // Uses the device zone; 15:45 shows as "PM" and "03:45", matching the fields filled by
        // updateLocalDateTime.
        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", currentDate)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", currentDate))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", currentDate)));
        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", currentDate)));
        //time
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", currentDate)));
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", currentDate)));
    }

    // Returns the time 15 minutes from now, truncated to the minute.
    private Date getCurrentTime() {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MINUTE, 15);
        currentDate = calendar.getTime();
        // Formatting and re-parsing with this pattern, which has no seconds, drops them: 14:02:37
        // plus 15 minutes comes back as 14:17:00.
        SimpleDateFormat new_ft = new SimpleDateFormat("MMM dd, yyyy - EEEE hh:mm a", Locale.US);
        try {
            new_ft.setTimeZone(TimeZone.getDefault());
            currentDateTime = new_ft.parse(new_ft.format(currentDate));
            Log.v("", "" + scheduleDate);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        Log.v("", "" + currentDateTime);
        // If the parse fails, the previous currentDateTime is returned, which may be null.
        return currentDateTime;
    }

    private void scheduleOrder() {
        // With no order id, nothing is sent and the screen stays open.
        if (null != orderID) {
            UpdateScheduleRequest updateScheduleRequest = new UpdateScheduleRequest();
            // Defaults to "" when no customer id is stored.
            updateScheduleRequest.setCustomerId(sharedPreferences.getString("customerId", ""));
            updateScheduleRequest.setDateTime(getUTCDate());
            updateScheduleRequest.setOrderId(orderID);

            APIInterface apiInterface = ApiClient.getClientWithHeader(RescheduledOrderActivity.this).create(APIInterface.class);  /* create the API interface */
            Call<JsonObjectResponse> apiCall = apiInterface.updateImmdediateOrderToScheduled(updateScheduleRequest);
            APIMethod.getInstance().retrofitMethods(apiCall, RescheduledOrderActivity.this, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse jsonObject) {

                    // Status 1 confirms with a toast and closes the screen; any other status shows
                    // the server's message and keeps the screen open so the user can pick again.
                    if (jsonObject.getStatus() == 1) {
                        Toast.makeText(RescheduledOrderActivity.this, R.string.order_rescheduled, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        AppUtils.getInstance().showToast(RescheduledOrderActivity.this, jsonObject.getMessage());
                    }

                }
            }, true, true);
        }
    }

    private String getUTCDate() {
        String proper_date = "";
        // The 'T' and 'Z' are literals, so the text is UTC only because the zone is set to UTC
        // below; a local 15:45:00 at UTC+05:30 gives "T10:15:00Z" after the date part.
        SimpleDateFormat old_ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            old_ft.setTimeZone(TimeZone.getTimeZone("UTC"));
            // currentDate is non-null here, because onViewsClick calls scheduleOrder only after
            // checking it.
            proper_date = String.valueOf(old_ft.format(currentDate));

        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return proper_date;
    }


}
