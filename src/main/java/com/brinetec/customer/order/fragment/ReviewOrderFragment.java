/*
 * Shows the review screen for a delivery order passed in as arguments, lets the customer pick
 * "now" or "later", and forwards the order to one of two confirmation fragments. The inherited
 * orderTypeSelected value (1 for now, 2 for later) is the shared state. The click handler,
 * onResume, the nearby-driver reply and the dialogs all write it, and the review button reads it
 * to choose its path. onCreateView binds views and reads the arguments before onResume runs.
 * onResume registers the driver-available receiver, may ask the server about nearby drivers, and
 * redraws the selected tab. onPause unregisters that receiver and closes the date picker.
 */
package com.brinetec.customer.order.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.brinetec.callback.AdapterNotifyListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.QuoteRequest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.driver.account.model.GeoLocation;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.SingleDateAndTimePickerDialog;
import com.ezerapp.R;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements AdapterNotifyListener so it can be passed to ItemImageAdapter as its listener.
 */
public class ReviewOrderFragment extends OrderTypeFragment implements AdapterNotifyListener {

    /**
     * Index 0 is the underline shown for the Now tab and index 1 the one for the Later tab.
     */
    @BindViews({R.id.line1, R.id.line2})
    List<View> viewLines;

    @BindView(R.id.imagesRecyclerView)
    RecyclerView itemImagesRecyclerView;

    @BindView(R.id.descriptionTextValue)
    TextView descriptionTextValue;

    @BindView(R.id.reviewOrderButton)
    Button reviewOrderButton;

    @BindView(R.id.nowButton)
    Button nowButton;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * Index 0 shows the pick-up text and index 1 the drop-off text.
     */
    @BindViews({R.id.pickUpPointValue, R.id.dropOffPointValue})
    List<TextView> locationValues;


    private CommonMethods commonMethods;
    /**
     * Last date returned by the picker, before it is checked against the present.
     */
    private Date scheduledDate;
    /**
     * Picker default and, once a future date is accepted, that date; it is null until onResume
     * copies the order's schedule date.
     */
    private Date currentDate;
    private SingleDateAndTimePickerDialog dateAndTimePickerDialog;
    /**
     * Order read from the arguments; it receives the chosen schedule date and is forwarded
     * unchanged to the next fragment.
     */
    private ScheduledOrder orderCostModel;
    private List<String> itemsImagesList;
    private SingleDateAndTimePickerDialog.Builder dateDialog;
    private Date after15days;
    /**
     * The "no driver nearby" dialog, replaced by a new instance each time noDriverNearBy runs.
     */
    private Dialog dialogOptions;
    /**
     * immediateOrderEnable comes from the arguments and defaults to false when the key is absent,
     * as Bundle.getBoolean does.
     */
    public boolean immediateOrderEnable, nearByDriver;
    /**
     * Dialog built by immediateOrderEnableFromHome, kept so dismissDialog can close it.
     */
    private Dialog immediateOrderEnableDialogOptions;

    public ReviewOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_order, container, false);
        // Binding must happen before initViews, which writes into the bound text views and
        // recycler view.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        commonMethods = new CommonMethods(getActivity());
        Bundle bundle = getArguments();
        // The arguments must hold a ScheduledOrder under "object"; a null bundle or missing order
        // fails on the following lines.
        orderCostModel = bundle.getParcelable("object");
        immediateOrderEnable = bundle.getBoolean("immediateOrderEnable");
        // The unit number goes on a second line only when it is non-empty, giving
        // "location\nunit"; it must not be null because isEmpty is called on it.
        locationValues.get(0).setText(!orderCostModel.getStartAddressUnitNumber().isEmpty() ? orderCostModel.getPickUpLocation() + "\n" + orderCostModel.getStartAddressUnitNumber() : orderCostModel.getPickUpLocation());
        locationValues.get(1).setText(!orderCostModel.getDestinationAddressUnitNumber().isEmpty() ? orderCostModel.getDropOffLocation() + "\n" + orderCostModel.getDestinationAddressUnitNumber() : orderCostModel.getDropOffLocation());
        // The same list object is handed to the adapter and later checked for size before
        // confirming.
        itemsImagesList = orderCostModel.getShippingItem().getImages();
        descriptionTextValue.setText(orderCostModel.getDescription());
        setImagesAdapter();
        ((OrderActivity) getActivity()).checkImmediateOrder();
    }

    /**
     * Called from onResume and paired with the unregister calls in onPause and onDestroy.
     */
    public void addObserver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notifyWhenDriverAvailable,
                new IntentFilter("nearByDriverAvailable"));
    }


    // Default schedule time is two hours from now; scheduling is allowed up to 15 days ahead.
    private void calculateDate() {
        Calendar calendar = Calendar.getInstance();
        // With no stored schedule date the default is two hours ahead, so at 10:00 it becomes
        // 12:00.
        if (currentDate == null) {
            currentDate = new Date();
            calendar.setTime(currentDate);
            calendar.add(Calendar.HOUR, 2);
            currentDate = calendar.getTime();
        } else {
            calendar.setTime(currentDate);
            currentDate = calendar.getTime();
        }
        // The upper bound is measured from the actual current time, not from currentDate.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date());
        calendar1.add(Calendar.DATE, 15);
        after15days = calendar1.getTime();
    }


    /**
     * Reverses the disabled look set by onResume, laterButtonActivate and disable; it runs when
     * the server reports a nearby driver.
     */
    public void nowButtonActivate() {
        nowButton.setEnabled(true);
        nowButton.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    // Re-checks nearby drivers when notified that one became available.
    private BroadcastReceiver notifyWhenDriverAvailable = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes any open "no driver" dialog first, because checkNearByDriver may open a new
            // one.
            if (dialogOptions != null && dialogOptions.isShowing()) {
                dialogOptions.dismiss();
            }
            // Re-checks only while immediate orders are allowed and the Now tab is selected.
            if (immediateOrderEnable && orderTypeSelected == 1) {
                checkNearByDriver();
            }
        }
    };


    private void toolBarMethods() {
        ((OrderActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        commonMethods.setToolBarBackButton();
        ((OrderActivity) getActivity()).toolBarTitle.setText(R.string.new_order);

        ((OrderActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is closed before leaving so its window does not outlive the screen.
                if (dateAndTimePickerDialog != null) {
                    dateAndTimePickerDialog.dismiss();
                }
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the Now button stays disabled whenever immediate orders are
        // off.
        if (!immediateOrderEnable) {
            nowButton.setEnabled(false);
            nowButton.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
        }
        // The receiver is registered only while the activity's current fragment is this screen.
        if (((OrderActivity) getActivity()).currentFragment instanceof ReviewOrderFragment) {
            addObserver();
            if (immediateOrderEnable && orderTypeSelected == 1) {
                checkNearByDriver();
            }
        }

        if (orderCostModel != null) {
            // May set currentDate to null, which calculateDate then replaces with the two-hour
            // default.
            currentDate = orderCostModel.getScheduleDate();
        }
        // Re-enables the button that the review click disabled before navigating away.
        reviewOrderButton.setClickable(true);
        reviewOrderButton.setEnabled(true);
        toolBarMethods();
        ((OrderActivity) getActivity()).toolBarTitle.setText(R.string.new_order);
        // Redraws the tabs from the stored mode; any value other than 1 shows Later.
        if (orderTypeSelected == 1) {
            nowButton();
        } else {
            laterButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also invoked directly by the confirm methods, so the receiver stops before the fragment
        // is replaced.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notifyWhenDriverAvailable);
        if (dateAndTimePickerDialog != null)
            dateAndTimePickerDialog.dismiss();
    }

    /**
     * The ids are wired in the binding class: reviewOrderButton, nowButton, laterButton and
     * backButton all arrive here.
     */
    @OnClick
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                if (dateAndTimePickerDialog != null) {
                    dateAndTimePickerDialog.dismiss();
                }
                getActivity().onBackPressed();
                break;
            case R.id.reviewOrderButton:
                // The button stays disabled until onResume, a tab click or a rejected past date
                // re-enables it.
                reviewOrderButton.setClickable(false);
                reviewOrderButton.setEnabled(false);
                if (orderTypeSelected == 1) {
                    // Now mode goes straight to confirmation; Later mode first opens the date
                    // picker.
                    confirmOrderNow();
                } else {
                    displayDateTime();
                }
                break;
            case R.id.nowButton:
                reviewOrderButton.setClickable(true);
                reviewOrderButton.setEnabled(true);
                // Selecting Now sets mode 1 at once, but the server reply may switch back to Later
                // and show the prompt.
                nowButton();
                checkNearByDriver();
                break;
            case R.id.laterButton:
                reviewOrderButton.setClickable(true);
                reviewOrderButton.setEnabled(true);
                orderTypeSelected = 2;
                laterButton();
                break;
        }
    }

    /**
     * Changes only the selection state, underline and button label; it does not enable or disable
     * the Now button.
     */
    private void nowButton() {
        orderTypeSelected = 1;
        viewLines.get(0).setVisibility(View.VISIBLE);
        viewLines.get(1).setVisibility(View.INVISIBLE);
        reviewOrderButton.setText(R.string.reviewOrder);
    }

    /**
     * Mirror of nowButton: mode 2, the Later underline and the "select date and time" label.
     */
    private void laterButton() {
        orderTypeSelected = 2;
        viewLines.get(1).setVisibility(View.VISIBLE);
        viewLines.get(0).setVisibility(View.INVISIBLE);
        reviewOrderButton.setText(R.string.select_date_time);
    }

    private void confirmOrderNow() {

        // At least one item image is required; with none, only a toast is shown and no navigation
        // occurs.
        if (itemsImagesList.size() > 0) {
            onPause();
            ConfirmOrderNowFragment confirmOrderNowFragment = new ConfirmOrderNowFragment();
            Bundle bundle = new Bundle();
            // The order object goes under the same "object" key this fragment reads its own
            // arguments from.
            bundle.putParcelable("object", orderCostModel);
            confirmOrderNowFragment.setArguments(bundle);
            ((OrderActivity) getActivity()).changeFragment(confirmOrderNowFragment);
        } else {
            AppUtils.getInstance().showToast(getContext(), "Please upload an image");
        }

    }

    private void confirmOrderLater() {
        // The picker is still showing when this runs from its listener, so it is closed before
        // navigating.
        if (dateAndTimePickerDialog != null) {
            dateAndTimePickerDialog.dismiss();
        }
        if (itemsImagesList.size() > 0) {
            onPause();
            ReviewConfirmOrder confirmOrderNowFragment = new ReviewConfirmOrder();
            Bundle bundle = new Bundle();
            // By this point the order already carries the schedule date set in the picker
            // listener.
            bundle.putParcelable("object", orderCostModel);
            confirmOrderNowFragment.setArguments(bundle);
            ((OrderActivity) getActivity()).changeFragment(confirmOrderNowFragment);
        } else {
            AppUtils.getInstance().showToast(getContext(), "Please upload an image");
        }

    }

    private void displayDateTime() {

        // Fills currentDate and after15days, which the builder calls below rely on.
        calculateDate();
        // Positive when the default date lies after the present, for example the two-hour default.
        int time = currentDate.compareTo(new Date());
        dateDialog = new SingleDateAndTimePickerDialog.Builder(getContext());
        // The picker offers one-minute steps up to after15days, opening on currentDate.
        dateDialog
                .bottomSheet()
                .curved()
                .mainColor(getResources().getColor(R.color.colorOrange))
                .minutesStep(1)
                .maxDateRange(after15days)
                .mustBeOnFuture()
                .defaultDate(currentDate)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        scheduledDate = date;
                        // Date.compareTo returns -1, 0 or 1, so the first branch catches any time
                        // not after the present.
                        int scheduledDateFromCurrentDate = scheduledDate.compareTo(new Date());
                        if ((scheduledDateFromCurrentDate == 0) || (scheduledDateFromCurrentDate == -1)) {
                            // On rejection the review button is re-enabled so the customer can
                            // open the picker again.
                            reviewOrderButton.setClickable(true);
                            reviewOrderButton.setEnabled(true);
                            AppUtils.getInstance().showSnackBarAtTopPosition(getContext(), rootLayout, "Order cannot be scheduled in past date", reviewOrderButton.getHeight() + 2);
                        } else {
                            // The accepted date becomes the picker default and is written to the
                            // order before it is forwarded.
                            currentDate = scheduledDate;
                            orderCostModel.setScheduleDate(scheduledDate);
                            confirmOrderLater();
                        }
                    }
                });
        // A future default gets the real present as the lower bound; a default at or before now is
        // itself the lower bound. currentDate is reassigned after defaultDate was set, so the
        // picker still opens on the earlier date.
        if (time > 0) {
            Log.e("Hello", "" + time);
            currentDate = new Date();
            dateDialog.minDateRange(currentDate);
        } else {
            Log.e("Helloe", "" + time);
            dateDialog.minDateRange(currentDate);
        }

        // The reference is kept so the back handlers and lifecycle methods can dismiss the picker.
        dateAndTimePickerDialog = dateDialog.build();
        dateAndTimePickerDialog.display();


    }

    private void setImagesAdapter() {
        // Images are laid out in one horizontal scrolling row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(layoutManager);
        ItemImageAdapter adapter = new ItemImageAdapter(getContext(), itemsImagesList, this, false);
        itemImagesRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the picker window does not stay up after the view is gone.
        if (dateAndTimePickerDialog != null) {
            dateAndTimePickerDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unregister covers the case where onPause did not run after the last
        // registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notifyWhenDriverAvailable);
        if (dateAndTimePickerDialog != null) {
            dateAndTimePickerDialog.dismiss();
        }
    }

    @Override
    public void onAdapterNotify(int position) {
    }

    // Asks the server whether a driver is near the pick-up point; switches to "later" if none is.
    private void checkNearByDriver() {
        // Closes any earlier "no driver" dialog before starting a new request.
        if (dialogOptions != null && dialogOptions.isShowing()) {
            dialogOptions.dismiss();
        }
        try {
            QuoteRequest quoteRequest = new QuoteRequest();
            GeoLocation startLocation = new GeoLocation();
            List<Double> coordinates = new ArrayList<>();
            // Longitude is added before latitude, matching the GeoJSON Point order set on the next
            // lines; a non-numeric value raises NumberFormatException, handled by the first catch.
            coordinates.add(Double.parseDouble(orderCostModel.getStartLocation().getLng()));
            coordinates.add(Double.parseDouble(orderCostModel.getStartLocation().getLat()));
            startLocation.setCoordinates(coordinates);
            startLocation.setType("Point");
            quoteRequest.setStartLocation(startLocation);
            // This check always asks about the "SMALL" truck type, along with the item's weight.
            quoteRequest.setTruckType("SMALL");
            quoteRequest.setWeight(orderCostModel.getShippingItem().getWeight());
            // Customer id is read from stored user defaults under "customerId".
            quoteRequest.setCustomerId(AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(getActivity(), "customerId"));
            Call<JsonObjectResponse> responseCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).checkNearbyDriver(quoteRequest);
            APIMethod.getInstance().retrofitMethods(responseCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    // Status 0 switches to Later and shows the prompt; any other status selects
                    // Now and re-enables its button.
                    if (response.getStatus() == 0) {
                        nearByDriver = false;
                        laterButtonActivate();
                        orderTypeSelected = 2;
                    } else {
                        nearByDriver = true;
                        orderTypeSelected = 1;
                        nowButtonActivate();
                    }

                }
            }, true, true);
        } catch (NumberFormatException e) {
            AppUtils.getInstance().showToast(getContext(), getString(R.string.invalid_weight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same visual reset as disable(), plus the "use later" prompt.
     */
    private void laterButtonActivate() {
        nowButton.setEnabled(false);
        orderTypeSelected = 2;
        viewLines.get(1).setVisibility(View.VISIBLE);
        viewLines.get(0).setVisibility(View.INVISIBLE);
        reviewOrderButton.setText(R.string.select_date_time);
        nowButton.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
        // Only one prompt is tracked in dialogOptions, so any open one is closed before a new one
        // replaces it.
        if (dialogOptions != null && dialogOptions.isShowing()) {
            dialogOptions.dismiss();
        }

        noDriverNearBy(getString(R.string.use_later_option));
    }

    /**
     * Reuses the order-completed layout as a one-button message dialog.
     */
    private void noDriverNearBy(String message) {
        dialogOptions = new Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_order_completed);
        Button yesButton = dialogOptions.findViewById(R.id.confirmButton);
        TextView text = dialogOptions.findViewById(R.id.orderText);
        text.setText(message);

        dialogOptions.show();
        // Not cancelable, so only the confirm button closes it; setting this after show still
        // applies while it is open.
        dialogOptions.setCancelable(false);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOptions.dismiss();
            }
        });
    }


    /**
     * Returns the current mode: 1 for now, 2 for later.
     */
    public int getOrderType() {
        return orderTypeSelected;
    }

    /**
     * Shows the message in a non-cancelable dialog; on confirm, a flag of 0 clears the activity's
     * showPopUp and forces Later mode with Now disabled, while any other value only closes the
     * dialog.
     */
    public void immediateOrderEnableFromHome(int isImmediateOrderEnable, String message) {
        immediateOrderEnableDialogOptions = new Dialog(getActivity());
        immediateOrderEnableDialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        immediateOrderEnableDialogOptions.setContentView(R.layout.layout_order_completed);
        Button yesButton = immediateOrderEnableDialogOptions.findViewById(R.id.confirmButton);
        TextView text = immediateOrderEnableDialogOptions.findViewById(R.id.orderText);
        text.setText(message);

        immediateOrderEnableDialogOptions.show();
        immediateOrderEnableDialogOptions.setCancelable(false);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImmediateOrderEnable == 0) {
                    ((OrderActivity) getActivity()).showPopUp = 0;
                    orderTypeSelected = 2;
                    nowButton.setEnabled(false);
                    nowButton.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
                    viewLines.get(1).setVisibility(View.VISIBLE);
                    viewLines.get(0).setVisibility(View.INVISIBLE);
                    reviewOrderButton.setText(R.string.select_date_time);
                }
                immediateOrderEnableDialogOptions.dismiss();
            }
        });
    }

    /**
     * Closes only the immediate-order dialog, not the "no driver" prompt.
     */
    public void dismissDialog() {
        if (immediateOrderEnableDialogOptions != null && immediateOrderEnableDialogOptions.isShowing()) {
            immediateOrderEnableDialogOptions.dismiss();
        }
    }

    /**
     * Forces Later mode with Now disabled, without showing a prompt.
     */
    public void disable() {
        orderTypeSelected = 2;
        nowButton.setEnabled(false);
        nowButton.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
        viewLines.get(1).setVisibility(View.VISIBLE);
        viewLines.get(0).setVisibility(View.INVISIBLE);
        reviewOrderButton.setText(R.string.select_date_time);
    }

}
