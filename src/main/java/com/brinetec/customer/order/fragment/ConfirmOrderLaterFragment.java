/*
 * Shows the review screen for an order booked for a later time, built from the ScheduledOrder
 * passed in the fragment arguments under "object". The user can apply a coupon, change the date
 * and time, confirm, cancel or track the order. initValues fills the views once the layout is
 * bound, and clicks then go through onViewsClick to the coupon, confirm, cancel and picker flows,
 * each of which calls the server through APIMethod and updates the views in its callback. The text
 * of reviewOrderButton doubles as the screen's state: after a successful confirm it reads
 * track_order, and the confirm button, cancel button and toolbar back arrow then take their
 * post-order branches.
 */
package com.brinetec.customer.order.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.brinetec.customer.order.model.OrderRequest;
import com.brinetec.customer.order.model.OrderStatusResponse;
import com.brinetec.customer.order.model.Order;
import com.brinetec.customer.order.model.PriceQuote;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.customer.order.model.UpdateScheduleRequest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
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
import java.util.TimeZone;

public class ConfirmOrderLaterFragment extends Fragment {

    @BindView(R.id.dateTimeLayout)
    LinearLayout dateTimeLayout;

    /**
     * Index 0 (headingText) is where the coupon flow writes the discounted or restored price
     * range.
     */
    @BindViews({R.id.headingText, R.id.addressRoute, R.id.infoText})
    List<TextView> textViewList;

    /**
     * Month and year, day of month, and weekday of the scheduled date, in that order; both getTime
     * overloads and initValues write them by these indexes.
     */
    @BindViews({R.id.month_Year_txt, R.id.date_txt, R.id.dayString_txt})
    List<TextView> dateTextViewList;

    /**
     * Index 0 holds the AM/PM marker and index 1 the 12-hour clock time.
     */
    @BindViews({R.id.dayText, R.id.timeText})
    List<TextView> timeTextViewList;

    /**
     * Index 0 shows the order number once the server accepts the order; index 1 ends up hidden
     * after confirmation.
     */
    @BindViews({R.id.userOrderId, R.id.order_details})
    List<TextView> confirmTextViews;

    /**
     * Pickup address, drop-off address and item description, each with a unit number on a second
     * line when one is present.
     */
    @BindViews({R.id.firstText, R.id.secondText, R.id.thirdText})
    List<TextView> locationTextViews;

    @BindViews({R.id.view1, R.id.view2})
    List<View> viewLines;

    @BindView(R.id.iv_clear_promocode)
    ImageView iv_clear_promocode;

    @BindView(R.id.promoCodeTextView)
    TextView promoCodeTextView;

    @BindView(R.id.couponCodeEditText)
    EditText couponCodeEditText;

    @BindView(R.id.estimatedPriceValue)
    TextView estimatedPriceValue;

    @BindView(R.id.promoLayout)
    LinearLayout promoLayout;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.notesEditText)
    EditText notesEditText;

    @BindView(R.id.noteText)
    TextView noteText;

    @BindView(R.id.textNotified)
    TextView textNotified;

    @BindView(R.id.selectionNowButton)
    Button selectionNowButton;

    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;

    @BindView(R.id.reviewOrderButton)
    Button reviewOrderButton;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.promoCodeTextView_layout)
    RelativeLayout promoCodeTextView_layout;

    /**
     * Date the picker opens on and, in displayDateTime, its lower bound; starts as the scheduled
     * date and follows each accepted pick.
     */
    Date currentDate;
    /**
     * Upper bound for the picker, recomputed by calculateDate as fifteen days from the moment the
     * picker opens.
     */
    Date after15days;
    private CommonMethods commonMethods;


    OrderActivity orderActivity;
    /**
     * Order details handed in through the arguments; its schedule date is updated whenever the
     * user picks a valid future time.
     */
    private ScheduledOrder orderCostModel;
    SingleDateAndTimePickerDialog dateAndTimePickerDialog;
    SingleDateAndTimePickerDialog.Builder dateDialog;
    SharedPreferences sharedPreferences;
    /**
     * Stays null until a confirm call returns an OrderStatusResponse; cancelling through the API,
     * tracking and rescheduling all read the order id from it.
     */
    OrderStatusResponse orderResponse;
    /**
     * Date currently shown and sent to the server; changed by the picker and rolled back when a
     * reschedule fails.
     */
    Date scheduleDate;
    /**
     * Last date the server accepted for the placed order, copied from scheduleDate on a successful
     * confirm or reschedule and used to restore it on failure.
     */
    Date scheduledDate;
    /**
     * Set once the order is placed so a successful reschedule moves scheduledDate forward.
     */
    boolean orderPlaced = false;
    /**
     * Coupon result from the server, or null when none is applied; setData replaces a null with an
     * empty CouponData, so after a confirm it is no longer null.
     */
    CouponData couponResponseModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment-
        View view = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        // Binding has to run before any bound view is used; onActivityCreated and later callbacks
        // rely on it.
        ButterKnife.bind(this, view);
        // Kept for the email link, toolbar setup and network info that setData puts in the device
        // details.
        commonMethods = new CommonMethods(getContext());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This screen always starts in the pre-order state, with the button reading confirm_order;
        // onViewsClick compares against track_order to tell the states apart.
        reviewOrderButton.setText(R.string.confirm_order);
        dateTimeLayout.setVisibility(View.VISIBLE);
        textNotified.setVisibility(View.GONE);
        // The "now" option is greyed out and disabled because this screen only handles orders for
        // a later time.
        selectionNowButton.setTextColor(getResources().getColor(R.color.colorLightGrey));
        selectionNowButton.setEnabled(false);
        // Only the second of the two divider views is shown, marking the later selection.
        viewLines.get(0).setVisibility(View.INVISIBLE);
        viewLines.get(1).setVisibility(View.VISIBLE);
        initValues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // orderActivity is set here, not at creation, so the confirm callback that writes
        // orderActivity.toolBarTitle depends on onResume having run before the order is confirmed.
        orderActivity = (OrderActivity) getActivity();
        toolBarMethods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open picker so it does not outlive the fragment's views; onDestroy does
        // the same in case this callback is skipped.
        if (dateAndTimePickerDialog != null) {
            dateAndTimePickerDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dateAndTimePickerDialog != null) {
            dateAndTimePickerDialog.dismiss();
        }
    }


    @SuppressLint("SetTextI18n")
    private void initValues() {
        // The same preferences file supplies customerId to the coupon, confirm and reschedule
        // requests; a missing id is sent as an empty string.
        sharedPreferences = getActivity().getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        // Requires a ScheduledOrder parcelable under "object"; without it the next line throws a
        // NullPointerException.
        orderCostModel = getArguments().getParcelable("object");
        scheduleDate = orderCostModel.getScheduleDate();
        // Uses the device locale for month and weekday names, so the same date can read
        // differently on different devices.
        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", scheduleDate)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", scheduleDate))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", scheduleDate)));
        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", scheduleDate)));

        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", scheduleDate)));
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", scheduleDate)));

        // Two-decimal range from the model, e.g. min 45.5 and max 60 gives "$45.50 - $60.00"; the
        // default locale may use a comma as the decimal separator.
        estimatedPriceValue.setText(String.format(Locale.getDefault(), "$%.2f", orderCostModel.getMinPrice()) + " - " + String.format(Locale.getDefault(), "$%.2f", orderCostModel.getMaxPrice()));
        // The unit number getters must not return null, because isEmpty is called on them
        // directly.
        locationTextViews.get(0).setText(!orderCostModel.getStartAddressUnitNumber().isEmpty() ? orderCostModel.getPickUpLocation() + "\n" + orderCostModel.getStartAddressUnitNumber() : orderCostModel.getPickUpLocation());
        locationTextViews.get(1).setText(!orderCostModel.getDestinationAddressUnitNumber().isEmpty() ? orderCostModel.getDropOffLocation() + "\n" + orderCostModel.getDestinationAddressUnitNumber() : orderCostModel.getDropOffLocation());
        locationTextViews.get(2).setText(orderCostModel.getDescription());

        // The note text is followed by a quoted support address and a final period, and only the
        // quoted address becomes clickable.
        SpannableString destination = new SpannableString(getString(R.string.note_order) + " \"help@company.example\".");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                AppUtils.getInstance().showToast(getActivity(), "Hello testing..");
                commonMethods.openEmailClient(getActivity(), "help@company.example");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's colour handling from the superclass but drops the underline.
                ds.setUnderlineText(false);
            }
        };

        // The span starts at the space right after the note text and ends one character short of
        // the full length, so the closing period is left out of the link.
        destination.setSpan(clickableSpan, getString(R.string.note_order).length(), destination.toString().length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteText.setText(destination);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        noteText.setMovementMethod(LinkMovementMethod.getInstance());

        setRecyclerView();

        // Makes the picker open on the scheduled date the first time instead of on the current
        // time.
        currentDate = scheduleDate;
    }

    private void setRecyclerView() {
        // Horizontal list of the shipping item's images; the adapter's third argument is false on
        // this screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imagesRecyclerView.setLayoutManager(linearLayoutManager);
        ItemImageAdapter itemImageAdapter = new ItemImageAdapter(getContext(), orderCostModel.getShippingItem().getImages(), false);
        imagesRecyclerView.setAdapter(itemImageAdapter);
    }

    /*OnClick Events*/
    @OnClick({R.id.applyButton, R.id.iv_clear_promocode, R.id.reviewOrderButton, R.id.cancelButton, R.id.dateTimeLayout})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.applyButton:
                apiCoupon();
                break;
            // Restores the original price range and reopens the code field. The applied coupon
            // is dropped, so setData sends an empty one.
            case R.id.iv_clear_promocode:
                couponResponseModel = null;
                promoLayout.setVisibility(View.VISIBLE);
                promoCodeTextView_layout.setBackgroundColor(0);
                promoCodeTextView.setText(getResources().getString(R.string.promoText));
                couponCodeEditText.setText("");
                couponCodeEditText.setFocusableInTouchMode(true);
                couponCodeEditText.requestFocus();
                textViewList.get(0).setText(String.format(Locale.getDefault(), "$%.2f", orderCostModel.getMinPrice()) + String.format(Locale.getDefault(), " - $%.2f", orderCostModel.getMaxPrice()));
                iv_clear_promocode.setVisibility(View.GONE);
                break;
            case R.id.reviewOrderButton:
                // After a successful confirm the button reads track_order and opens the order
                // details; before that it starts the confirm flow.
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    nextActivity();
                } else {
                    Date currentDate = new Date();
                    // The scheduled time is checked against the clock at click time, since a time
                    // picked earlier may already have passed while the screen stayed open.
                    if (scheduleDate.compareTo(currentDate) > 0) {
                        openConfirmDialog();
                    } else {
                        AppUtils.getInstance().showSnackBarAtBottom(getContext(), rootLayout, "Order cannot be scheduled in past date");
                    }
                }
                break;
            case R.id.cancelButton:
                // A placed order must be cancelled on the server; an unplaced one is discarded
                // locally by clearing the fragments.
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    openCancelDialog(true);
                } else {
                    openCancelDialog(false);
                }
                break;
            case R.id.dateTimeLayout:
                // Disabled so a second picker cannot be opened while one is showing.
                // onDateSelected or cancelling the picker enables it again.
                dateTimeLayout.setEnabled(false);
                dateTimeLayout.setClickable(false);
                displayDateTime();
                break;
        }
    }

    private void toolBarMethods() {
        // Sets up the toolbar from the hosting activity each time the fragment resumes, so the
        // title and back handling stay correct on return.
        commonMethods.setToolBarBackButton();
        orderActivity.toolBarTitle.setText(R.string.order_status);
        orderActivity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the order is placed, back starts a fresh OrderActivity and finishAffinity
                // clears the task, so the user cannot return to the placed order's confirm screen.
                if (reviewOrderButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.track_order))) {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                    getActivity().finishAffinity();
                } else {
                    orderActivity.onBackPressed();
                }
            }
        });
    }

    /*All Api Calls*/
    private void apiCoupon() {
        // Blank or whitespace-only input is rejected before any network call.
        if (TextUtils.isEmpty(couponCodeEditText.getText().toString().trim())) {
            AppUtils.getInstance().showSnackBar(getContext(), rootLayout, "Please enter valid PromoCode");
            return;
        }
        AppUtils.getInstance().hideKeyboardFrom(getActivity(), couponCodeEditText);
        String customerId = sharedPreferences.getString("customerId", "");
        PriceQuote priceQuoteModel = new PriceQuote();
        // The code is sent untrimmed, though the check above ignores surrounding spaces.
        priceQuoteModel.setCouponCode(couponCodeEditText.getText().toString());
        // The current price range goes along so the server can return discounted minimum and
        // maximum prices.
        priceQuoteModel.setCurrentMaxPrice(orderCostModel.getMaxPrice());
        priceQuoteModel.setCurrentMinPrice(orderCostModel.getMinPrice());
        // totalTime and totalDistance are stored as strings and parsed here; a non-integer value
        // throws NumberFormatException before the request is built.
        priceQuoteModel.setExtraData(
                new OrderRequest(customerId,
                        orderCostModel.getDestinationLocation(),
                        Integer.parseInt(orderCostModel.getTotalTime()),
                        false,
                        orderCostModel.getShippingItem(),
                        orderCostModel.getStartLocation(),
                        Integer.parseInt(orderCostModel.getTotalDistance()),
                        orderCostModel.getTruckType()));

        Call couponCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getAppliedCouponResponse(priceQuoteModel);
        APIMethod.getInstance().retrofitMethods(couponCall, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse responseObject) {
                // Only status 1 changes the screen; other results leave the coupon field as it was
                // for another attempt.
                if (responseObject.getStatus() == 1) {
                    CouponResponse couponResponse = (CouponResponse) responseObject;
                    couponResponseModel = couponResponse.getCouponResponse();
                    promoCodeTextView_layout.setBackgroundColor(getResources().getColor(R.color.promo_code));
                    SpannableStringBuilder str = new SpannableStringBuilder();
                    String PromoCodeText = couponCodeEditText.getText().toString();
                    Spannable wordtoSpan = new SpannableString(" Coupon applied : ");
                    // The black span covers all 18 characters of the " Coupon applied : " label,
                    // and the code itself follows in green.
                    wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.append(wordtoSpan);
                    Spannable wordtoSpan1 = new SpannableString(PromoCodeText);
                    wordtoSpan1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextGreen)), 0, PromoCodeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.append(wordtoSpan1);
                    promoCodeTextView.setText(str, TextView.BufferType.SPANNABLE);
                    // Shows the discounted range in headingText, e.g. 40 and 55 give "$40.00 -
                    // $55.00"; clearing the coupon rewrites the same view with the original
                    // prices.
                    textViewList.get(0).setText(String.format(Locale.getDefault(), "$%.2f", couponResponseModel.getEstimatedDiscountedMinPrice()) + String.format(Locale.getDefault(), " - $%.2f", couponResponseModel.getEstimatedDiscountedMaxPrice()));
                    // The field is locked until the clear icon brings back focus and input, which
                    // stops a second code being entered over an applied one.
                    couponCodeEditText.setClickable(false);
                    couponCodeEditText.setFocusable(false);
                    iv_clear_promocode.setVisibility(View.VISIBLE);
                    promoLayout.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    //Confirm your order
    private void openConfirmDialog() {
        // Reuses the cancel dialog layout, recoloured, to ask the user to confirm the scheduled
        // time.
        final android.app.Dialog dialogOptions = new android.app.Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_custom_cancel_dialog);
        LinearLayout rootLayout = dialogOptions.findViewById(R.id.rootLayout);
        rootLayout.setBackgroundResource(R.color.colorGreyBlue);
        Button noButton = dialogOptions.findViewById(R.id.noButton);
        Button yesButton = dialogOptions.findViewById(R.id.yesButton);
        noButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        TextView headerText = dialogOptions.findViewById(R.id.headerText);
        headerText.setBackgroundColor(0);
        // Both formats are fixed to English, so the question shows month abbreviation, day and
        // weekday, then 12-hour time with AM/PM regardless of device language.
        @SuppressLint("SimpleDateFormat") java.text.DateFormat dateFormat = new SimpleDateFormat("MMM dd, EEEE", Locale.ENGLISH);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        headerText.setText(getString(R.string.set_order_for_text).concat(" " + dateFormat.format(scheduleDate).concat(" at " + sdf.format(scheduleDate) + " ?")));
        dialogOptions.show();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialogOptions.setCancelable(false);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOptions.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOptions.dismiss();
                // The dialog closes before the request starts, so a second tap on yes cannot send
                // the order twice from the same dialog.
                apiConfirmOrder();
            }
        });
    }

    //Cancel your order
    private void apiCancelOrder() {
        // Only reachable after a successful confirm, because openCancelDialog calls this only when
        // the button reads track_order, so orderResponse is set by then.
        CancelOrderRequest cancelOrderRequestModel = new CancelOrderRequest(orderResponse.getOrderId(), "No Reason");
        Call<JsonObjectResponse> cancelOrderCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getCancelOrderResponse(cancelOrderRequestModel);
        APIMethod.getInstance().retrofitMethods(cancelOrderCall, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse responseObject) {
                if (responseObject.getStatus() == 1) {
                    // On success the locally saved unfinished order is deleted and the tracking
                    // flag reset before the fragments are cleared.
                    UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
                    unfinishedOrderManage.deleteUnfinishedOrder(getActivity());
                    AppUtils.getInstance().showSnackBarAtBottom(getContext(), rootLayout, responseObject.getMessage());
                    OrderActivity.trackOrder = false;
                    ((OrderActivity) getActivity()).clearAllFragments();
                }
            }
        }, true);
    }

    //Confirm your order
    private void apiConfirmOrder() {
        final Order newOrder = new Order();
        // Status comes from Constants.orderStatusType; every other field is filled in by setData.
        newOrder.setStatus(Constants.orderStatusType);
        setData(newOrder);
        Call verificationResponseCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getSubmitOrderResponse(newOrder);
        APIMethod.getInstance().retrofitMethods(verificationResponseCall, getActivity(), new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse responseObject) {
                // A status of -1 is ignored; any other response is treated as an
                // OrderStatusResponse and its own status decides success.
                if (responseObject.getStatus() != -1) {
                    orderResponse = (OrderStatusResponse) responseObject;
                    if (orderResponse.getStatus() == 1) {
                        AppUtils.getInstance().showSnackBar(getContext(), rootLayout, orderResponse.getMessage());
                        confirmTextViews.get(0).setVisibility(View.VISIBLE);
                        confirmTextViews.get(1).setVisibility(View.VISIBLE);
                        // The order number is appended directly to the order_id label text.
                        confirmTextViews.get(0).setText(getResources().getString(R.string.order_id).concat(orderResponse.getOrderNumber().toString()));
                        confirmTextViews.get(1).setVisibility(View.GONE);
                        confirmTextViews.get(1).setText(R.string.notified_text);
                        // Both flags record the placement, and scheduledDate now holds the
                        // accepted time that a failed reschedule falls back to.
                        OrderActivity.trackOrder = true;
                        orderPlaced = true;
                        scheduledDate = scheduleDate;
                        promoCodeTextView.setVisibility(View.GONE);
                        promoLayout.setVisibility(View.GONE);
                        notesEditText.setEnabled(false);
                        // Switching the button text moves the whole screen into its post-order
                        // state; see onViewsClick and toolBarMethods.
                        reviewOrderButton.setText(R.string.track_order);
                        orderActivity.toolBarTitle.setText(R.string.order_status);
                        // Scrolls down so the order number and the track button are in view after
                        // confirmation.
                        scrollview.scrollTo(0, scrollview.getBottom());
                        iv_clear_promocode.setVisibility(View.GONE);
                    } else {

                        // An expired card gets a dialog linking to payments; other failures show
                        // the server message as a toast.
                        if (orderResponse.getHasClientCardExpired()) {
                            showCardExpiredPopup(orderResponse.getMessage());
                        } else {
                            AppUtils.getInstance().showToast(getActivity(), responseObject.getMessage());
                        }
                    }

                }

            }
        }, true, true);
    }

    /**
     * hitApi is true only for a placed order, where confirming must cancel on the server;
     * otherwise yes just clears the order fragments.
     */
    private void openCancelDialog(final boolean hitApi) {
        final android.app.Dialog dialogOptions = new android.app.Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_custom_cancel_dialog);
        Button noButton = dialogOptions.findViewById(R.id.noButton);
        Button yesButton = dialogOptions.findViewById(R.id.yesButton);
        noButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        TextView headerText = dialogOptions.findViewById(R.id.headerText);
        headerText.setText(R.string.cancel_text);
        dialogOptions.show();
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOptions.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOptions.dismiss();
                if (hitApi) {
                    apiCancelOrder();
                } else {
                    ((OrderActivity) getActivity()).clearAllFragments();
                }
            }
        });

    }

    /**
     * Formats scheduleDate in UTC, e.g. a local 15:30 at UTC-04:00 becomes "...T19:30:00Z"; if
     * formatting throws, the error is logged and an empty string is returned.
     */
    private String getUTCDate() {
        String todayAsString = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            todayAsString = dateFormat.format(scheduleDate);

        } catch (Exception e) {
            Log.v("", "" + e);
        }
        return todayAsString;
    }

    private void setData(Order newOrder) {
        // With no coupon applied, an empty CouponData is sent and also stored in
        // couponResponseModel.
        if (couponResponseModel == null) {
            couponResponseModel = new CouponData();
            newOrder.setCoupon(couponResponseModel);
        } else {
            newOrder.setCoupon(couponResponseModel);
        }

        GeoLocation geoPoint = new GeoLocation();
        // Coordinates are ordered longitude then latitude, as a GeoJSON Point expects; the strings
        // are parsed and throw NumberFormatException if not numeric.
        List<Double> startLocationList = new ArrayList<>();
        startLocationList.add(Double.parseDouble(orderCostModel.getStartLocation().getLng()));
        startLocationList.add(Double.parseDouble(orderCostModel.getStartLocation().getLat()));
        geoPoint.setCoordinates(startLocationList);
        geoPoint.setType("Point");
        newOrder.setStartLocation(geoPoint);

        GeoLocation destinationLocation = new GeoLocation();
        List<Double> destLocationList = new ArrayList<>();
        destLocationList.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLng()));
        destLocationList.add(Double.parseDouble(orderCostModel.getDestinationLocation().getLat()));
        destinationLocation.setCoordinates(destLocationList);
        destinationLocation.setType("Point");
        newOrder.setDestinationLocation(destinationLocation);
        newOrder.setStartAddress(orderCostModel.getPickUpLocation());
        newOrder.setDestinationAddress(orderCostModel.getDropOffLocation());
        // A scheduled order is never immediate, and the extra start and destination lists are
        // always sent empty.
        newOrder.setImmediate(false);
        newOrder.setTruckType("SMALL");
        newOrder.setContentDescription(orderCostModel.getDescription());
        // Parsed the same way as in apiCoupon, so the same integer strings must be present here
        // too.
        newOrder.setTotalDistance(Integer.parseInt(orderCostModel.getTotalDistance()));
        newOrder.setEstimatedTime(Integer.parseInt(orderCostModel.getTotalTime()));
        newOrder.setEstimatedMinPrice(orderCostModel.getMinPrice());
        newOrder.setEstimatedMaxPrice(orderCostModel.getMaxPrice());
        // The schedule time goes out in UTC through getUTCDate, together with the notes typed at
        // confirm time.
        newOrder.setCustomerId(sharedPreferences.getString("customerId", ""));
        newOrder.setShippingItems(orderCostModel.getShippingItem());
        newOrder.setExtraDestinationLocations(new ArrayList<>());
        newOrder.setExtraStartLocations(new ArrayList<>());
        newOrder.setUserNotes(notesEditText.getText().toString());
        newOrder.setDateTime(getUTCDate());
        newOrder.setStartAddressCity(orderCostModel.getStartAddressCity());
        newOrder.setStartAddressZip(orderCostModel.getStartAddressZip());
        newOrder.setStartAddressState(orderCostModel.getStartAddressState());
        newOrder.setStartAddressCountry(orderCostModel.getStartAddressCountry());
        newOrder.setDestinationAddressCity(orderCostModel.getDestinationAddressCity());
        newOrder.setDestinationAddressZip(orderCostModel.getDestinationAddressZip());
        newOrder.setDestinationAddressState(orderCostModel.getDestinationAddressState());
        newOrder.setDestinationAddressCountry(orderCostModel.getDestinationAddressCountry());
        newOrder.setStartAddressUnitNumber(orderCostModel.getStartAddressUnitNumber());
        newOrder.setDestinationAddressUnitNumber(orderCostModel.getDestinationAddressUnitNumber());

        // Device details come from Build fields, the network type from CommonMethods and fixed app
        // version strings.
        DeviceDetail deviceDetail = new DeviceDetail();
        deviceDetail.setPlatformName("Android");
        deviceDetail.setModel(Build.MODEL);
        deviceDetail.setManufacturer(Build.MANUFACTURER);
        deviceDetail.setOsVersion(Build.VERSION.RELEASE);
        deviceDetail.setNetwork(commonMethods.getNetworkInfo());
        deviceDetail.setAppVersion("2.60");
        deviceDetail.setAppVersionCode(String.valueOf(106091));
        newOrder.setDeviceDetail(deviceDetail);
    }

    /**
     * Depends on orderResponse, which is only set after a confirm; the "from" extra tells the
     * details screen it was opened by tracking.
     */
    private void nextActivity() {
        Intent orderDetailIntent = new Intent(getActivity(), OrderHistoryDetails.class);
        orderDetailIntent.putExtra("OrderId", orderResponse.getOrderId());
        orderDetailIntent.putExtra("OrderNumber", orderResponse.getOrderNumber());
        orderDetailIntent.putExtra("from", "TO");
        getActivity().startActivity(orderDetailIntent);
        // Resets the tracking flag once the user has moved on to the order details.
        OrderActivity.trackOrder = false;
    }


    //Displays the Date And Time Picker
    private void displayDateTime() {
        // Refreshes after15days and makes sure currentDate is set before the builder uses it.
        calculateDate();
        // Positive when currentDate lies in the future; used below to choose the picker's lower
        // bound.
        int Date = currentDate.compareTo(new Date());
        dateDialog = new SingleDateAndTimePickerDialog.Builder(getContext());
        dateDialog.bottomSheet()
                .curved()
                .mainColor(getResources().getColor(R.color.colorOrange))
                .minutesStep(1)
                .maxDateRange(after15days)
                .mustBeOnFuture()
                .defaultDate(currentDate)
                .cancelListener(() -> {
                    dateTimeLayout.setEnabled(true);
                    dateTimeLayout.setClickable(true);
                })
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        dateTimeLayout.setEnabled(true);
                        dateTimeLayout.setClickable(true);
                        scheduleDate = date;
                        // The picked time is checked against the clock again, since the picker
                        // stays open while time passes.
                        if (scheduleDate.compareTo(new Date()) > 0) {
                            // Refreshes the date views, moves the picker's default to the new
                            // time, asks the server to reschedule if the order is placed, and
                            // stores the time in the model.
                            getTime();
                            currentDate = scheduleDate;
                            scheduleOrderDat();
                            orderCostModel.setScheduleDate(scheduleDate);
                        } else {
                            // A past pick is thrown away, and both dates return to the last time
                            // held in the model.
                            currentDate = orderCostModel.getScheduleDate();
                            scheduleDate = orderCostModel.getScheduleDate();
                            orderCostModel.setScheduleDate(scheduleDate);
                            AppUtils.getInstance().showSnackBarAtBottom(getContext(), rootLayout, "Order cannot be scheduled in past date");
                        }
                    }
                });
        // For a future currentDate the field is reset to now and used as the lower bound; the
        // builder keeps the Date object it was given as its default. E.g. scheduled tomorrow
        // 10:00, opened today 09:00: default tomorrow 10:00, minimum today 09:00.
        if (Date > 0) {
            currentDate = Calendar.getInstance().getTime();
            dateDialog.minDateRange(currentDate);
        } else {
            dateDialog.minDateRange(currentDate);
        }
        // The built dialog is kept in a field so the lifecycle callbacks can dismiss it.
        dateAndTimePickerDialog = dateDialog.build();
        dateAndTimePickerDialog.display();

    }

    private void calculateDate() {
        Calendar calendar = Calendar.getInstance();
        // With no date yet the picker falls back to the current time; otherwise the Calendar round
        // trip leaves the same instant.
        if (currentDate == null) {
            currentDate = new Date();
            calendar.setTime(currentDate);
            currentDate = calendar.getTime();
        } else {
            calendar.setTime(currentDate);
            currentDate = calendar.getTime();
        }
        Calendar futureCalendar = Calendar.getInstance();
        futureCalendar.setTime(new Date());
        // Fifteen days from now, e.g. opened at 14:00 gives a bound at 14:00 fifteen days later.
        futureCalendar.add(Calendar.DAY_OF_MONTH, 15);
        after15days = futureCalendar.getTime();
    }


    //get Date n Time
    @SuppressLint("SetTextI18n")
    private void getTime() {
        // Writes the five date and time views from scheduleDate using the same patterns as
        // initValues.
        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", scheduleDate)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", scheduleDate))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", scheduleDate)));
        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", scheduleDate)));
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", scheduleDate)));
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", scheduleDate)));
    }

    @SuppressLint("SetTextI18n")
    private void getTime(Date schedule) {
        // Same output as the no-argument version but for a given date; the reschedule failure path
        // uses it to show the restored time.
        dateTextViewList.get(0).setText(String.valueOf(DateFormat.format("MMM", schedule)).concat(", ").concat(String.valueOf(DateFormat.format("yyyy", schedule))));
        dateTextViewList.get(1).setText(String.valueOf(DateFormat.format("dd", schedule)));
        dateTextViewList.get(2).setText(String.valueOf(DateFormat.format("EEEE", schedule)));
        timeTextViewList.get(0).setText(String.valueOf(DateFormat.format("a", schedule)));
        timeTextViewList.get(1).setText(String.valueOf(DateFormat.format("hh:mm", schedule)));
    }


    private void scheduleOrderDat() {
        // Runs only for a placed order, identified by a non-null order id; before that a new time
        // is only kept locally and sent with the confirm.
        if (orderResponse != null && orderResponse.getOrderId() != null) {
            UpdateScheduleRequest updateScheduleDate = new UpdateScheduleRequest();
            updateScheduleDate.setCustomerId(sharedPreferences.getString("customerId", ""));
            // getUTCDate reads scheduleDate, which onDateSelected has already set to the new pick.
            updateScheduleDate.setDateTime(getUTCDate());
            updateScheduleDate.setOrderId(orderResponse.getOrderId());
            Call<JsonObjectResponse> scheduleCall = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).updateScheduleDateTime(updateScheduleDate);
            APIMethod.getInstance().retrofitMethods(scheduleCall, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse responseObject) {
                    if (responseObject.getStatus() == 1) {
                        // On success the accepted time becomes the rollback point, but only once
                        // the order is placed.
                        if (orderPlaced)
                            scheduledDate = scheduleDate;

                        AppUtils.getInstance().showSnackBarAtBottom(getActivity(), rootLayout, responseObject.getMessage());
                    } else {
                        AppUtils.getInstance().showSnackBarAtBottom(getActivity(), rootLayout, responseObject.getMessage());
                        // On failure the edited date, the picker default and the date views all
                        // return to the last accepted time; the model keeps the rejected time.
                        scheduleDate = scheduledDate;
                        currentDate = scheduledDate;
                        getTime(scheduledDate);
                    }
                }
            }, true, true);
        }
    }


    /**
     * Opened when a confirm fails because the customer's card has expired; the go-to button leads
     * to PaymentActivity to update the card.
     */
    private void showCardExpiredPopup(String message) {
        final android.app.Dialog dialogOptions = new android.app.Dialog(getActivity());
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.dialog_card_expired);
        Button noButton = dialogOptions.findViewById(R.id.okButton);
        Button goToButton = dialogOptions.findViewById(R.id.goToButton);
        goToButton.setVisibility(View.VISIBLE);
        TextView headerText = dialogOptions.findViewById(R.id.headerText);
        headerText.setText(message);
        // Unlike the confirm dialog, cancelable is not turned off, so a back press or outside tap
        // can also close it.
        dialogOptions.show();
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOptions.dismiss();
            }
        });
        goToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOptions.dismiss();
                startActivity(new Intent(getActivity(), PaymentActivity.class));
            }
        });

    }


}
