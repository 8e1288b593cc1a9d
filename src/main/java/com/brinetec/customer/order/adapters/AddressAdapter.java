/*
 * Lists trip addresses, one row per TripAddresses entry, showing its pick-up and destination and a
 * one-based stop number. The number view is shown only when the adapter holds more than one entry.
 */
package com.brinetec.customer.order.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brinetec.customer.order.model.TripAddresses;
import com.ezerapp.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private List<TripAddresses> addressLists;

    public AddressAdapter(List<TripAddresses> addressLists) {
        this.addressLists = addressLists;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_custom_address, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.valuesTextView.get(0).setText(addressLists.get(position).getPickUpAddress());
        holder.valuesTextView.get(1).setText(addressLists.get(position).getDestinationAddress());
        // The row number is the position plus one, so the first address shows "1".
        holder.valuesTextView.get(2).setText(String.valueOf(position + 1));
    }


    @Override
    public int getItemCount() {
        return addressLists.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.pickUpAddressTextView, R.id.destinationAddressTextView, R.id.addressNoTextView})
        List<TextView> valuesTextView;

        AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This check runs once, when a holder is created, and uses the item count at that
            // moment; onBindViewHolder never changes this visibility. For example, with a single
            // address the number is invisible but still takes up its space, because INVISIBLE
            // keeps the view in the layout.
            if (getItemCount() <= 1)
                valuesTextView.get(2).setVisibility(View.INVISIBLE);
            else
                valuesTextView.get(2).setVisibility(View.VISIBLE);
        }

    }
}
