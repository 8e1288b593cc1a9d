/*
 * Shows a screen where the customer rates a driver for an order, can add a tip, and sends both to
 * the server. onCreate binds the views and reads the order and driver ids from the launching
 * intent. Clicks on the submit, report and tip views all pass through onViewsClick. Preset tip
 * buttons write a fixed amount and lock the field, while the other-amount button unlocks it and
 * opens the keyboard; DecimalInputFilter keeps typed text at 999.99 or less with at most two
 * decimals. A successful submit shows a non-cancelable dialog whose confirm button closes the
 * screen.
 */
package com.brinetec.customer.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.RatingRequest;
import com.brinetec.customer.order.model.AdditionalChargesResponse;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

public class DriverRating extends AppCompatActivity {

    /**
     * The four view fields are assigned by DriverRating_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.edTipAmount)
    EditText edTipAmount;

    /**
     * orderId and driverId are read from the intent extras in initViews; tipAmount is rebuilt from
     * the tip field on every submit.
     */
    String orderId, driverId, tipAmount = "";
    private boolean isAdditionalCharges;
    /**
     * Created along with the activity, so runnables posted to it run on the thread that built the
     * activity, which lets the delayed keyboard code touch views.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_rating);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and initViews then uses those fields.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Dispatches by view id for the seven views that DriverRating_ViewBinding wires to this
     * method; any other id falls through the switch and does nothing.
     */
    @OnClick
    protected void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // A rating of 0 means no star was picked, so no request is sent and a prompt toast
                // is shown instead.
                if (ratingBar.getRating() != 0)
                    apiRatingDriver();
                else
                    AppUtils.getInstance().showToast(this, getString(R.string.rating_validation_customer));

                break;
            case R.id.reportIssueButton:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("vnd.android.cursor.item/email");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.driverSupportEmail});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                Intent chooser = Intent.createChooser(emailIntent, "Choose Email Client");
                // resolveActivity returns null when no installed app handles the intent; in that
                // case startActivity is skipped, so it can't throw, and the button does nothing.
                if (emailIntent.resolveActivity(getPackageManager()) != null)
                    startActivity(chooser);
                break;
            // Each preset writes a fixed amount and makes the field non-focusable, so the user
            // can't edit it until the other-amount view is tapped.
            case R.id.txtTip1:
                edTipAmount.setText("5.00");
                edTipAmount.setFocusable(false);
                edTipAmount.setFocusableInTouchMode(false);
                break;
            case R.id.txtTip2:
                edTipAmount.setText("10.00");
                edTipAmount.setFocusable(false);
                edTipAmount.setFocusableInTouchMode(false);
                break;
            case R.id.txtTip3:
                edTipAmount.setText("15.00");
                edTipAmount.setFocusable(false);
                edTipAmount.setFocusableInTouchMode(false);
                break;
            case R.id.txtTip4:
                edTipAmount.setText("20.00");
                edTipAmount.setFocusable(false);
                edTipAmount.setFocusableInTouchMode(false);
                break;
            case R.id.txtTipAnotherAmount:
                // Clearing the field and restoring focusability lets the user type a custom tip,
                // which still passes through DecimalInputFilter.
                edTipAmount.setText("");
                edTipAmount.setFocusable(true);
                edTipAmount.setFocusableInTouchMode(true);
                // Focus and the forced soft keyboard are requested 100 ms later through the shared
                // handler rather than inside this click handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edTipAmount.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }, 100);

                break;
        }
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tapping the toolbar's back arrow only shows the rating prompt toast; it does not finish
        // the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.getInstance().showToast(DriverRating.this, getString(R.string.rating_validation_customer));
            }
        });
    }

    private void initViews() {
        // getExtras returns null when the intent has no extras, so the caller must supply orderId
        // and driverId or the getString calls throw.
        Bundle bundle = getIntent().getExtras();
        toolBarTitle.setText(getString(R.string.please_review_the_driver));
        orderId = bundle.getString("orderId");
        driverId = bundle.getString("driverId");
        setToolBar();
        // Limits typed tips to 3 integer digits, 2 decimal digits and a value of at most 999.99.
        edTipAmount.setFilters(new InputFilter[]{new DecimalInputFilter(3, 2, 999.99)});
    }

    private void apiRatingDriver() {

        APIInterface apii = ApiClient.getClientWithHeader(this).create(APIInterface.class);

        // An empty tip field is sent as "00.00" instead of an empty string; any other text is sent
        // as it stands in the field.
        if (edTipAmount.getText().toString().equalsIgnoreCase(""))
            tipAmount = "00.00";
        else
            tipAmount = edTipAmount.getText().toString();

        // The rating is sent as text built from the float, e.g. 4 stars gives "4.0".
        retrofit2.Call call = apii.getRatingResponse(new RatingRequest(orderId,
                driverId, tipAmount, String.valueOf(ratingBar.getRating())));

        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                // Only status 1 opens the completion dialog; any other status leaves the screen
                // unchanged. The response is cast to AdditionalChargesResponse, so the call has to
                // return that type or the cast throws.
                if (response.getStatus() == 1) {
                    isAdditionalCharges = ((AdditionalChargesResponse) response).isAdditionalCharges();
                    orderCompletedDialog();
                }
            }
        }, true);
    }

    private void orderCompletedDialog() {
        final Dialog dialogOptions = new Dialog(this);
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOptions.setContentView(R.layout.layout_order_completed);
        Button confirmButton = dialogOptions.findViewById(R.id.confirmButton);
        dialogOptions.show();
        // Non-cancelable, so back presses and outside taps don't close it; the confirm button is
        // the only way out, and it also finishes the activity.
        dialogOptions.setCancelable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOptions.dismiss();
                finish();
            }
        });
    }

    // Restricts input to a decimal number with limited integer and fraction digits and a maximum value.
    public class DecimalInputFilter implements InputFilter {

        private final String DOT = ".";
        /**
         * Limits are set once in the constructor; initViews passes 3, 2 and 999.99.
         */
        private int mMaxIntegerDigitsLength;
        private int mMaxDigitsAfterLength;
        private double mMax;

        public DecimalInputFilter(int maxIntegerDigitsLength, int maxDigitsAfterLength,
                                  double max) {
            mMaxIntegerDigitsLength = maxIntegerDigitsLength;
            mMaxDigitsAfterLength = maxDigitsAfterLength;
            mMax = max;
        }

        /**
         * Rebuilds the text the field would hold after the edit, then returns null to accept it or
         * "" to replace the inserted characters with nothing. E.g. typing 5 into "12.3" builds
         * "12.35", which is accepted; typing 6 after that builds "12.356", three decimals, which
         * is dropped.
         */
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
            String buildedString = new StringBuilder(dest).replace(dStart, dEnd, source.subSequence(start, end).toString()).toString();
            String correctDigitsPart = getOnlyDigitsPart(buildedString);

            // An empty result, such as after deleting all text, is accepted without parsing.
            if (buildedString.isEmpty()) {
                return null;
            }

            double input;
            // Parsing fails for text such as "." alone or "1.2.3", and those edits are rejected.
            try {
                input = Double.parseDouble(correctDigitsPart);
            } catch (NumberFormatException nfe) {
                return "";
            }

            return checkMaxValueRule(input, correctDigitsPart);
        }

        private CharSequence checkMaxValueRule(double input, String correctDigitsPart) {
            // E.g. "1000" parses to 1000.0, which is above 999.99, so the fourth digit is refused.
            if (input > mMax) {
                return "";
            } else {
                return handleInputRules(correctDigitsPart);
            }
        }

        private CharSequence handleInputRules(String correctDigitsPart) {
            // Text with a dot is checked for its decimal count, text without one for its total
            // length: "999" passes, while "0999" fails at 4 characters even though its value is
            // 999.
            if (isDecimalDigit(correctDigitsPart)) {
                return checkRuleForDecimalDigits(correctDigitsPart);
            } else {
                return checkRuleForIntegerDigits(correctDigitsPart.length());
            }
        }

        private boolean isDecimalDigit(String correctDigitsPart) {
            return correctDigitsPart.contains(DOT);
        }

        private CharSequence checkRuleForDecimalDigits(String correctDigitsPart) {
            // Takes the characters from the dot up to, but not including, the last one, so the
            // length equals the number of digits after the dot: "12.34" gives ".3", length 2, and
            // "12." gives 0.
            int lengthDigitsAfterSeparator = correctDigitsPart.substring(
                    correctDigitsPart.indexOf(DOT), correctDigitsPart.length() - 1).length();

            if (lengthDigitsAfterSeparator > mMaxDigitsAfterLength) {
                return "";
            }

            return null;
        }

        private CharSequence checkRuleForIntegerDigits(int lengthBuildedString) {
            if (lengthBuildedString > mMaxIntegerDigitsLength) {
                return "";
            }

            return null;
        }

        private String getOnlyDigitsPart(String buildedString) {
            // Builds a character class of characters to keep; anything else, such as a letter or
            // comma, is removed before the parsing and length checks.
            String regex = "[^0-9?!\\" + DOT + "]";

            return buildedString.replaceAll(regex, "");
        }

        private String getAllText(CharSequence source, Spanned dest, int dStart) {
            if (!dest.toString().isEmpty()) {
                if (!source.toString().isEmpty()) {
                    return new StringBuilder(dest).insert(dStart, source).toString();
                } else {
                    return deleteCharAtIndex(dest, dStart);
                }
            }
            return "";
        }

        private String deleteCharAtIndex(Spanned dest, int index) {
            StringBuilder builder = new StringBuilder(dest);

            builder.deleteCharAt(index);

            return builder.toString();
        }
    }


}
