/*
 * Shows one card per ItemDescription, with a numbered header, notes, weight, dimensions, optional
 * quantity, unit and PO lines, and a nested row of that item's images. Each holder gets a
 * horizontal LinearLayoutManager once, when it is built. Each bind then puts a new
 * ItemImageAdapter over the item's own image list into the nested RecyclerView, with the delete
 * icon hidden.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

import java.util.List;

public class MultipleDescriptionListAdapterCustomer extends RecyclerView.Adapter<MultipleDescriptionListAdapterCustomer.SourceLocationHolder> {

    private Context context;
    /**
     * Holds only the image adapter of the most recently bound row, because each bind overwrites
     * it.
     */
    ItemImageAdapter adapterItemImage;
    private List<ItemDescription> mList;

    public MultipleDescriptionListAdapterCustomer(Context context, List<ItemDescription> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public SourceLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SourceLocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_order_description_layout_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(final SourceLocationHolder holder, int position) {

        ItemDescription mOne = mList.get(position);
        // Numbering is 1-based: position 0 shows "Pick Up #1 - Item Description and Images".
        holder.itemcount.setText("Pick Up #" + (position + 1) + " - Item Description and Images");

        // Null or empty notes fall back to a placeholder string, so the line is never blank.
        if (mOne.getUserNotes() != null && !mOne.getUserNotes().isEmpty()) {
            holder.notesTextValue.setText(mOne.getUserNotes());
        } else {
            holder.notesTextValue.setText(context.getString(R.string.additional_note_empty_text));
        }
        // The result is "<weight label> <weight><lb label>", with a space after the label but none
        // before the unit.
        holder.weightValue.setText(String.format("%s%s", String.format("%s %s", context.getString(R.string.weight_colon), mOne.getWeight()), context.getString(R.string.text_lb)));
        // Order is height, length, width: H=2, L=3, W=4 gives "2in. (H)  x 3in. (L)  x 4in. (W)".
        // A null getter prints "null".
        holder.dimensionValue.setText(mOne.getHeight()+"in. (H)  x "+mOne.getLength()+"in. (L)  x "+mOne.getWidth()+"in. (W)");
        // Quantity and unit are shown or hidden together. They show only when quantity is non-null
        // and the unit name is non-empty. getUnitName must not be null here, because
        // equalsIgnoreCase is called on it.
        if (mOne.getQuantity() != null && !mOne.getUnitName().equalsIgnoreCase("")) {
            holder.quantityValue.setText(context.getString(R.string.quantity_text).concat("  ").concat(String.valueOf(mOne.getQuantity())));
            holder.unitTypeValue.setText(context.getString(R.string.unite_type).concat("  ").concat(mOne.getUnitName()));
            holder.quantityValue.setVisibility(View.VISIBLE);
            holder.unitTypeValue.setVisibility(View.VISIBLE);
        } else {
            holder.quantityValue.setVisibility(View.GONE);
            holder.unitTypeValue.setVisibility(View.GONE);
        }

        // Only null hides the PO line; an empty PO still shows the label with nothing after it.
        if (mOne.getPo()!= null) {
            holder.poValue.setText(context.getString(R.string.poValue).concat("  ").concat(mOne.getPo()));
            holder.poValue.setVisibility(View.VISIBLE);
        }else{
            holder.poValue.setVisibility(View.GONE);
        }
        if (mOne.isTopRecord()) {
            holder.descriptionTextValue.setText(mOne.getDescription());
        } else {
            holder.descriptionTextValue.setText(mOne.getDescription());
        }


        // false hides the delete icon in this nested list. The item's image list is passed as is,
        // so changes to it show up in both places.
        adapterItemImage = new ItemImageAdapter(context, mOne.getImages(),false);
        holder.itemImagesRecyclerView.setAdapter(adapterItemImage);

    }

    @Override
    public int getItemCount() {
        // mList must be non-null; unlike ItemImageAdapter, there is no null check here.
        return mList.size();
    }


    class SourceLocationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemcount)
        TextView itemcount;
        @BindView(R.id.notesTextValue)
        TextView notesTextValue;
        @BindView(R.id.descriptionTextValue)
        TextView descriptionTextValue;
        @BindView(R.id.itemImagesRecyclerView)
        RecyclerView itemImagesRecyclerView;
        @BindView(R.id.weight_value)
        RobotoMediumText weightValue;
        @BindView(R.id.dimension_value)
        RobotoMediumText dimensionValue;
        @BindView(R.id.quantityValue)
        TextView quantityValue;
        @BindView(R.id.unitTypeValue)
        TextView unitTypeValue;

        @BindView(R.id.poValue)
        TextView poValue;

        SourceLocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. Later binds only swap the adapter, so every row keeps the
            // horizontal layout.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            itemImagesRecyclerView.setLayoutManager(linearLayoutManager);
        }


    }
}
