/*
 * Shows the price quote for an immediate delivery order, lets the customer apply a promo coupon,
 * submits the order, and then lets them track or cancel it. The ScheduledOrder passed in the
 * arguments fills the screen in initValues. A coupon lookup replaces the displayed price range and
 * keeps the returned CouponData. Confirming builds an Order in setData and posts it. A successful
 * submit changes the review button's text to the track-order string, and the click handler,
 * toolbar and back key read that text to choose what to do. Two local broadcast receivers,
 * registered in onCreateView and unregistered in onDestroy, update the status area for the
 * submitted order.
 */
package com.brinetec.customer.order.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.activity.PaymentActivity;
import com.brinetec.customer.order.model.CancelOrderRequest;
import com.brinetec.customer.order.model.CouponData;
import com.brinetec.customer.order.model.CouponResponse;
import com.brinetec.customer.order.model.DeviceDetail;
import com.brinetec.customer.order.model.GeoLocation;
import com.brinetec.customer.order.model.Order;
import com.brinetec.customer.order.model.OrderRequest;
import com.brinetec.customer.order.model.OrderStatusResponse;
import com.brinetec.customer.order.model.PriceQuote;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.jobs.model.LocationAwayResponse;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.GPSTracker;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.Constants.OrderStatusType;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Handling confirm order screen
 */
public class ConfirmOrderNowFragment extends Fragment {

    /**
     * Indexes follow the binding order: 0 is the price range, 1 the pickup address, 2 the
     * destination, 3 the description.
     */
    @BindViews({R.id.tv_firstCostText, R.id.tv_pickUpPoint, R.id.tv_Destination, R.id.tv_details})
    List<TextView> textViewList;
    /**
     * Index 0 shows the order id and index 1 the notified message; orderStatus toggles index 1.
     */
    @BindViews({R.id.tv_orderID, R.id.tv_orderMsgText})
    List<TextView> confirmTextViews;
    @BindView(R.id.reviewOrderButton)
    Button reviewOrderButton;
    @BindView(R.id.promoCodeTextView)
    TextView promoCodeTextView;
    @BindView(R.id.selectionLaterButton)
    Button selectionLaterButton;
    @BindView(R.id.promoCodeTextView_layout)
    RelativeLayout promoCodeTextView_layout;
    @BindView(R.id.iv_clear_promocode)
    ImageView iv_clear_promocode;
    @BindView(R.id.layout_promoCode)
    LinearLayout promoLayout;
    @BindView(R.id.couponCodeEditText)
    EditText couponCodeEditText;
    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.next_order_note)
    TextView noteText;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Index 0 gets "month, year", index 1 the day of the month, and index 2 the weekday name of
     * the current device date.
     */
    @BindViews({R.id.ions_date, R.id.ions_day, R.id.ions_time_text})
    List<TextView> dateTextViewList;
    @BindView(R.id.awayTimeLayout)
    LinearLayout awayTimeLayout;
    @BindView(R.id.awayTotalTime)
    TextView awayTotalTime;
    /**
     * onActivityCreated shows index 0 and hides index 1.
     */
    @BindViews({R.id.line2View, R.id.line3View})
    List<View> viewLines;
    /**
     * Holds whichever confirm or cancel dialog was opened last, so that dismissDialog can close
     * it; the card-expired popup uses its own local dialog instead.
     */
    Dialog dialogOptions;
    SharedPreferences sharedPreferences;
    OrderActivity orderActivity;
    @BindView(R.id.scroll_view)
    ScrollView scrollview;
    /**
     * Source of every price, address, distance and time shown or sent from this screen; read from
     * the "object" argument.
     */
    private ScheduledOrder orderCostModel;
    /**
     * Last driver source location from an orderStatusChange broadcast; stays 0.0 until one carries
     * "sourceLocation", and is passed as the destination of the away-time estimate.
     */
    Double latitude = 0.0, longitude = 0.0;
    private CommonMethods commonMethods;
    /**
     * Null until a coupon is applied and null again after the clear icon; setData replaces null
     * with an empty CouponData, so the field is non-null after any submit.
     */
    CouponData couponResponseModel;
    /**
     * Null until the submit callback runs; cancel, track and both receivers read its order id, and
     * a receiver that fires earlier throws inside its try block and only prints the trace.
     */
    OrderStatusResponse orderResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        ButterKnife.bind(this, rootView);
        commonMethods = new CommonMethods(getContext());
        // Registering here pairs with the unregistering in onDestroy, so the receivers stay active
        // for the whole fragment lifetime, not just while it is resumed.
        addObserver();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The caller must put a ScheduledOrder under the "object" key; initValues and every later
        // method dereference it.
        orderCostModel = getArguments().getParcelable("object");
        // Scheduling for later is greyed out and disabled here because setData always marks the
        // order as immediate.
        selectionLaterButton.setEnabled(false);
        selectionLaterButton.setTextColor(getResources().getColor(R.color.colorLightGrey));
        viewLines.get(1).setVisibility(View.INVISIBLE);
        viewLines.get(0).setVisibility(View.VISIBLE);
        initValues();
    }

    /**
     * Initialize values
     */
    private void initValues() {
        // customerId from these preferences is read by apiCoupon and setData, so this must run
        // before any click can reach them.
        sharedPreferences = getActivity().getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        // With Locale.getDefault the decimal separator follows the device locale; for a min of
        // 12.5 and a max of 20 this gives "$12.50 - $20.00" in an English locale.
        textViewList.get(0).setText(String.format(Locale.getDefault(), "$%.2f", orderCostModel.getMinPrice())
                + (String.format(Locale.getDefault(), " - $%.2f", orderCostModel.getMaxPrice())));
        textViewList.get(3).setText(orderCostModel.getDescription());
        // A unit number goes on a second line only when it is non-empty; the getter must not
        // return null, because isEmpty is called on it directly.
        textViewList.get(1).setText(!orderCostModel.getStartAddressUnitNumber().isEmpty() ? orderCostModel.getPickUpLocation() + "\n" + orderCostModel.getStartAddressUnitNumber()
                : orderCostModel.getPickUpLocation());
        textViewList.get(2).setText(!orderCostModel.getDestinationAddressUnitNumber().isEmpty() ? orderCostModel.getDropOffLocation() + "\n" + orderCostModel.getDestinationAddressUnitNumber()
                : orderCostModel.getDropOffLocation());

        //Set next order note from string
        SpannableString spannableString = new SpannableString(getString(R.string.note_order) + " \"help@mail.example\".");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                commonMethods.openEmailClient(getActivity(), "help@mail.example");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span starts one character past the note text, skipping the space, and ends one
        // character before the end, so it covers the quoted address with its quotes but not the
        // trailing period.
        spannableString.setSpan(clickableSpan, getString(R.string.note_order).length() + 1, spannableString.toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        noteText.setMovementMethod(LinkMovementMethod.getInstance());
        setRecyclerView();
    }

    /**
     * Set images to recyclerview
     */
    private void setRecyclerView() {
        // Horizontal strip of the shipping item's images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imagesRecyclerView.setLayoutManager(layoutManager);
        ItemImageAdapter imagesAdapter = new ItemImageAdapter(getContext(), orderCostModel.getShippingItem().getImages(), false);
        imagesRecyclerView.setAdapter(imagesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be an OrderActivity, or this cast throws; toolBarMethods and the back
        // handler use the toolbar, title and onBackPressed of this reference.
        orderActivity = (OrderActivity) getActivity();
        toolBarMethods();
        setBackPressListener();
    }

    /**
     * Handling all views clicks
     *
     * @param view is the Views
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.reviewOrderButton, R.id.cancelButton, R.id.applyButton, R.id.iv_clear_promocode})
    void onViewsClick(View view) {
        // The review button's label acts as the screen's state: before a successful submit it
        // opens the confirm dialog, and afterwards it reads track_order and opens the order
        // details.
        switch (view.getId()) {
            case R.id.reviewOrderButton:
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    nextActivity();
                } else {
                    openConfirmDialog();
                }
                break;
            case R.id.cancelButton:
                // After submit the cancel button calls the cancel API; before submit it only
                // clears the order fragments, because there is no server order yet.
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    openCancelDialog(true);
                } else {
                    openCancelDialog(false);
                }
                break;
            case R.id.applyButton:
                apiCoupon();
                break;
            case R.id.iv_clear_promocode:
                // Undoes everything a successful apiCoupon did: shows the entry row again,
                // restores the label and the original price range, and nulls the coupon so setData
                // sends an empty one.
                promoLayout.setVisibility(View.VISIBLE);
                promoCodeTextView.setText(getResources().getString(R.string.promoText));
                promoCodeTextView_layout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                couponCodeEditText.setText("");
                // apiCoupon made the field non-focusable, so focus has to be re-enabled before
                // requesting it.
                couponCodeEditText.setFocusableInTouchMode(true);
                couponCodeEditText.requestFocus();
                textViewList.get(0).setText(String.format(Locale.getDefault(), "$%.2f", orderCostModel.getMinPrice())
                        + (String.format(Locale.getDefault(), " - $%.2f", orderCostModel.getMaxPrice())));
                iv_clear_promocode.setVisibility(View.GONE);
                couponResponseModel = null;
                break;
            default:
                break;
        }
    }

    /**
     * Update Toolbar according to Condition
     */
    @SuppressLint("RestrictedApi")
    private void toolBarMethods() {
        commonMethods.setToolBarBackButton();
        orderActivity.toolBarTitle.setText(R.string.order_status);
        // After submit, navigation restarts OrderActivity and finishAffinity drops the task's back
        // stack; before submit it is an ordinary back.
        orderActivity.toolbar.setNavigationOnClickListener(view -> {
            if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                startActivity(new Intent(orderActivity, OrderActivity.class));
                getActivity().finishAffinity();
            } else
                orderActivity.onBackPressed();
        });
    }

    /**
     * Handling phone back button
     */
    private void setBackPressListener() {
        // The root layout must be focusable and hold focus, or its OnKeyListener never receives
        // the back key.
        rootLayout.setFocusable(true);
        rootLayout.requestFocus();
        rootLayout.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_UP handles each press once, and returning true stops the
            // activity's own back handling from also running.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                    getActivity().finishAffinity();
                } else
                    orderActivity.onBackPressed();
                return true;
            }
            return false;
        });
    }

    /**
     * Open custom dialog
     */
    private void openConfirmDialog() {
        // Reuses the cancel dialog layout with a different background and header; only the yes
        // button leads to apiConfirmOrder, after the dialog is dismissed.
        dialogOptions = new Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_custom_cancel_dialog);
        LinearLayout rootLayout = dialogOptions.findViewById(R.id.rootLayout);
        rootLayout.setBackgroundResource(R.color.colorGreyBlue);
        Button noButton = dialogOptions.findViewById(R.id.noButton);
        Button yesButton = dialogOptions.findViewById(R.id.yesButton);
        noButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        TextView tv_dialogMain = dialogOptions.findViewById(R.id.headerText);
        tv_dialogMain.setBackgroundColor(Color.TRANSPARENT);
        tv_dialogMain.setText(R.string.place_order_now);
        dialogOptions.show();

        noButton.setOnClickListener(v -> dialogOptions.dismiss());

        yesButton.setOnClickListener(v -> {
            dialogOptions.dismiss();
            apiConfirmOrder();
        });
    }

    /**
     * Cancel order dialog
     */
    private void openCancelDialog(boolean isCancel) {
        dialogOptions = new Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_custom_cancel_dialog);
        Button noButton = dialogOptions.findViewById(R.id.noButton);
        Button yesButton = dialogOptions.findViewById(R.id.yesButton);
        noButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        TextView tv_dialogMain = dialogOptions.findViewById(R.id.headerText);
        tv_dialogMain.setText(R.string.cancel_text);
        dialogOptions.show();

        noButton.setOnClickListener(v -> dialogOptions.dismiss());
        yesButton.setOnClickListener(v -> {
            dialogOptions.dismiss();
            if (isCancel) {
                apiCancelOrder();
            } else {
                ((OrderActivity) getActivity()).clearAllFragments();
            }
        });
    }

    /**
     * Calling api for apply coupon and checking amount according to coupon
     */
    private void apiCoupon() {
        // An empty or whitespace-only code is rejected locally with a snackbar, and no request is
        // made.
        if (TextUtils.isEmpty(couponCodeEditText.getText().toString().trim())) {
            AppUtils.getInstance().showSnackBar(getContext(), rootLayout, "Please enter valid PromoCode");
        } else {
            AppUtils.getInstance().hideKeyboardFrom(getActivity(), couponCodeEditText);
            String custId = sharedPreferences.getString("customerId", "");
            PriceQuote priceQuote = new PriceQuote();
            priceQuote.setCouponCode(couponCodeEditText.getText().toString());
            priceQuote.setCurrentMaxPrice(orderCostModel.getMaxPrice());
            priceQuote.setCurrentMinPrice(orderCostModel.getMinPrice());
            // totalTime and totalDistance are parsed as integers, so values such as "35" work,
            // while "35.5" or an empty string throws NumberFormatException, which this method does
            // not catch.
            priceQuote.setExtraData(new OrderRequest(custId, orderCostModel.getDestinationLocation(), Integer.parseInt(orderCostModel.getTotalTime()),
                    true, orderCostModel.getShippingItem(), orderCostModel.getStartLocation(), Integer.parseInt(orderCostModel.getTotalDistance()), orderCostModel.getTruckType()));
            retrofit2.Call getResponse = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getAppliedCouponResponse(priceQuote);
            // The callback casts the result to CouponResponse; on any status other than 1 this
            // block changes nothing.
            APIMethod.getInstance().retrofitMethods(getResponse, getActivity(), response -> {
                if (response.getStatus() == 1) {
                    couponResponseModel = ((CouponResponse) response).getCouponResponse();
                    promoCodeTextView_layout.setBackgroundColor(getResources().getColor(R.color.promo_code));
                    // Builds the label " Coupon applied : " in black followed by the entered code
                    // in green.
                    SpannableStringBuilder coupon = new SpannableStringBuilder();
                    String text = couponCodeEditText.getText().toString();
                    Spannable txt = new SpannableString(" Coupon applied : ");
                    txt.setSpan(new ForegroundColorSpan(Color.BLACK), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    coupon.append(txt);
                    Spannable txt2 = new SpannableString(text);
                    txt2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextGreen)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    coupon.append(txt2);
                    promoCodeTextView.setText(coupon, TextView.BufferType.SPANNABLE);
                    // Only the display switches to the discounted estimates; orderCostModel keeps
                    // the original prices, which setData still sends together with the coupon.
                    textViewList.get(0).setText(String.format(Locale.getDefault(), "$%.2f", couponResponseModel.getEstimatedDiscountedMinPrice())
                            + (String.format(Locale.getDefault(), " - $%.2f", couponResponseModel.getEstimatedDiscountedMaxPrice())));
                    // The field is locked until the clear icon re-enables it.
                    couponCodeEditText.setClickable(false);
                    couponCodeEditText.setFocusable(false);
                    iv_clear_promocode.setVisibility(View.VISIBLE);
                    promoLayout.setVisibility(View.GONE);
                }
            }, true);
        }
    }

    /**
     * Calling api for submitting order
     */
    private void apiConfirmOrder() {
        Order orderRequest = new Order();
        // The status value comes from a shared constant in Constants, not from anything on this
        // screen.
        orderRequest.setStatus(Constants.orderStatusType);
        setData(orderRequest);
        retrofit2.Call getResponse = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getSubmitOrderResponse(orderRequest);
        APIMethod.getInstance().retrofitMethods(getResponse, getActivity(), response -> {
            // The result is cast before the status check, so the failure branch can still read the
            // card-expired flag.
            orderResponse = (OrderStatusResponse) response;
            if (orderResponse.getStatus() == 1) {
                AppUtils.getInstance().showSnackBar(getContext(), rootLayout, orderResponse.getMessage());
                confirmTextViews.get(0).setVisibility(View.VISIBLE);
                confirmTextViews.get(1).setVisibility(View.VISIBLE);
                // The order id label is the order_id string followed by the server's order number.
                confirmTextViews.get(0).setText(getResources().getString(R.string.order_id).concat(orderResponse.getOrderNumber().toString()));
                confirmTextViews.get(1).setText(R.string.notified_text);
                // Setting this label switches the review, cancel, toolbar and back key handlers
                // into their post-submit behaviour.
                reviewOrderButton.setText(R.string.track_order);
                promoCodeTextView.setVisibility(View.GONE);
                promoLayout.setVisibility(View.GONE);
                notesEditText.setEnabled(false);
                // The static flag is set on submit and cleared again by nextActivity and by a
                // successful cancel.
                OrderActivity.trackOrder = true;
                orderActivity.toolBarTitle.setText(R.string.order_status);
                scrollview.scrollTo(0, scrollview.getBottom());
                iv_clear_promocode.setVisibility(View.GONE);
            } else {
                // An expired card gets a popup that can open the payment screen; any other failure
                // only shows the server message in a toast.
                if (orderResponse.getHasClientCardExpired()) {
                    showCardExpiredPopup(orderResponse.getMessage());
                } else AppUtils.getInstance().showToast(getActivity(), response.getMessage());
            }
        }, true, true);
    }

    /**
     * Calling api for cancel order
     */
    private void apiCancelOrder() {
        // orderResponse is set here, because this is reached only through the cancel dialog with
        // isCancel true, which needs the track_order label that only a successful submit sets. The
        // reason text is fixed.
        CancelOrderRequest request = new CancelOrderRequest(orderResponse.getOrderId(), "No Reason");
        retrofit2.Call getResponse = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getCancelOrderResponse(request);
        APIMethod.getInstance().retrofitMethods(getResponse, getActivity(), response -> {
            if (response.getStatus() == 1) {
                // A successful cancel removes the locally stored unfinished order, resets the
                // tracking flag and clears the order fragments.
                new UnfinishedOrderManage().deleteUnfinishedOrder(getActivity());
                AppUtils.getInstance().showSnackBarAtBottom(getContext(), rootLayout, response.getMessage());
                OrderActivity.trackOrder = false;
                ((OrderActivity) getActivity()).clearAllFragments();
            }
        }, true);
    }

    /**
     * Set data in order model for Confirm Order api
     *
     * @param orderRequest Order
     */
    private void setData(Order orderRequest) {

        // The assignment inside the call also stores the new empty CouponData in the field.
        if (couponResponseModel == null)
            orderRequest.setCoupon(couponResponseModel = new CouponData());
        else
            orderRequest.setCoupon(couponResponseModel);
        com.brinetec.driver.account.model.GeoLocation startLocation = new com.brinetec.driver.account.model.GeoLocation();
        // Coordinates are stored longitude first, then latitude, as in a GeoJSON Point; the string
        // values must parse as doubles, or Double.parseDouble throws.
        List<Double> startCoordinates = new ArrayList<>();
        startCoordinates.add(Double.parseDouble(orderCostModel.getStartLocation().getLng()));
        startCoordinates.add(Double.parseDouble(orderCostModel.getStartLocation().getLat()));
        startLocation.setCoordinates(startCoordinates);
        startLocation.setType("Point");
        orderRequest.setStartLocation(startLocation);

        com.brinetec.driver.account.model.GeoLocation destinationLocation = new com.brinetec.driver.account.model.GeoLocation();
        List<Double> endCoordinates = new ArrayList<>();
        endCoordinates.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLng()));
        endCoordinates.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLat()));
        destinationLocation.setCoordinates(endCoordinates);
        destinationLocation.setType("Point");
        orderRequest.setDestinationLocation(destinationLocation);

        orderRequest.setStartAddress(orderCostModel.getPickUpLocation());
        orderRequest.setDestinationAddress(orderCostModel.getDropOffLocation());
        orderRequest.setImmediate(true);
        // The truck type sent with the order is the constant "SMALL"; the order is always flagged
        // immediate.
        orderRequest.setTruckType("SMALL");
        orderRequest.setContentDescription(orderCostModel.getDescription());
        orderRequest.setTotalDistance(Integer.parseInt(orderCostModel.getTotalDistance()));
        orderRequest.setEstimatedTime(Integer.parseInt(orderCostModel.getTotalTime()));
        orderRequest.setEstimatedMinPrice(orderCostModel.getMinPrice());
        orderRequest.setEstimatedMaxPrice(orderCostModel.getMaxPrice());
        orderRequest.setCustomerId(sharedPreferences.getString("customerId", ""));
        orderRequest.setShippingItems(orderCostModel.getShippingItem());
        // No extra stops are sent; both lists are empty.
        orderRequest.setExtraDestinationLocations(new ArrayList<>());
        orderRequest.setExtraStartLocations(new ArrayList<>());
        orderRequest.setUserNotes(notesEditText.getText().toString());
        // The order time is the moment of submission in UTC, from getUTCDate.
        orderRequest.setDateTime(getUTCDate());
        orderRequest.setStartAddressCity(orderCostModel.getStartAddressCity());
        orderRequest.setStartAddressZip(orderCostModel.getStartAddressZip());
        orderRequest.setStartAddressState(orderCostModel.getStartAddressState());
        orderRequest.setStartAddressCountry(orderCostModel.getStartAddressCountry());
        orderRequest.setDestinationAddressCity(orderCostModel.getDestinationAddressCity());
        orderRequest.setDestinationAddressZip(orderCostModel.getDestinationAddressZip());
        orderRequest.setDestinationAddressState(orderCostModel.getDestinationAddressState());
        orderRequest.setDestinationAddressCountry(orderCostModel.getDestinationAddressCountry());
        orderRequest.setStartAddressUnitNumber(orderCostModel.getStartAddressUnitNumber());
        orderRequest.setDestinationAddressUnitNumber(orderCostModel.getDestinationAddressUnitNumber());

        DeviceDetail deviceDetail = new DeviceDetail();
        // Device details come from android.os.Build and the network info, while the app version
        // name and code are hard-coded constants.
        deviceDetail.setPlatformName("Android");
        deviceDetail.setModel(Build.MODEL);
        deviceDetail.setManufacturer(Build.MANUFACTURER);
        deviceDetail.setOsVersion(Build.VERSION.RELEASE);
        deviceDetail.setNetwork(commonMethods.getNetworkInfo());
        deviceDetail.setAppVersion("2.60");
        deviceDetail.setAppVersionCode(String.valueOf(106091));
        orderRequest.setDeviceDetail(deviceDetail);
    }

    /**
     * Get UTC date
     */
    private String getUTCDate() {
        String currentDateTimeString = "";
        Date date = new Date();
        // Locale.US keeps ASCII digits, and the 'Z' is a literal, so the UTC time zone set below
        // must match it; if formatting throws, the empty string is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            currentDateTimeString = sdf.format(date);
        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return currentDateTimeString;
    }

    /**
     * Open Order history details screen
     */
    private void nextActivity() {
        // Passes the submitted order's id and number and the fixed "from" value "TO", then clears
        // the static tracking flag.
        Intent intent = new Intent(getActivity(), OrderHistoryDetails.class);
        intent.putExtra("OrderId", orderResponse.getOrderId());
        intent.putExtra("OrderNumber", orderResponse.getOrderNumber());
        intent.putExtra("from", "TO");
        getActivity().startActivity(intent);
        OrderActivity.trackOrder = false;
    }

    /**
     * Handling Order change status
     *
     * @param orderStatus is OrderStatus
     */
    private void orderStatus(String orderStatus) {
        try {
            // The message is hidden first, so it stays hidden for any status other than OPEN.
            confirmTextViews.get(1).setVisibility(View.GONE);
            // valueOf throws IllegalArgumentException for a name that is not an OrderStatusType
            // constant; the catch only prints it. Any status other than OPEN and DRIVER_REVIEW
            // does nothing further.
            OrderStatusType status = OrderStatusType.valueOf(orderStatus);
            switch (status) {
                case OPEN:
                    confirmTextViews.get(1).setVisibility(View.VISIBLE);
                    awayTimeLayout.setVisibility(View.GONE);
                    awayTotalTime.setText("");
                    break;
                case DRIVER_REVIEW:
                    // Uses the driver location last stored by the orderStatusChange receiver; if
                    // none arrived, that is 0.0, 0.0.
                    getEstimateDistanceAndTime(latitude, longitude);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Estimate driver time to reach pickup location
     */
    private void getEstimateDistanceAndTime(Double destLat, Double destLong) {
        GPSTracker tracker = new GPSTracker(getActivity());
        // If the device location is unavailable, no estimate is requested and the layout is left
        // as it was.
        if (tracker.canGetLocation()) {
            LatLng latLng = new LatLng(tracker.getLatitude(), tracker.getLongitude());
            GeoLocation request = new GeoLocation();
            request.setStartlat("" + (latLng.latitude));
            request.setStartlong("" + (latLng.longitude));
            request.setEndlat("" + destLat);
            request.setEndlong("" + destLong);
            // Unlike the other calls here, this one uses the client without headers.
            retrofit2.Call getResponse = ApiClient.getClient().create(APIInterface.class).getTotalDistanceAndTime(request);
            APIMethod.getInstance().retrofitMethods(getResponse, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    if (response.getStatus() == 1) {
                        confirmTextViews.get(1).setVisibility(View.GONE);
                        awayTimeLayout.setVisibility(View.VISIBLE);
                        Date date = new Date();
                        // The date fields show the device's current date, not a value from the
                        // response.
                        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", date)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", date))));
                        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", date)));
                        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", date)));
                        // For example, a getTimeInHours value of "1 hr 5 min" would display as "1
                        // hr 5 min Away".
                        awayTotalTime.setText(String.format(Locale.getDefault(), "%s Away", ((LocationAwayResponse) response).getLocationAway().getTimeInHours()));
                    } else
                        AppUtils.getInstance().showToast(getActivity(), response.getMessage());
                }
            }, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in addObserver, so the receivers stop touching views after
        // the fragment is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderCancelFromDriver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderStatusChange);
    }

    public BroadcastReceiver orderCancelFromDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            try {
                // The extra named after the action holds a JSON string; driver_Id takes its
                // "customerId" field, and both values must match the submitted order and the
                // stored customer before the screen returns to OPEN.
                JSONObject jsonObj = new JSONObject(extras.get("orderCancelFromDriver").toString());
                String orderId = jsonObj.getString("orderId");
                String driver_Id = jsonObj.getString("customerId");
                if (orderId.equals(orderResponse.getOrderId()) && driver_Id.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "customerId"))) {
                    orderStatus(OrderStatusType.OPEN.name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public BroadcastReceiver orderStatusChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            try {
                JSONObject jsonObj = new JSONObject(extras.get("orderStatusChange").toString());
                String orderId = jsonObj.getString("orderId");
                String customerId = jsonObj.getString("customerId");
                if (orderId.equals(orderResponse.getOrderId()) && customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "customerId"))) {
                    // "sourceLocation" is optional; its "lat" and "long" are stored before
                    // orderStatus runs, so a DRIVER_REVIEW status in the same message already uses
                    // them.
                    if (jsonObj.has("sourceLocation")) {
                        JSONObject object = jsonObj.getJSONObject("sourceLocation");
                        latitude = object.getDouble("lat");
                        longitude = object.getDouble("long");
                    }
                    String order_status = jsonObj.getString("status");
                    orderStatus(order_status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Add receiver for getting Trip and Order status
     */
    private void addObserver() {
        // Each action name is also the extras key that the matching receiver reads its JSON from.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderCancelFromDriver, new IntentFilter("orderCancelFromDriver"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderStatusChange, new IntentFilter("orderStatusChange"));
    }

    /**
     * Dismiss the open dialog; can be called from other classes
     */
    public void dismissDialog() {
        // Does nothing when no dialog was opened or the last one is already closed.
        if (dialogOptions != null && dialogOptions.isShowing()) {
            dialogOptions.dismiss();
        }
    }

    /**
     * Show card expired popup
     */
    private void showCardExpiredPopup(String message) {
        // This local dialog shadows the field, so dismissDialog does not close it.
        Dialog dialogOptions = new Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.dialog_card_expired);
        Button noButton = dialogOptions.findViewById(R.id.okButton);
        // okButton only closes the popup, while goToButton closes it and opens PaymentActivity.
        Button yesButton = dialogOptions.findViewById(R.id.goToButton);
        yesButton.setVisibility(View.VISIBLE);
        TextView tv_dialogMain = dialogOptions.findViewById(R.id.headerText);
        tv_dialogMain.setText(message);
        dialogOptions.show();
        noButton.setOnClickListener(v -> dialogOptions.dismiss());
        yesButton.setOnClickListener(v -> {
            dialogOptions.dismiss();
            startActivity(new Intent(getActivity(), PaymentActivity.class));
        });
    }
}
