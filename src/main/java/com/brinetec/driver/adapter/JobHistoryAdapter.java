/*
 * Shows a driver's past jobs, one row per order with its number, a date and the earned amount. A
 * row press reports the row's current adapter position to the JobClickListener given at
 * construction. One CommonMethods instance, built from the context, formats the date of every row.
 */
package com.brinetec.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.model.Order;
import com.brinetec.fonts.RobotoRegularText;
import com.brinetec.utils.CommonMethods;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class JobHistoryAdapter extends RecyclerView.Adapter<JobHistoryAdapter.JobHistoryHolder> {

    /**
     * Must not be null: getItemCount reads its size directly.
     */
    private ArrayList<Order> driverAvailableJobs;
    private JobClickListener onJobClick;
    private CommonMethods commonMethods;

    public JobHistoryAdapter(Context context, ArrayList<Order> driverAvailableJobs, JobClickListener onJobClick) {
        this.driverAvailableJobs = driverAvailableJobs;
        this.commonMethods = new CommonMethods(context);
        this.onJobClick = onJobClick;

    }

    @Override
    public JobHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_history_adapter, parent, false);
        return new JobHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(JobHistoryHolder holder, int position) {

        holder.orderNumber.setText(String.format("#%s", driverAvailableJobs.get(position).getOrderNumber()));

        String pickupDateTimeLocal = commonMethods.getProperDate(driverAvailableJobs.get(position).getDateTime());
        String scheduleDateTimeLocal = commonMethods.getProperDate(driverAvailableJobs.get(position).getScheduleDateTime());

        // Immediate orders show their general date-time and other orders show their scheduled
        // date-time. Each is passed through getProperDate and then the history date format.
        if (driverAvailableJobs.get(position).isImmediate()) {
            holder.scheduleDate.setText(commonMethods.getCurrentDateDriverHistory(pickupDateTimeLocal));
        } else {
            holder.scheduleDate.setText(commonMethods.getCurrentDateDriverHistory(scheduleDateTimeLocal));
        }

        // The position is read when the row is pressed, not captured at bind, so the reported
        // index follows the row if items shift without a rebind.
        holder.job_history_row_layout.setOnClickListener(view -> onJobClick.onJobClick(holder.getAdapterPosition()));
        // Locale.ENGLISH keeps a dot as the decimal separator on every device; for example, 12.5
        // becomes "$12.50".
        String formattedAmount = String.format(Locale.ENGLISH, "$%.2f", driverAvailableJobs.get(position).getTotalEarningAmount());
        holder.earningsValue.setText(formattedAmount);

    }


    @Override
    public int getItemCount() {
        return driverAvailableJobs.size();
    }

    class JobHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderNumber)
        RobotoRegularText orderNumber;

        @BindView(R.id.scheduleDate)
        RobotoRegularText scheduleDate;

        @BindView(R.id.iconNext)
        ImageView iconNext;

        @BindView(R.id.job_history_row_layout)
        RelativeLayout job_history_row_layout;

        @BindView(R.id.earningsValue)
        RobotoRegularText earningsValue;

        private JobHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Implemented by the host to react to a row press; it receives the adapter position of the
     * pressed row.
     */
    public interface JobClickListener {
        void onJobClick(int position);
    }
}
