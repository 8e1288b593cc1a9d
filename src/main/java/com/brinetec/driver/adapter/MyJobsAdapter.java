/*
 * Fills the driver's accepted-jobs list: each row shows pickup date and time, order number, a
 * nested address list, and either a View button or a synced label. Every bind recounts the rows
 * that are finished and synced. When that count is exactly 2, pressing any View button shows a
 * notice dialog instead of opening the order. Otherwise the press hands the row's order to the
 * hosting ScheduledJobsActivity's viewOrderDetail, and updateArray replaces the list and rebinds
 * all rows.
 */
package com.brinetec.driver.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.ArrayList;

public class MyJobsAdapter extends RecyclerView.Adapter<MyJobsAdapter.AvailableJobsHolder> {

    /**
     * Cast to Activity when user defaults are read, so it must be an Activity.
     */
    private Context context;
    private ArrayList<Order> driverAvailableJobs;
    /**
     * Must be a ScheduledJobsActivity, because the click handler casts it.
     */
    private Activity activity;
    /**
     * Counts finished, synced rows in the list. Once it equals 2, View buttons show the
     * limit notice. It is recounted from the list on every bind.
     */
    int finishedOrderInOffline = 0;

    public MyJobsAdapter(Context context, ArrayList<Order> driverAvailableJobs, Activity activity) {
        this.context = context;
        this.driverAvailableJobs = driverAvailableJobs;
        this.activity = activity;
    }

    public void updateArray(ArrayList<Order> driverAvailableJobs) {
        this.driverAvailableJobs = driverAvailableJobs;
        notifyDataSetChanged();
    }

    @Override
    public AvailableJobsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_accepted_jobs_orderlist, parent, false);
        return new AvailableJobsHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(AvailableJobsHolder holder, int position) {

        CommonMethods commonMethods = new CommonMethods(context);
        Order order = driverAvailableJobs.get(position);
        // The count covers the whole list, not just this row, and the click handler reads the
        // field at press time. Example: three orders, two of them finished and synced, give 2, so
        // the third row's button shows the notice.
        finishedOrderInOffline = countFinishedSyncedOrders();
        String pickupDateTimeLocal = commonMethods.getProperDate(order.getPickupDateTime());

        String getCurrentDate = commonMethods.getCurrentDate(pickupDateTimeLocal);
        String getCurrentTime = commonMethods.getCurrentTime(pickupDateTimeLocal);

        holder.date.setText(getCurrentDate);
        holder.time.setText(getCurrentTime);

        holder.order_no.setText(String.format("%s%s", "Order # ", order.getOrderNumber()));
        // The stored position is read back on click to fetch the order at that index.
        holder.btn_accept.setTag(position);
        holder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Limit reached: show a notice instead of opening the order
                if (finishedOrderInOffline == 2) {
                    AlertDialog.Builder alert;
                    alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    alert.setTitle(R.string.app_name);
                    alert.setMessage(R.string.process_only_two_orders_in_offline);
                    alert.setCancelable(false);
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } else {
                    Integer pos = (Integer) view.getTag();
                    ((ScheduledJobsActivity) activity).viewOrderDetail(driverAvailableJobs.get(pos));
                }
            }
        });

        // A new address adaptor is set on every bind, while the layout manager set in the holder
        // constructor is reused.
        SourceDestinationLocationAdaptor adaptor = new SourceDestinationLocationAdaptor(context, order, 1, AppUtils.getInstance().getStringFromUserDefaults((Activity) context, "profileType"), false);
        holder.addressRecyclerView.setAdapter(adaptor);

        // The status is compared with the FINISHED constant name ignoring case, and both tests
        // must hold: a finished but unsynced order still shows its View button.
        if (order.getStatus().equalsIgnoreCase(Constants.OrderStatusType.FINISHED.name()) && order.isSynced()) {
            holder.orderSynced.setVisibility(View.VISIBLE);
            holder.btn_accept.setVisibility(View.GONE);
        } else {
            holder.orderSynced.setVisibility(View.GONE);
            holder.btn_accept.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Walks every order in the list; each order must have a non-null status, because
     * equalsIgnoreCase is called on it.
     */
    private int countFinishedSyncedOrders() {
        int count = 0;
        for (Order o : driverAvailableJobs) {
            if (o.getStatus().equalsIgnoreCase(Constants.OrderStatusType.FINISHED.name()) && o.isSynced()) {
                count++;
            }
        }
        return count;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return driverAvailableJobs == null ? 0 : driverAvailableJobs.size();
    }

    class AvailableJobsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pickupdate)
        TextView date;

        @BindView(R.id.tv_pickUpTime)
        TextView time;

        @BindView(R.id.tv_order_no)
        TextView order_no;

        @BindView(R.id.viewOrderButton)
        Button btn_accept;

        @BindView(R.id.addressRecyclerView)
        RecyclerView addressRecyclerView;

        @BindView(R.id.orderSynced)
        TextView orderSynced;

        /**
         * The layout manager is set once per holder here, so binds only swap the adapter; it uses
         * the outer adapter's context.
         */
        private AvailableJobsHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
            addressRecyclerView.setLayoutManager(horizontalLayoutManager);
        }

    }
}
