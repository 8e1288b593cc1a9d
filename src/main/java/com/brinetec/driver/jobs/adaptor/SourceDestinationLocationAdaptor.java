/*
 * Shows the pickup and drop-off addresses of one Order as rows. Row 0 uses the order's main start
 * and destination addresses. Each later row n pairs extra start location n-1 with extra
 * destination stop n-1. The row count is one plus the longer of those two lists, so the shorter
 * side shows blank text past its end. The holder picks the location icon from userType once at
 * creation, while each bind sets the separator colour, the number badge and the address text.
 */
package com.brinetec.driver.jobs.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.Stop;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.List;

public class SourceDestinationLocationAdaptor extends RecyclerView.Adapter<SourceDestinationLocationAdaptor.SourceLocationHolder> {

    /**
     * The single order that every row reads from. Rows differ only in which of its address lists
     * they index.
     */
    private Order driverAvailableJobs;
    private Context context;
    /**
     * When this equals 2, the number badge is shown at the end of every bind, even for a
     * single-row order.
     */
    private int value;
    private String userType;
    private boolean isFromCustomerOrderDetail;

    public SourceDestinationLocationAdaptor(Context context, Order driverAvailableJobs, int value
            , String userType, boolean isFromCustomerOrderDetail) {
        this.context = context;
        this.driverAvailableJobs = driverAvailableJobs;
        this.value = value;
        this.userType = userType;
        this.isFromCustomerOrderDetail = isFromCustomerOrderDetail;
    }

    @Override
    public SourceLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.source_desination_location_row, parent, false);
        SourceLocationHolder viewHolder = new SourceLocationHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SourceLocationHolder holder, int position) {

        // The separator is grey-blue when the list appears in a customer order detail and uses the
        // background colour otherwise.
        if (isFromCustomerOrderDetail) {
            holder.viewSeparator.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBlue));
        } else {
            holder.viewSeparator.setBackgroundColor(context.getResources().getColor(R.color.colorBackground));
        }

        // Numbered mode applies only when there is at least one extra location. For example, one
        // extra start and two extra stops give three rows, numbered 1 to 3.
        if (getItemCount() > 1) {
            holder.addressNoTextViewLayout.setVisibility(View.VISIBLE);
            holder.addressNoTextView.setVisibility(View.VISIBLE);
            holder.addressNoTextView.setText(String.valueOf(position + 1));
            if (position == 0) {
                // When a unit number is present, it goes on a second line under the address.
                holder.pick_fromTextView.setText(driverAvailableJobs.getStartAddressUnitNumber() != null ? driverAvailableJobs.getStartAddress() + "\n" + driverAvailableJobs.getStartAddressUnitNumber() : driverAvailableJobs.getStartAddress());
                holder.destination_fromTextView.setText(driverAvailableJobs.getDestinationAddressUnitNumber() != null ? driverAvailableJobs.getDestinationAddress() + "\n" + driverAvailableJobs.getDestinationAddressUnitNumber() : driverAvailableJobs.getDestinationAddress());
            } else {

                //Start Location
                List<DeliveryInfo> deliveryInfoList = driverAvailableJobs.getExtraStartLocations();
                // The check size() > position - 1 means index position - 1 exists. For example, at
                // position 2 the list needs at least two entries. Otherwise the text is cleared,
                // so a recycled row shows no old address.
                if (deliveryInfoList != null && deliveryInfoList.size() > position - 1) {
                    DeliveryInfo deliveryInfo = deliveryInfoList.get(position - 1);
                    holder.pick_fromTextView.setText(deliveryInfo.getStartAddressUnitNumber() != null ? deliveryInfo.getAddress() + "\n" + deliveryInfo.getStartAddressUnitNumber() : deliveryInfo.getAddress());
                } else {
                    holder.pick_fromTextView.setText("");
                }

                //Destination Location

                List<Stop> stopList = driverAvailableJobs.getExtraDestinationLocations();
                // The stop list gets the same index check on its own, since the two lists can
                // differ in length.
                if (stopList != null && stopList.size() > position - 1) {
                    Stop stopModel = stopList.get(position - 1);
                    holder.destination_fromTextView.setText(stopModel.getDestinationAddressUnitNumber() != null ? stopModel.getAddress() + "\n" + stopModel.getDestinationAddressUnitNumber() : stopModel.getAddress());
                } else {
                    holder.destination_fromTextView.setText("");
                }

            }

        } else {
            holder.addressNoTextView.setVisibility(View.GONE);
            // In single-row mode the badge and its layout are made invisible. INVISIBLE keeps
            // their space in the layout, unlike GONE.
            holder.addressNoTextViewLayout.setVisibility(View.INVISIBLE);
            holder.addressNoTextView.setVisibility(View.INVISIBLE);

            // Logs the start address at error level on every single-row bind.
            Log.e("TAG", "" + driverAvailableJobs.getStartAddress());


            holder.pick_fromTextView.setText(driverAvailableJobs.getStartAddressUnitNumber() != null ? driverAvailableJobs.getStartAddress() + "\n" + driverAvailableJobs.getStartAddressUnitNumber() : driverAvailableJobs.getStartAddress());
            holder.destination_fromTextView.setText(driverAvailableJobs.getDestinationAddressUnitNumber() != null ? driverAvailableJobs.getDestinationAddress() + "\n" + driverAvailableJobs.getDestinationAddressUnitNumber() : driverAvailableJobs.getDestinationAddress());
        }

        // This runs after both branches, so it overrides the hiding done for a single row, and the
        // badge then shows position + 1.
        if (value == 2) {
            holder.addressNoTextView.setText(String.valueOf(position + 1));
            holder.addressNoTextViewLayout.setVisibility(View.VISIBLE);
            holder.addressNoTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {

        // A null extra list counts as empty.
        int extraLocationSize = driverAvailableJobs.getExtraStartLocations() != null ? driverAvailableJobs.getExtraStartLocations().size() : 0;
        int extraDestinationLocationSize = driverAvailableJobs.getExtraDestinationLocations() != null ? driverAvailableJobs.getExtraDestinationLocations().size() : 0;

        // For example, no extras give 1 row, and three extra starts with one extra stop give 4
        // rows.
        return 1 + Math.max(extraLocationSize, extraDestinationLocationSize);
    }

    /**
     * A non-static inner class, so its constructor can read userType.
     */
    class SourceLocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pick_fromTextView)
        TextView pick_fromTextView;
        @BindView(R.id.destination_fromTextView)
        TextView destination_fromTextView;

        @BindView(R.id.addressNoTextView)
        TextView addressNoTextView;
        @BindView(R.id.addressNoTextViewLayout)
        RelativeLayout addressNoTextViewLayout;

        @BindView(R.id.viewSeparator)
        View viewSeparator;
        @BindView(R.id.ic_location)
        ImageView ic_location;

        SourceLocationHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // userType must be non-null here, since equalsIgnoreCase is called on it. Customer
            // logins get the orange icon and all other types get the green one.
            if (userType.equalsIgnoreCase(Constants.LoginType.CUSTOMER.name())) {
                ic_location.setImageResource(R.mipmap.ic_location_orange);
            } else {
                ic_location.setImageResource(R.mipmap.ic_location_green);
            }

        }
    }
}
