/*
 * Lists past orders with their number, date, time, start and end addresses, and a status badge;
 * tapping a row opens OrderHistoryDetails for that order. The time line comes from two
 * CommonMethods calls: getProperDate on the order's dateTime, then getCurrentTime on that result.
 * The badge uses the cancelled drawable when the status matches CANCELLED, ignoring case, and the
 * finished drawable for every other status.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.customer.account.model.OrderHistoryItem;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder> {
    /**
     * One instance per adapter, built from the adapter's context in the constructor and reused for
     * every row.
     */
    private CommonMethods commonMethods;
    private Context context;
    private List<OrderHistoryItem> orderHistoryModelList;

    public OrderHistoryAdapter(Context context, List<OrderHistoryItem> orderHistoryModelList) {
        this.context = context;
        this.orderHistoryModelList = orderHistoryModelList;
        commonMethods = new CommonMethods(context);
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {
        OrderHistoryItem orderHistoryModel = orderHistoryModelList.get(position);
        // The order number gets a " #" prefix: 1042 becomes " #1042".
        holder.valuesTextView.get(0).setText(" #" + orderHistoryModel.getOrderNumber());

        // inputDate feeds only the time line; the date line uses getDate directly.
        String inputDate = commonMethods.getProperDate(orderHistoryModel.getDateTime());

         holder.valuesTextView.get(1).setText(orderHistoryModel.getDate());
        holder.valuesTextView.get(2).setText(commonMethods.getCurrentTime(inputDate));
        holder.valuesTextView.get(3).setText(orderHistoryModel.getStartAddress());
        holder.valuesTextView.get(4).setText(orderHistoryModel.getDestinationAddress());
        holder.orderStatus.setText(orderHistoryModel.getStatus());

        // The comparison ignores case, so "cancelled" and "Cancelled" both match. Any other status
        // gets the finished background. getStatus must not be null here.
        if (orderHistoryModel.getStatus().equalsIgnoreCase(Constants.OrderStatusType.CANCELLED.name())) {
            holder.orderStatus.setBackground(context.getResources().getDrawable(R.drawable.customer_order_status_cancelled));
        } else {
            holder.orderStatus.setBackground(context.getResources().getDrawable(R.drawable.customer_order_status_finished));
        }
    }

    @Override
    public int getItemCount() {
        return orderHistoryModelList.size();
    }

    class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * The ids' order sets the list indices used in onBindViewHolder: 0 order, 1 date, 2 time,
         * 3 from, 4 to.
         */
        @BindViews({R.id.orderValue, R.id.dateValue, R.id.timeValue, R.id.fromValue, R.id.toValue})
        List<TextView> valuesTextView;

        @BindView(R.id.orderStatus)
        TextView orderStatus;

        OrderHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.customer_order_history)
        void onClick() {
            // Ignores taps while the holder has no position, since get(-1) on the list would
            // throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent orderHistoryDetailsIntent = new Intent(context, OrderHistoryDetails.class);
            orderHistoryDetailsIntent.putExtra("OrderId", orderHistoryModelList.get(getAdapterPosition()).getOrderId());
            orderHistoryDetailsIntent.putExtra("OrderNumber", orderHistoryModelList.get(getAdapterPosition()).getOrderNumber());
            orderHistoryDetailsIntent.putExtra("from", "OH");
            context.startActivity(orderHistoryDetailsIntent);
        }
    }
}
