/*
 * Fills the available-jobs list: each row shows an order's pickup date and time, its number, an
 * immediate or scheduled badge, an action button and a nested list of addresses. updateArray swaps
 * the whole list and redraws every row. Pressing a row's button hands that row's order to the
 * hosting ScheduledJobsActivity. The inner SourceLocation adapter lists one order's start address
 * followed by its extra start locations, one per row.
 */
package com.brinetec.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.ezerapp.R;

import java.util.ArrayList;

public class AvailableJobsAdapter extends RecyclerView.Adapter<AvailableJobsAdapter.AvailableJobsHolder> {

    /**
     * Used for strings, drawables, the per-bind CommonMethods and the nested address adaptor.
     */
    private Context context;
    private ArrayList<Order> driverAvailableJobs;
    /**
     * Must be a ScheduledJobsActivity, because the click handler casts it to that type.
     */
    private Activity activity;

    public AvailableJobsAdapter(Context context, ArrayList<Order> driverAvailableJobs, Activity activity) {
        this.context = context;
        this.driverAvailableJobs = driverAvailableJobs;
        this.activity = activity;
    }

    /**
     * The list is stored as given and every row is rebound, since notifyDataSetChanged carries no
     * per-item change details.
     */
    public void updateArray(ArrayList<Order> driverAvailableJobs) {
        this.driverAvailableJobs = driverAvailableJobs;
        notifyDataSetChanged();
    }

    @Override
    public AvailableJobsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_available_jobs, parent, false);
        return new AvailableJobsHolder(view);
    }

    @Override
    public void onBindViewHolder(AvailableJobsHolder holder, int position) {

        CommonMethods commonMethods = new CommonMethods(context);
        Order order = driverAvailableJobs.get(position);
        // The pickup time is passed through getProperDate, and the result is split by
        // getCurrentDate and getCurrentTime into the separate date and time label texts.
        String pickupDateTimeLocal = commonMethods.getProperDate(order.getPickupDateTime());

        String getCurrentDate = commonMethods.getCurrentDate(pickupDateTimeLocal);
        String getCurrentTime = commonMethods.getCurrentTime(pickupDateTimeLocal);

        holder.date.setText(getCurrentDate);
        holder.time.setText(getCurrentTime);
        holder.order_no.setText(String.format("%s%s", "Order # ", order.getOrderNumber()));

        // Immediate orders get the view-detail label with an "s" appended and the immediate badge;
        // all other orders get the move-to-my-jobs label and the scheduled badge. Both branches
        // set text and background, so a recycled row never keeps the other state.
        if (order.isImmediate()) {
            holder.btn_accept.setText(context.getString(R.string.view_order_detail).concat("s"));
            holder.orderStatus.setText(context.getString(R.string.now));
            holder.orderStatus.setBackground(context.getResources().getDrawable(R.drawable.driver_order_immediate));

        } else {
            holder.btn_accept.setText(context.getString(R.string.move_to_my_jobs));
            holder.orderStatus.setText(context.getString(R.string.scheduled));
            holder.orderStatus.setBackground(context.getResources().getDrawable(R.drawable.driver_order_scheduled));

        }

        // The position is stored on the button and read back at click time, so the listener
        // fetches whichever order the list holds at that index when pressed.
        holder.btn_accept.setTag(position);
        // The cast requires the adapter's activity to be a ScheduledJobsActivity; any other
        // activity throws ClassCastException on click.
        holder.btn_accept.setOnClickListener(view -> {
            Integer pos = (Integer) view.getTag();
            ((ScheduledJobsActivity) activity).acceptButtonClicked(driverAvailableJobs.get(pos));

        });

        // A fresh address adaptor and layout manager are built on every bind, so the nested list
        // always shows the order bound here. The profile type is read from stored user defaults.
        SourceDestinationLocationAdaptor adaptor = new SourceDestinationLocationAdaptor(context, order, 1, AppUtils.getInstance().getStringFromUserDefaults(context, "profileType"), false);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(horizontalLayoutManager);
        holder.recyclerView.setAdapter(adaptor);

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return driverAvailableJobs == null ? 0 : driverAvailableJobs.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife in the constructor.
     */
    class AvailableJobsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pickupdate)
        TextView date;

        @BindView(R.id.tv_pickUpTime)
        TextView time;

        @BindView(R.id.tv_order_no)
        TextView order_no;

        @BindView(R.id.acceptButton)
        Button btn_accept;

        @BindView(R.id.orderStatus)
        TextView orderStatus;

        @BindView(R.id.pickup_from_sources_recyclerview)
        RecyclerView recyclerView;

        private AvailableJobsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Lists pickup addresses for one order: row 0 is the order's start address, and the rows after
     * it map to the extra start locations shifted by one.
     */
    class SourceLocation extends RecyclerView.Adapter<SourceLocation.SourceLocationHolder> {


        /**
         * Must be set before the list is shown, since every method here dereferences it.
         */
        private Order driverAvailableJobs;

        @Override
        public SourceLocation.SourceLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.source_location_row, parent, false);
            return new SourceLocation.SourceLocationHolder(view);
        }

        @Override
        public void onBindViewHolder(SourceLocation.SourceLocationHolder holder, int position) {

            // Example: with two extra start locations, getItemCount returns 3; position 0 shows
            // the start address and position 2 shows extras index 1.
            if (position == 0) {
                // The unit number, when present, goes on a second line under the address; a null
                // unit shows the address alone.
                String locationData = driverAvailableJobs.getStartAddressUnitNumber() != null ? driverAvailableJobs.getStartAddress() + "\n" + driverAvailableJobs.getStartAddressUnitNumber() : driverAvailableJobs.getStartAddress();
                holder.pick_fromTextView.setText(locationData);
            } else {

                DeliveryInfo deliveryInfo = driverAvailableJobs.getExtraStartLocations().get(position - 1);
                String deliveryLocation = deliveryInfo.getStartAddressUnitNumber() != null ? deliveryInfo.getAddress() + "\n" + deliveryInfo.getStartAddressUnitNumber() : deliveryInfo.getAddress();
                holder.pick_fromTextView.setText(deliveryLocation);

            }
        }

        @Override
        public int getItemCount() {
            // An empty extras list gives 1, which equals size plus one, so exactly one row for the
            // start address always shows.
            if (driverAvailableJobs.getExtraStartLocations().size() > 0) {
                return driverAvailableJobs.getExtraStartLocations().size() + 1;
            }
            return 1;
        }


        class SourceLocationHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.pick_fromTextView)
            TextView pick_fromTextView;

            SourceLocationHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

    }
}
