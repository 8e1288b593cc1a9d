/*
 * Shows a list of extra charges as RecyclerView rows, turning each ChargeRecord into a numbered
 * header, a dollar amount, a formatted date and time, and a reason. The adapter holds the list it
 * is given by reference. notifyList swaps in a new list and redraws every row.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.customer.order.model.ChargeRecord;
import com.brinetec.utils.CommonMethods;
import com.ezerapp.R;

import java.util.List;

public class AdditionalChargesList extends RecyclerView.Adapter<AdditionalChargesList.AdditionalChargesListHolder> {

    private List<ChargeRecord> additionalAmountList;
    private Context context;
    private CommonMethods commonMethods;

    public AdditionalChargesList(Context context, List<ChargeRecord> additionalAmountList) {
        this.additionalAmountList = additionalAmountList;
        this.context = context;
        commonMethods = new CommonMethods(context);
    }

    @Override
    public AdditionalChargesListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdditionalChargesListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.additionl_amount_charges_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AdditionalChargesListHolder holder, int position) {
        ChargeRecord data = additionalAmountList.get(position);
        // The header is one-based, so position 0 shows "#1" followed by a space and the localized
        // additional-charges label.
        holder.rowHeader.setText("#".concat(String.valueOf(position + 1))
                .concat(" " + context.getResources().getString(R.string.additional_charges)));
        holder.amountValue.setText("$" + data.getAmount());
        // The raw timestamp is normalised once by getProperDate, and that result feeds both the
        // date and the time formatter, joined by a space.
        String date = commonMethods.getProperDate(data.getDateTime());
        holder.dateAndDateValue.setText(commonMethods.getCurrentDateDriverHistory(date)
                .concat(" " + commonMethods.getCurrentTime(date)));
        holder.reasonValue.setText(data.getReason());
    }

    @Override
    public int getItemCount() {
        return additionalAmountList.size();
    }

    /**
     * Replaces the list reference and refreshes all rows, so afterwards getItemCount and
     * onBindViewHolder read the caller's new list directly.
     */
    public void notifyList(List<ChargeRecord> additionalAmountList) {
        this.additionalAmountList = additionalAmountList;
        notifyDataSetChanged();
    }

    class AdditionalChargesListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowHeader)
        TextView rowHeader;
        @BindView(R.id.dateAndDateValue)
        TextView dateAndDateValue;
        @BindView(R.id.amountValue)
        TextView amountValue;
        @BindView(R.id.reasonValue)
        TextView reasonValue;

        AdditionalChargesListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
