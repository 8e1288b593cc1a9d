/*
 * Shows the orders of one PaymentSummary as rows of date, time, order number, type and amount.
 * Every bind and the row count call paymentHistoryModel.getList() afresh, so position n always
 * shows the nth order of whatever list the summary holds at that moment.
 */
package com.brinetec.driver.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.model.PaymentSummary;
import com.ezerapp.R;

import java.util.Locale;

public class PaymentHistoryDetailAdapter extends RecyclerView.Adapter<PaymentHistoryDetailAdapter.PaymentHistoryDetailHolder> {

    PaymentSummary paymentHistoryModel;
    Context context;

    public PaymentHistoryDetailAdapter(Context context,PaymentSummary paymentHistoryModel) {
        this.paymentHistoryModel = paymentHistoryModel;
        this.context = context;
    }

    @Override
    public PaymentHistoryDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_history_details, parent, false);
        PaymentHistoryDetailHolder holder = new PaymentHistoryDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PaymentHistoryDetailHolder holder, int position) {
        // The position maps straight to the list index, so the list must not shrink unless the
        // adapter is told about the change.
        Order order = paymentHistoryModel.getList().get(position);
        holder.date.setText(order.getDate());

        // The amount is formatted to two decimals in the device locale. For example, 7.5 gives
        // "$7.50".
        holder.amount.setText(String.format(Locale.getDefault(),"$%.2f",order.getAmount()));
        // The order number is prefixed with "# ", and the type below gets a trailing colon. For
        // example, type Tip shows as "Tip:".
        holder.order_no.setText("# "+order.getOrderNumber());
        holder.tiime.setText(order.getTime());
        holder.type.setText(order.getType()+":");
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of orders in the summary.
        return paymentHistoryModel.getList().size();
    }


    class PaymentHistoryDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.time)
        TextView tiime;

        @BindView(R.id.tv_order_no)
        TextView order_no;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.amount)
        TextView amount;


        private PaymentHistoryDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
