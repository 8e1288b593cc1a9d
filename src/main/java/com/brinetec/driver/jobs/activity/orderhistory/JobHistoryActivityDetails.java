/*
 * Fills a read-only detail view of one past order taken from the "JobHistoryModel" intent extra.
 * onCreate picks the header text from the "paymentHistory" flag. setJobDetailData then writes the
 * order number, order and schedule times, distances, money amounts and the stop list into the
 * bound views. Nothing is fetched from the server, and every value comes from the Order passed in.
 */
package com.brinetec.driver.jobs.activity.orderhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.fonts.RobotoRegularText;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.ezerapp.R;

public class JobHistoryActivityDetails extends AppCompatActivity {

    @BindView(R.id.ll_parent_details)
    LinearLayout llParentDetails;
    @BindView(R.id.tv_order_no)
    TextView order_no;
    @BindView(R.id.tv_date)
    RobotoRegularText date;
    @BindView(R.id.tv_time)
    RobotoRegularText time;
    @BindView(R.id.tv_schedule_date)
    RobotoRegularText scheduleDate;
    @BindView(R.id.tv_schedule_time)
    RobotoRegularText scheduleTime;
    @BindView(R.id.blankView)
    ImageView blankView;
    @BindView(R.id.milesValue)
    RobotoRegularText milesValue;
    @BindView(R.id.earningsValue)
    RobotoRegularText earningsValue;
    @BindView(R.id.tipValue)
    RobotoRegularText tipValue;
    @BindView(R.id.inner_recycler)
    RecyclerView innerRecycler;
    @BindView(R.id.pickupMilesValue)
    RobotoRegularText pickupMilesValue;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.subTotalValue)
    RobotoRegularText subTotalValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_history_details);
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().hasExtra("paymentHistory")) {
            headerText.setText(R.string.payment_history);
        } else {
            headerText.setText(R.string.job_history);
        }
        // Must be the Order put there by JobHistoryActivity.onJobClick, since setJobDetailData
        // dereferences it straight away.
        Order order = getIntent().getParcelableExtra("JobHistoryModel");
        setJobDetailData(order);
    }

    private void setJobDetailData(Order order) {

        CommonMethods methods = new CommonMethods(JobHistoryActivityDetails.this);

        // A leading space and hash come before the number, e.g. order 1042 shows as " #1042".
        order_no.setText(" #".concat(String.valueOf(order.getOrderNumber())));

        // Both timestamps go through getProperDate first, and the date and time labels are then
        // both taken from the same converted string.
        String orderTime = methods.getProperDate(order.getDateTime());
        String scheduledTime = methods.getProperDate(order.getScheduleDateTime());
        date.setText(methods.getCurrentDateDriverHistory(orderTime));
        time.setText(methods.getCurrentTime(orderTime));

        // For an immediate order the schedule labels repeat the order time, so the schedule
        // timestamp is not used at all.
        if (order.isImmediate()) {
            scheduleDate.setText(methods.getCurrentDateDriverHistory(orderTime));
            scheduleTime.setText(methods.getCurrentTime(orderTime));
        } else {
            scheduleDate.setText(methods.getCurrentDateDriverHistory(scheduledTime));
            scheduleTime.setText(methods.getCurrentTime(scheduledTime));
        }
        // Two decimals in the default locale, e.g. 12.3 becomes "12.30", or "12,30" where a comma
        // is the decimal mark, followed by the miles label.
        milesValue.setText(String.format("%.2f", order.getTotalDistanceInMiles()) + " " + getString(R.string.miles_text));
        LinearLayoutManager layoutManager = new LinearLayoutManager(JobHistoryActivityDetails.this, LinearLayoutManager.VERTICAL, false);
        innerRecycler.setLayoutManager(layoutManager);
        // The adapter gets the whole order plus the stored "profileType" value, and the manager
        // set above lays out its rows vertically.
        SourceDestinationLocationAdaptor sourceDestinationLocationAdaptor = new SourceDestinationLocationAdaptor
                (JobHistoryActivityDetails.this, order, 2, AppUtils.getInstance().
                        getStringFromUserDefaults(JobHistoryActivityDetails.this, "profileType"), false);
        innerRecycler.setAdapter(sourceDestinationLocationAdaptor);

        // The special rate wins only when it is flagged and nonzero, so a flagged rate of 0 still
        // shows getCost(). Earnings and tip are then shown on their own lines.
        if (order.isSpecialRateApplied() && order.getDriverSpecialRate() != 0) {

            subTotalValue.setText(String.format("$%.2f", order.getDriverSpecialRate()));
        } else {
            subTotalValue.setText(String.format("$%.2f", order.getCost()));
        }
        earningsValue.setText(String.format("$%.2f", order.getTotalCost()));
        tipValue.setText(String.format("$%.2f", order.getTip()));
        // Without order miles the pickup distance shows the literal "NA" with no miles label.
        if (order.getOrderMiles() != null) {
            pickupMilesValue.setText(String.format("%.2f", order.getOrderMiles().getDistanceInMiles())
                    + " " + getString(R.string.miles_text));
        } else {
            pickupMilesValue.setText("NA");
        }
    }

    @OnClick({R.id.backNavigationIcon})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.backNavigationIcon:
                finish();
                break;
        }
    }
}
