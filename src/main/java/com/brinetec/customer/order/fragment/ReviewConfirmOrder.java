/*
 * Shows a summary of a pending delivery order built from the ScheduledOrder passed in the fragment
 * arguments under "object". The user can apply a coupon, pick a later pickup time and submit the
 * order; after a successful submit the same screen turns into an order-status view. initValues
 * fills the views once. onResume registers a local broadcast receiver and, for immediate orders
 * (orderTypeSelected 1), asks the server about nearby drivers; a negative answer switches the
 * order to a later one and opens the time picker. Submitting runs openConfirmDialog, then
 * apiConfirmOrder, then setData. The button label doubles as a mode flag: once it reads the
 * track-order string, the cancel, submit and back actions act on the placed order instead of the
 * draft.
 */
package com.brinetec.customer.order.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.brinetec.customer.account.model.QuoteRequest;
import com.brinetec.customer.order.model.CancelOrderRequest;
import com.brinetec.customer.order.model.CouponData;
import com.brinetec.customer.order.model.CouponResponse;
import com.brinetec.customer.order.model.DeviceDetail;
import com.brinetec.customer.order.model.Order;
import com.brinetec.customer.order.model.OrderRequest;
import com.brinetec.customer.order.model.OrderStatusResponse;
import com.brinetec.customer.order.model.PriceQuote;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.driver.account.model.GeoLocation;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.SingleDateAndTimePickerDialog;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps three time fields in step: scheduleDate is what is shown and sent, laterDate is a time
 * preset from the no-driver dialog, and currentDate is where the picker opens.
 */
public class ReviewConfirmOrder extends OrderTypeFragment {

    /**
     * Latest date the picker allows; calculateDate sets it to 15 days from now each time the
     * picker opens.
     */
    private Date after15days;
    /**
     * Default date for the picker. initValues seeds it from scheduleDate, calculateDate replaces
     * it with now plus hour, a picked time copies scheduleDate into it, and cancelling the picker
     * restores scheduleDate.
     */
    private Date currentDate;
    /**
     * Host activity, cast in onResume; toolBarMethods and the success branch of apiConfirmOrder
     * use it for the toolbar.
     */
    private OrderActivity orderActivity;


    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Index 0 shows the price range; it is rewritten with discounted prices when a coupon is
     * applied and restored when the coupon is cleared.
     */
    @BindViews({R.id.amount_textview_review_order,R.id.amount_textview_review_order_Value})
    List<TextView> textViewList;
    /**
     * Index 0 holds day name and day of month, index 1 holds month and year.
     */
    @BindViews({R.id.day_textview_review_order,R.id.month_textview_review_order})
    List<TextView> dateTextViewList;
    /**
     * Index 0 receives the order number after a successful submit; index 1 is the status line.
     */
    @BindViews({R.id.tv_confirm_order_value,R.id.status_confirm_order_value})
    List<TextView> confirmTextViews;
    /**
     * Index 0 holds the lowercase am/pm marker, index 1 the 12-hour hh:mm time.
     */
    @BindViews({R.id.ampm_textview_review_order,R.id.timehour_textview_review_order})
    List<TextView> timeTextViewList;
    /**
     * Index 0 is the pickup address and index 1 the drop-off address, each with its unit number on
     * a second line when present.
     */
    @BindViews({R.id.txt_location_from_value_review_order,R.id.txt_location_to_value_review_order})
    List<TextView> locationTextViews;
    @BindView(R.id.rl_confirm_order)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_clear_promocode) ImageView clearPromoCode;
    @BindView(R.id.couponCodeEditText)
    EditText couponCodeEditText;
    @BindView(R.id.dateTimeLayout)
    LinearLayout dateTimeLayout;
    @BindView(R.id.promoCodeTextView)
    TextView promoCodeTextView;
    @BindView(R.id.promoCodeTextView_layout) RelativeLayout promoCodeTextView_layout;
    @BindView(R.id.promoLayout) LinearLayout promoLayout;
    @BindView(R.id.reviewOrderButton)
    Button reviewOrderButton;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.additionalNotesText)
    TextView additionalNotesText;
    @BindView(R.id.text_notified)
    TextView textNotified;
    @BindView(R.id.note_text)
    TextView noteText;
    @BindView(R.id.expected_price_value)
    TextView estimatedPriceValue;


    private CommonMethods commonMethods;
    private SharedPreferences sharedPreferences;
    /**
     * Order draft from the arguments; it supplies prices, locations, addresses and items, and
     * receives the schedule date when the user picks one.
     */
    private ScheduledOrder orderCostModel;
    /**
     * Set by apiConfirmOrder for any response whose status is not -1; apiCancelOrder and
     * nextActivity read the order id from it, and both are reached only in track-order mode, after
     * a status 1 submit.
     */
    private OrderStatusResponse orderResponse;
    /**
     * The no-driver dialog; the receiver and checkNearByDriver dismiss it before another check can
     * open a new one.
     */
    private Dialog dialogOptions;
    /**
     * Null until a coupon is applied, and set back to null by the clear icon; setData sends an
     * empty CouponData in its place.
     */
    private CouponData couponResponseModel;
    /**
     * Offset in hours from the draft; calculateDate and noDriverNearBy add it to the current time
     * to get a default pickup time.
     */
    private int hour;
    /**
     * Pickup time that is shown and sent with the order; it becomes the current time when the
     * draft carries none.
     */
    private Date scheduleDate;

    /**
     * Time preset by the no-driver dialog; a submit prefers it over the draft's date, and the
     * picker listener clears it so a time the user picks takes over.
     */
    private Date laterDate;
    private Date dateForDisplay;
    private boolean orderPlaced = false;
    private BroadcastReceiver notifyWhenDriverAvailable;
    /**
     * Last answer from the nearby-driver check: true when a driver was reported, false when the
     * status was 0.
     */
    private boolean nearByDriver;
    /**
     * Last picker built; it is kept so onDestroyView and onDestroy can dismiss it.
     */
    private SingleDateAndTimePickerDialog dateAndTimePickerDialog;

    /**
     * The receiver is built once per instance but only listens between addObserver in onResume and
     * the unregister in onPause.
     */
    public ReviewConfirmOrder() {
        // Re-checks nearby drivers when one becomes available
        notifyWhenDriverAvailable = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes any no-driver dialog still open before a new check, which may open
                // another.
                if(dialogOptions!=null) {
                    if (dialogOptions.isShowing()) {
                        dialogOptions.dismiss();
                    }
                }
                // The check runs again only while the order is still immediate; after the switch
                // to a later order (2), broadcasts only close the dialog.
                if(OrderTypeFragment.orderTypeSelected==1){
                    checkNearByDriver();
                }

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_confirm_order, container, false);
        // Views must be bound before onActivityCreated touches them; commonMethods is created here
        // because initValues and toolBarMethods use it.
        ButterKnife.bind(this, view);
        commonMethods = new CommonMethods(getContext());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new view always starts in submit mode; apiConfirmOrder later changes this label to
        // track_order, and the click handlers compare against that text.
        reviewOrderButton.setText(R.string.submit_order);
        dateTimeLayout.setVisibility(View.VISIBLE);
        textNotified.setVisibility(View.GONE);
        initValues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before toolBarMethods, which reads the toolbar fields of this activity.
        orderActivity = (OrderActivity) getActivity();
        toolBarMethods();
        // The receiver is registered and the driver check runs only when this fragment is the
        // host's current one; onPause unregisters it, so each resume adds one registration.
        if (getActivity() != null && ((OrderActivity) getActivity()).currentFragment instanceof ReviewConfirmOrder) {
            addObserver();
            if(orderTypeSelected==1) {
                checkNearByDriver();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addObserver so the receiver does not fire while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notifyWhenDriverAvailable);
    }

    private void initValues() {

        sharedPreferences = getActivity().getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        // The arguments must contain a ScheduledOrder under "object"; if it is missing, the
        // getScheduleDate call on the next line throws a NullPointerException.
        orderCostModel = getArguments().getParcelable("object");
        scheduleDate = orderCostModel.getScheduleDate();

        // A draft without a schedule is shown as the current time.
        if(scheduleDate == null)
        scheduleDate = new Date();


        hour = orderCostModel.getScheduleHour();

        // Both lines are built from commonMethods helpers: day name and day of month joined by a
        // space, then month name and year joined by a comma.
        dateTextViewList.get(0).setText(commonMethods.getDayName(scheduleDate).concat(" ").concat(commonMethods.getDayMonth(scheduleDate)));
        dateTextViewList.get(1).setText(commonMethods.getMonthName(scheduleDate).concat(", ").concat(commonMethods.getYear(scheduleDate)));
        // The "a" pattern gives the AM/PM marker, lowercased here, and "hh" is the 12-hour hour,
        // so 14:05 shows as "pm" and "02:05".
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", scheduleDate)).toLowerCase());
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", scheduleDate)));


        // Builds the dollar string, then " %.2f" of the minimum, " - ", and "$ %.2f" of the
        // maximum; with min 40 and max 55.5 the text after the dollar string is " 40.00 - $
        // 55.50". The default locale sets the decimal separator.
        estimatedPriceValue.setText(
                getString(R.string.dollar)
                        .concat(
                                String.format(Locale.getDefault(), " %.2f", orderCostModel.getMinPrice())
                                        .concat(" - ")
                                        .concat(String.format(Locale.getDefault(), "$ %.2f", orderCostModel.getMaxPrice()))
                        )
        );

        // The unit number goes on its own line only when it is non-empty;
        // getStartAddressUnitNumber must not return null, because isEmpty is called on it.
        locationTextViews.get(0).setText(orderCostModel.getStartAddressUnitNumber().isEmpty() ? orderCostModel.getPickUpLocation() : orderCostModel.getPickUpLocation() + "\n" + orderCostModel.getStartAddressUnitNumber());
        locationTextViews.get(1).setText(orderCostModel.getDestinationAddressUnitNumber().isEmpty() ? orderCostModel.getDropOffLocation() : orderCostModel.getDropOffLocation() + "\n" + orderCostModel.getDestinationAddressUnitNumber());


        // The note text is followed by a space, the quoted contact address and a closing period;
        // the span set below depends on this layout.
        SpannableString spannableString = new SpannableString(getString(R.string.note_order).concat(" \"help@support.example\"."));
        // A tap on the span opens the email client with the same address.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                commonMethods.openEmailClient(getActivity(), "help@support.example");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Hides the default link underline while keeping the span clickable.
                ds.setUnderlineText(false);
            }
        };
        // Makes the quoted address clickable, leaving out the final "."
        spannableString.setSpan(clickableSpan, getString(R.string.note_order).length() + 1, spannableString.toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps in the TextView to the ClickableSpan; without it
        // the span does not react.
        noteText.setText(spannableString);
        noteText.setMovementMethod(LinkMovementMethod.getInstance());

        // The picker starts from the loaded schedule, though calculateDate replaces this value
        // when the picker opens.
        currentDate = scheduleDate;
    }

    /**
     * One handler for the five clickable views, dispatched by view id.
     */
    @OnClick({R.id.applyButton, R.id.cancelButton, R.id.dateTimeLayout, R.id.reviewOrderButton, R.id.iv_clear_promocode})
    void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.applyButton:
                apiCoupon();
                break;

            case R.id.cancelButton:
                // In track-order mode the order exists on the server, so cancel asks for a reason
                // and calls the cancel API; before submit it only asks whether to drop the draft.
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    apiCancelOrder();
                } else {
                    openCancelDialog(false);
                }
                break;

            case R.id.dateTimeLayout:
                // Only later orders (type 2) can choose a time; the layout stays disabled until
                // the picker returns a date or is cancelled, so two pickers cannot open at once.
                if(orderTypeSelected==2) {
                    dateTimeLayout.setEnabled(false);
                    dateTimeLayout.setClickable(false);
                    displayDateTime();
                }
                break;

            case R.id.iv_clear_promocode:
                // Clearing the coupon nulls the model so setData sends an empty coupon, unlocks
                // the code field, and shows the undiscounted range again; with min 40 and max 55.5
                // that is the dollar string followed by "40.00 - $55.50".
                couponResponseModel = null;
                promoLayout.setVisibility(View.VISIBLE);
                promoCodeTextView_layout.setBackgroundColor(0);
                promoCodeTextView.setText(getResources().getString(R.string.promoText));
                couponCodeEditText.setText("");
                couponCodeEditText.setFocusableInTouchMode(true);
                couponCodeEditText.requestFocus();
                textViewList.get(0).setText(getString(R.string.dollar).concat(String.format(Locale.getDefault(), "%.2f",orderCostModel.getMinPrice())+String.format(Locale.getDefault(), " - $%.2f",orderCostModel.getMaxPrice())));
                clearPromoCode.setVisibility(View.GONE);
                break;
            case R.id.reviewOrderButton:

                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    // After a submit the same button opens the order details.
                    nextActivity();
                } else {
                    if(orderTypeSelected==1) {
                        // Immediate orders go straight to confirmation without checking the time.
                        openConfirmDialog();
                    }else {
                        // For later orders a time preset by the no-driver dialog wins, then the
                        // draft's date; if neither is set, scheduleDate keeps the value it already
                        // has.
                        if(laterDate!=null){
                            scheduleDate = laterDate;
                        }else if(orderCostModel.getScheduleDate()!=null) {
                            scheduleDate = orderCostModel.getScheduleDate();
                        }
                        Date currentDate = new Date();
                        long timeDiff = scheduleDate.getTime() - currentDate.getTime();
                        long hoursInMilli = timeDiff / 3596400;
                        // A time equal to or before now is rejected with a message and no dialog
                        // opens.
                        if (scheduleDate.getTime() <= currentDate.getTime()) {
                            AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.order_time_error_text));
                        }
                        else {
                            openConfirmDialog();
                        }
                    }
                }
                break;
        }
    }

    /**
     * In track-order mode back starts a new OrderActivity and finishAffinity closes the task's
     * activities, so the user cannot go back to the submitted draft; otherwise the host handles
     * back as usual.
     */
    private void toolBarMethods() {
        commonMethods.setToolBarBackButton();
        orderActivity.toolBarTitle.setText(R.string.order_review);
        orderActivity.toolbar.setNavigationOnClickListener(v -> {
            if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                startActivity(new Intent(getActivity(), OrderActivity.class));
                getActivity().finishAffinity();
            } else {
                orderActivity.onBackPressed();
            }
        });
    }

    /**
     * A blank or whitespace-only code gets a snackbar and no request is sent. Otherwise the
     * request carries the code, the current price range and the trip data. Integer.parseInt
     * requires total time and distance to be whole-number strings, or it throws
     * NumberFormatException.
     */
    private void apiCoupon() {
        if (!TextUtils.isEmpty(couponCodeEditText.getText().toString().trim())) {

            AppUtils.getInstance().hideKeyboardFrom(getActivity(), couponCodeEditText);
            String stringCustomerId =
                    sharedPreferences.getString("customerId", "");
            PriceQuote priceQuoteRequestModel = new PriceQuote();
            priceQuoteRequestModel.setCouponCode(couponCodeEditText.getText().toString());
            priceQuoteRequestModel.setCurrentMaxPrice(orderCostModel.getMaxPrice());
            priceQuoteRequestModel.setCurrentMinPrice(orderCostModel.getMinPrice());
            priceQuoteRequestModel.setExtraData(new OrderRequest(
                    stringCustomerId,
                    orderCostModel.getDestinationLocation(),
                    Integer.parseInt(orderCostModel.getTotalTime()),
                    false,
                    orderCostModel.getShippingItem(),
                    orderCostModel.getStartLocation(),
                    Integer.parseInt(orderCostModel.getTotalDistance()),
                    orderCostModel.getTruckType()
            ));
            Call quoteApiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getAppliedCouponResponse(priceQuoteRequestModel);
            // Only a status 1 response changes the screen; any other status leaves the coupon
            // unapplied and the fields as they were.
            APIMethod.getInstance().retrofitMethods(quoteApiCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    if (response.getStatus() == 1) {
                        // The cast expects the coupon endpoint to produce a CouponResponse.
                        CouponResponse couponResponse = (CouponResponse) response;
                        couponResponseModel = couponResponse.getCouponResponse();
                        promoCodeTextView_layout.setBackgroundColor(getResources().getColor(R.color.promo_code));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        String promoCode = couponCodeEditText.getText().toString();
                        SpannableString redSpannable= new SpannableString(" Coupon applied : ");
                        // The span runs from 0 to 18, the full length of " Coupon applied : ", so
                        // the whole label is black and the code after it is green.
                        redSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(redSpannable);
                        SpannableString whiteSpannable= new SpannableString(promoCode);
                        whiteSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextGreen)), 0, promoCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(whiteSpannable);
                        promoCodeTextView.setText(builder, TextView.BufferType.SPANNABLE);

                        // The discounted range replaces the original price; for 36 and 49.95 it
                        // reads "$36.00 - $49.95".
                        textViewList.get(0).setText(
                           String.format(Locale.getDefault(), "$%.2f", couponResponseModel.getEstimatedDiscountedMinPrice())
                                   .concat(String.format(Locale.getDefault(), " - $%.2f", couponResponseModel.getEstimatedDiscountedMaxPrice()))
                        );
                        // The code field is locked while a coupon is applied; only the clear icon
                        // unlocks it.
                        couponCodeEditText.setClickable(false);
                        couponCodeEditText.setFocusable(false);
                        clearPromoCode.setVisibility(View.VISIBLE);
                        promoLayout.setVisibility(View.GONE);
                    }
                }
            },true);

        } else {
            AppUtils.getInstance().showSnackBar(getContext(), rootLayout, "Please enter valid PromoCode");
        }
    }

    /**
     * Reuses the cancel-dialog layout with new colours. Immediate orders get a fixed "place order
     * now" heading. Later orders show the date as "MMM dd, EEEE" and the time as "hh:mm a" in
     * English, so 14:30 on a Friday appears as, for example, "Mar 07, Friday at 02:30 PM ?".
     */
    private void openConfirmDialog() {
        Dialog customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        customDialog.setContentView(R.layout.layout_custom_cancel_dialog);
        LinearLayout rootLayout = (LinearLayout) customDialog.findViewById(R.id.rootLayout);
        rootLayout.setBackgroundResource(R.color.colorGreyBlue);

        Button btnNo = customDialog.findViewById(R.id.noButton);
        Button btnYes = customDialog.findViewById(R.id.yesButton);
        btnNo.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        btnYes.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);


        TextView headingText = customDialog.findViewById(R.id.headerText);
        headingText.setBackgroundColor(Color.TRANSPARENT);

        if (orderTypeSelected == 1) {
            headingText.setBackgroundColor(Color.TRANSPARENT);
            headingText.setText(R.string.place_order_now);
        } else {
            SimpleDateFormat sdfDate = new SimpleDateFormat("MMM dd, EEEE", Locale.ENGLISH);
            SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

            headingText.setText(getString(R.string.set_order_for_text)
                    .concat(" " + sdfDate.format(scheduleDate)
                            .concat(" at " + sdfTime.format(scheduleDate) + " ?")));
        }

        customDialog.show();
        // Not cancelable, so only the two buttons close it.
        customDialog.setCancelable(false);
        btnNo.setOnClickListener(view -> {
            customDialog.dismiss();
        });
        btnYes.setOnClickListener(view -> {
            customDialog.dismiss();
            // The order is sent only after this dialog is dismissed.
            apiConfirmOrder();
        });
    }

    /**
     * Asks for a cancel reason, which is trimmed, and sends it with the order id from
     * orderResponse. On status 1 it deletes the locally stored unfinished order, shows the server
     * message, resets the shared trackOrder flag and clears the host's fragments; any other status
     * changes nothing.
     */
    private void apiCancelOrder() {
        Dialog customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        customDialog.setContentView(R.layout.layout_customer_cancel_job_dialog);
        Button btnNo = customDialog.findViewById(R.id.noButton);
        Button btnYes = customDialog.findViewById(R.id.yesButton);
        btnNo.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        btnYes.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        EditText editTextCancel = customDialog.findViewById(R.id.edCancelReason);
        customDialog.show();

        btnNo.setOnClickListener(view -> {
            customDialog.dismiss();
        });
        btnYes.setOnClickListener(view -> {
            customDialog.dismiss();
            CancelOrderRequest cancelOrderRequestModel = new CancelOrderRequest(orderResponse.getOrderId(), editTextCancel.getText().toString().trim());
            Call orderApiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getCancelOrderResponse(cancelOrderRequestModel);
            APIMethod.getInstance().retrofitMethods(orderApiCall, getActivity(), response -> {
                if (response.getStatus() == 1) {

                    UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
                     unfinishedOrderManage.deleteUnfinishedOrder(getActivity());
                    AppUtils.getInstance().showSnackBarAtBottom(getContext(), rootLayout, response.getMessage());
                    OrderActivity.trackOrder = false;
                    ((OrderActivity) getActivity()).clearAllFragments();

                }
            }, true);
        });
    }

    /**
     * Sends the order that setData fills in. A status -1 response is ignored. Status 1 turns the
     * screen into order-status mode: the order number is shown, coupon controls are hidden, notes
     * are locked, the button becomes track_order and the time picker is disabled. Other statuses
     * show a card-expired popup when the server flags an expired card, and a toast otherwise.
     */
    private void apiConfirmOrder() {
        Order order = new Order();
        order.setStatus(Constants.orderStatusType);
        setData(order);
        Call orderApiCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getSubmitOrderResponse(order);
        APIMethod.getInstance().retrofitMethods(orderApiCall, getActivity(), response -> {
            if (response.getStatus() != -1) {
                orderResponse = (OrderStatusResponse) response;
                if (orderResponse.getStatus() == 1) {
                    AppUtils.getInstance().showSnackBar(getContext(), rootLayout, orderResponse.getMessage());
                    confirmTextViews.get(0).setVisibility(View.VISIBLE);
                    confirmTextViews.get(1).setVisibility(View.VISIBLE);
                    // The order number is appended to the order-id label.
                    confirmTextViews.get(0).setText(getResources().getString(R.string.order_id).concat(orderResponse.getOrderNumber().toString()));
                    confirmTextViews.get(1).setVisibility(View.GONE);
                    confirmTextViews.get(1).setText(R.string.notified_text);
                    // trackOrder is a static flag on OrderActivity; nextActivity and a successful
                    // cancel set it back to false.
                    OrderActivity.trackOrder = true;
                    promoCodeTextView.setVisibility(View.GONE);
                    promoLayout.setVisibility(View.GONE);
                    notesEditText.setEnabled(false);
                    // This label change is the mode switch that onViewsClick and the toolbar
                    // handler check.
                    reviewOrderButton.setText(R.string.track_order);
                    orderActivity.toolBarTitle.setText(R.string.order_status);
                    // Scrolls toward the end of the content.
                    scrollview.scrollTo(0, scrollview.getBottom());
                    clearPromoCode.setVisibility(View.GONE);
                    // The notes field and its label stay visible only when the user typed
                    // something.
                    if (notesEditText.getText().toString().trim().equals("")) {
                        notesEditText.setVisibility(View.GONE);
                        additionalNotesText.setVisibility(View.GONE);
                    }
                    // A placed order's time can no longer be changed.
                    dateTimeLayout.setEnabled(false);
                    dateTimeLayout.setClickable(false);
                } else {
                    if (orderResponse.getHasClientCardExpired()) {
                        // open card expiry dialog
                        showCardExpiredPopup(orderResponse.getMessage());
                    } else {
                        AppUtils.getInstance().showToast(getActivity(), response.getMessage());
                    }
                }
            }
        }, true,true);
    }

    /**
     * With isOrderCancel true, Yes runs the server cancellation; with false it only clears the
     * host's fragments, dropping the draft. The shown caller passes false.
     */
    private void openCancelDialog(boolean isOrderCancel) {
        Dialog customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        customDialog.setContentView(R.layout.layout_custom_cancel_dialog);
        Button btnNo = customDialog.findViewById(R.id.noButton);
        Button btnYes = customDialog.findViewById(R.id.yesButton);
        btnNo.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        btnYes.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);

        TextView textView = (TextView) customDialog.findViewById(R.id.headerText);
        textView.setText(R.string.cancel_text_for_customer);
        customDialog.show();

        btnNo.setOnClickListener(view -> {
            customDialog.dismiss();
        });
        btnYes.setOnClickListener(view -> {
            customDialog.dismiss();
            if (isOrderCancel) {
                apiCancelOrder();
            } else {
                ((OrderActivity) getActivity()).clearAllFragments();
            }
        });
    }

    /**
     * Copies the draft into the request. When no coupon is applied, an empty CouponData is created
     * and also kept in couponResponseModel, so the field is no longer null after this call.
     */
    private void setData(Order order) {
        if(couponResponseModel==null){
            couponResponseModel = new CouponData();
            order.setCoupon(couponResponseModel);
        }else {
            order.setCoupon(couponResponseModel);
        }
        // Coordinates are sent longitude first
        GeoLocation geoPointClass = new GeoLocation();
        List<Double> latLngModelArrayList = new ArrayList<>();
        // Double.parseDouble throws NumberFormatException if a stored coordinate string is not
        // numeric.
        latLngModelArrayList.add(Double.parseDouble(orderCostModel.getStartLocation().getLng()));

        latLngModelArrayList.add(Double.parseDouble(orderCostModel.getStartLocation().getLat()));
        geoPointClass.setCoordinates(latLngModelArrayList);
        geoPointClass.setType("Point");
        order.setStartLocation(geoPointClass);

        GeoLocation DestinationLocation = new GeoLocation();
        List<Double> latLngModelArrayList2 = new ArrayList<>();
        latLngModelArrayList2.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLng()));
        latLngModelArrayList2.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLat()));
        DestinationLocation.setCoordinates(latLngModelArrayList2);
        DestinationLocation.setType("Point");
        order.setDestinationLocation(DestinationLocation);

        order.setStartAddress(orderCostModel.getPickUpLocation());
        order.setDestinationAddress(orderCostModel.getDropOffLocation());
        // Only order type 1 is sent as immediate; any other value is sent as a scheduled order.
        if(orderTypeSelected==1) {
            order.setImmediate(true);
        }else {
            order.setImmediate(false);
        }
        // The truck type is always sent as "SMALL", whatever the draft holds.
        order.setTruckType("SMALL");
        order.setContentDescription(orderCostModel.getDescription());
        // Distance and time must be whole-number strings for Integer.parseInt.
        order.setTotalDistance(Integer.parseInt(orderCostModel.getTotalDistance()));
        order.setEstimatedTime(Integer.parseInt(orderCostModel.getTotalTime()));
        order.setEstimatedMinPrice(orderCostModel.getMinPrice());
        order.setEstimatedMaxPrice(orderCostModel.getMaxPrice());
        order.setCustomerId(sharedPreferences.getString("customerId", ""));
        order.setShippingItems(orderCostModel.getShippingItem());
        // Empty lists are sent for extra pickup and drop-off stops.
        order.setExtraDestinationLocations(new ArrayList<>());
        order.setExtraStartLocations(new ArrayList<>());
        order.setUserNotes(notesEditText.getText().toString());
        // The pickup time is sent converted to UTC by commonMethods.
        order.setDateTime(commonMethods.getUTCDate(scheduleDate));
        order.setStartAddressCity(orderCostModel.getStartAddressCity());
        order.setStartAddressZip(orderCostModel.getStartAddressZip());
        order.setStartAddressState(orderCostModel.getStartAddressState());
        order.setStartAddressCountry(orderCostModel.getStartAddressCountry());
        order.setDestinationAddressCity(orderCostModel.getDestinationAddressCity());
        order.setDestinationAddressZip(orderCostModel.getDestinationAddressZip());
        order.setDestinationAddressState(orderCostModel.getDestinationAddressState());
        order.setDestinationAddressCountry(orderCostModel.getDestinationAddressCountry());

        order.setStartAddressUnitNumber(orderCostModel.getStartAddressUnitNumber());
        order.setDestinationAddressUnitNumber(orderCostModel.getDestinationAddressUnitNumber());

        // Device data sent with each order: platform, model, manufacturer, OS release, network
        // info from commonMethods, and fixed app version strings.
        DeviceDetail deviceDetail = new DeviceDetail();
        deviceDetail.setPlatformName("Android");
        deviceDetail.setModel(Build.MODEL);
        deviceDetail.setManufacturer(Build.MANUFACTURER);
        deviceDetail.setOsVersion(Build.VERSION.RELEASE);
        deviceDetail.setNetwork(commonMethods.getNetworkInfo());
        deviceDetail.setAppVersion("2.60");
        deviceDetail.setAppVersionCode(String.valueOf(106091));
        order.setDeviceDetail(deviceDetail);
    }

    /**
     * Opens the details screen with the order id, the order number and a "from" marker of "TO",
     * then clears trackOrder; this fragment stays in place.
     */
    private void nextActivity() {
        Intent intent = new Intent(getActivity(), OrderHistoryDetails.class);
        intent.putExtra("OrderId", orderResponse.getOrderId());
        intent.putExtra("OrderNumber", orderResponse.getOrderNumber());
        intent.putExtra("from", "TO");
        getActivity().startActivity(intent);
        OrderActivity.trackOrder = false;
    }

    /**
     * calculateDate runs first, so the picker always opens at now plus hour and stops 15 days
     * ahead; with hour 2 at 10:00 it opens at 12:00. Cancel re-enables the layout and restores
     * currentDate. A picked time clears laterDate and is accepted only if it is strictly after
     * now; then the schedule, the views and the draft are all updated.
     */
    private void displayDateTime() {

        calculateDate();
        Date currentTime = new Date();
        boolean isCurrentDateMoreThanCurrentTime = currentDate.compareTo(currentTime) > 0;

        SingleDateAndTimePickerDialog.Builder builder = new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .curved()
                .mainColor(getResources().getColor(R.color.colorOrange))
                .minutesStep(1)
                    .maxDateRange(after15days)
                .defaultDate(currentDate)
                .title(getString(R.string.cancel))
                .cancelListener(() -> {
                    dateTimeLayout.setEnabled(true);
                    dateTimeLayout.setClickable(true);
                    currentDate = scheduleDate;
                })
                .titleTextColor(getResources().getColor(R.color.colorOrange))
                .listener(date -> {
                    dateTimeLayout.setEnabled(true);
                    dateTimeLayout.setClickable(true);
                    laterDate = null;
                    // The picked date must be later than now
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());

                    Date maxDate = calendar.getTime();
                    long timeDiff = date.getTime() - maxDate.getTime();
                    long hoursInMilli = timeDiff / 3596400;

                    if (date.getTime() <= maxDate.getTime()) {
                        AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.order_time_error_text));
                    }
                    else {
                        scheduleDate = date;
                        getTime();
                        currentDate = scheduleDate;
                        orderCostModel.setScheduleDate(currentDate);
                    }

                });
        dateAndTimePickerDialog = builder.build();
        dateAndTimePickerDialog.display();
    }

    /**
     * Calendar.add with HOUR moves forward by whole hours and rolls over days, so hour 3 at 22:00
     * gives 01:00 the next day; after15days is the current time plus 15 calendar days.
     */
    private void calculateDate() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currentDate = new Date();
        calendar.add(Calendar.HOUR, hour);
        currentDate = calendar.getTime();
        dateForDisplay = calendar.getTime();

        Calendar calendar15 = Calendar.getInstance();
        calendar15.setTime(new Date());
        calendar15.add(Calendar.DATE, 15);
        after15days = calendar15.getTime();

    }

    /**
     * Redraws the date and time views from scheduleDate with DateFormat patterns: 14:30 on a
     * Friday shows "Fri" with the two-digit day, the three-letter month with a four-digit year,
     * "pm" and "02:30".
     */
    private void getTime() {

        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("EEE", scheduleDate)).concat(" ").concat(String.valueOf(DateFormat.format("dd", scheduleDate))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("MMM", scheduleDate)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", scheduleDate))));
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", scheduleDate)).toLowerCase());
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", scheduleDate)));
    }
    /**
     * Same layout as getTime(), but for any date, without touching scheduleDate; it is used to
     * show the preset laterDate.
     */
    private void getTime(Date date) {

        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("EEE", date)).concat(" ").concat(String.valueOf(DateFormat.format("dd", date))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("MMM", date)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", date))));
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", date)).toLowerCase());
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", date)));
    }


    /**
     * Listens for the local "nearByDriverAvailable" broadcast; called from onResume and undone in
     * onPause.
     */
    public void addObserver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notifyWhenDriverAvailable, new IntentFilter("nearByDriverAvailable"));
    }

    /**
     * Shows a non-cancelable message dialog. Confirm opens the picker and presets laterDate to now
     * plus hour, which the date views show right away. scheduleDate is not changed here; a submit
     * or a picked time takes laterDate into account.
     */
    private void noDriverNearBy(String strMessage) {
        dialogOptions = new Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_order_completed);
        Button btnConfirm = (Button) dialogOptions.findViewById(R.id.confirmButton);
        TextView orderText = (TextView) dialogOptions.findViewById(R.id.orderText);
        orderText.setText(strMessage);
        dialogOptions.show();
        dialogOptions.setCancelable(false);
        btnConfirm.setOnClickListener(v -> {
            dialogOptions.dismiss();
            // Cleared before displayDateTime, whose calculateDate call assigns it again before the
            // picker reads it.
            currentDate = null;
            displayDateTime();

            // Preselects a time "hour" hours from now
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            laterDate = new Date();
            calendar.add(Calendar.HOUR, hour);
            laterDate = calendar.getTime();
            getTime(laterDate);
        });
    }


    /**
     * Dismisses any open no-driver dialog, then sends the pickup point (longitude first), truck
     * type "SMALL", item weight and customer id. Status 0 means no driver: the order becomes a
     * later one and the no-driver dialog opens. Any other status keeps it immediate.
     * orderTypeSelected is static on OrderTypeFragment, so the change is seen wherever that field
     * is read.
     */
    private void checkNearByDriver() {
        if (dialogOptions != null)
            if (dialogOptions.isShowing()) {
                dialogOptions.dismiss();
            }


        try {
            QuoteRequest quoteRequestModel = new QuoteRequest();
            GeoLocation geoPointClass = new GeoLocation();
            List<Double> latLngModelArrayList = new ArrayList<>();
            latLngModelArrayList.add(Double.parseDouble(orderCostModel.getStartLocation().getLng()));
            latLngModelArrayList.add(Double.parseDouble(orderCostModel.getStartLocation().getLat()));
            geoPointClass.setCoordinates(latLngModelArrayList);
            geoPointClass.setType("Point");
            quoteRequestModel.setStartLocation(geoPointClass);
            quoteRequestModel.setTruckType("SMALL");
            quoteRequestModel.setWeight(orderCostModel.getShippingItem().getWeight());
            quoteRequestModel.setCustomerId(AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(getActivity(), "customerId"));

            Call regCaptain = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).checkNearbyDriver(quoteRequestModel);
            APIMethod.getInstance().retrofitMethods(regCaptain, getActivity(), response -> {
                if (response.getStatus() == 0) {
                    nearByDriver = false;
                    orderTypeSelected = 2;
                    noDriverNearBy(getString(R.string.use_later_option));

                } else {
                    nearByDriver = true;
                    orderTypeSelected = 1;

                }
            }, true,true);

        } catch (NumberFormatException exc) {
            // Any NumberFormatException while building the request, including from parsing the
            // coordinates, shows the invalid-weight toast and sends nothing.
            AppUtils.getInstance().showToast(getContext(), getString(R.string.invalid_weight));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the picker so it does not outlive the views its listeners update.
        if(dateAndTimePickerDialog!=null){
            dateAndTimePickerDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same dismissal again for the case where the fragment itself is destroyed.
        if(dateAndTimePickerDialog!=null){
            dateAndTimePickerDialog.dismiss();
        }
    }

    /**
     * Shows the server's message with two buttons: Okay only closes it, and the go-to button
     * closes it and opens PaymentActivity.
     */
    private void showCardExpiredPopup(String strMessage) {
        Dialog dialogCardExpired = new Dialog(getActivity());
        dialogCardExpired.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCardExpired.setContentView(R.layout.dialog_card_expired);
        Button btnOkay = (Button) dialogCardExpired.findViewById(R.id.okButton);
        Button btnGoTo = (Button) dialogCardExpired.findViewById(R.id.goToButton);
        btnGoTo.setVisibility(View.VISIBLE);
        TextView textView = (TextView) dialogCardExpired.findViewById(R.id.headerText);
        textView.setText(strMessage);
        dialogCardExpired.show();

        btnOkay.setOnClickListener(view -> dialogCardExpired.dismiss());
        btnGoTo.setOnClickListener(view -> {
            dialogCardExpired.dismiss();
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            startActivity(intent);
        });
    }

}
