/*
 * Lists payment summaries as rows showing a date and a total. The row order comes from keysList,
 * and each row's data is looked up in map by that row's key. The holder puts a click listener on
 * the arrow image, which reports the row's summary key and position to the AdapterDataListener
 * given at construction. The row count is taken from the map, so every position below map.size()
 * must have a key in keysList whose entry exists in the map.
 */
package com.brinetec.driver.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.callback.AdapterDataListener;
import com.brinetec.driver.model.PaymentSummary;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryHolder> {

    /**
     * Receives arrow clicks. It must not be null, because the click handler calls it without
     * checking.
     */
    AdapterDataListener adapterClickPosition;


    HashMap<String, PaymentSummary> map;
    /**
     * Gives the display order: position n shows the summary stored under keysList.get(n).
     */
    ArrayList<String> keysList;

    Context context;


    public PaymentHistoryAdapter(Context context, HashMap<String, PaymentSummary> map,
                                 ArrayList<String> keysList, AdapterDataListener adapterClickPosition) {
        this.context = context;
        this.adapterClickPosition = adapterClickPosition;
        this.map = map;
        this.keysList = keysList;
    }

    @Override
    public PaymentHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_history, parent, false);
        PaymentHistoryHolder holder = new PaymentHistoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PaymentHistoryHolder holder, int position) {
        // Concatenating with an empty string turns the key into text whatever its type.
        holder.date.setText(""+map.get(keysList.get(position)).getKey());
        // The amount uses the device locale with two decimals. For example, 1234.5 gives "Total
        // Amount: $1234.50" in an English locale.
        holder.amount.setText(String.format(Locale.getDefault(),"Total Amount: $%.2f",map.get(keysList.get(position)).getTotalAmount()));
    }

    @Override
    public int getItemCount() {
        return map.size();
    }


    class PaymentHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.amount)
        TextView amount;

        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        private PaymentHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks while the row has no adapter position, such as during a
                    // removal, since indexing keysList with NO_POSITION would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move.
                    adapterClickPosition.adapterData(map.get(keysList.get(getAdapterPosition())).getKey(),
                            getAdapterPosition());
                }
            });


        }
    }
}
