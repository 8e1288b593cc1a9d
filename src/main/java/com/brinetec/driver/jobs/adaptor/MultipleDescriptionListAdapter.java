/*
 * Shows a list of ItemDescription entries in a RecyclerView, one card per pickup item.
 * onCreateViewHolder inflates the row layout, and the holder binds its views through ButterKnife
 * and gives the nested image list a horizontal layout. onBindViewHolder then fills the texts for
 * the entry at that position and attaches a new ItemImageAdapter over that entry's images. The
 * list is kept by reference, not copied, so every bind and the row count read the caller's current
 * list.
 */
package com.brinetec.driver.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

import java.util.List;

public class MultipleDescriptionListAdapter extends RecyclerView.Adapter<MultipleDescriptionListAdapter.SourceLocationHolder> {

    private List<ItemDescription> mList;
    private Context context;
    /**
     * Holds only the image adapter made by the most recent bind. Each bind overwrites it, so it
     * does not belong to any particular row.
     */
    ItemImageAdapter adapterItemImage;


    public MultipleDescriptionListAdapter(Context context, List<ItemDescription> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public SourceLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_order_description_layout_driver, parent, false);
        SourceLocationHolder viewHolder = new SourceLocationHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SourceLocationHolder holder, int position) {
        ItemDescription itemDescription = mList.get(position);

        // Numbering is one-based: position 0 shows "Pick Up #1 - Item Description and Images".
        holder.itemcount.setText("Pick Up #"+(position+1)+" - Item Description and Images");

        // Null or empty notes fall back to the placeholder string resource.
        if (itemDescription.getUserNotes() != null && !itemDescription.getUserNotes().isEmpty()) {
            holder.notesTextValue.setText(itemDescription.getUserNotes());

        }else{
            holder.notesTextValue.setText(context.getString(R.string.additional_note_empty_text));
        }
        // The weight text is the label, a space and the value, followed by the pound unit with no
        // space before it. For example, a weight of 12 gives label + " 12" + unit.
        String weight = String.format("%s %s", context.getString(R.string.weight_colon), itemDescription.getWeight());
        String weightUnit = context.getString(R.string.text_lb);
        weight = String.format("%s%s", weight, weightUnit);
        holder.weightValue.setText(weight);

        // For height 10, length 20 and width 5 this reads "10in. (H)  x 20in. (L)  x 5in. (W)".
        holder.dimensionValue.setText(itemDescription.getHeight()+"in. (H)  x "+itemDescription.getLength()
                +"in. (L)  x "+itemDescription.getWidth()+"in. (W)");

        // Quantity and unit type are shown together or hidden together. Both need a non-null
        // quantity and a non-empty unit name, and the unit name is read only once the quantity has
        // passed its null check.
        if(itemDescription.getQuantity() !=null && !itemDescription.getUnitName().equalsIgnoreCase("")){
        holder.quantityValue.setVisibility(View.VISIBLE);
        holder.unitTypeValue.setVisibility(View.VISIBLE);
        // Each label is joined to its value with two spaces.
        holder.quantityValue.setText(context.getString(R.string.quantity_text).concat("  ")
                .concat(String.valueOf(itemDescription.getQuantity())));
        holder.unitTypeValue.setText(context.getString(R.string.unite_type).concat("  ")
                .concat(itemDescription.getUnitName()));
        }else{
            holder.quantityValue.setVisibility(View.GONE);
            holder.unitTypeValue.setVisibility(View.GONE);
        }
        if(itemDescription.isTopRecord()){
            holder.descriptionTextValue.setText(itemDescription.getDescription());
        }else{
            holder.descriptionTextValue.setText(itemDescription.getDescription());
        }

        // The PO line is hidden only when the PO is null. An empty PO still shows the label with
        // nothing after it.
        if(itemDescription.getPo() !=null){
            holder.poValue.setVisibility(View.VISIBLE);
            holder.poValue.setText(context.getString(R.string.poValue).concat("  ")
                    .concat(itemDescription.getPo()));
        }else{
            holder.poValue.setVisibility(View.GONE);
        }

        // A new image adapter is made on every bind, so a recycled row shows the images of its
        // current item rather than its previous one.
        adapterItemImage = new ItemImageAdapter(context, itemDescription.getImages(), false);
        holder.itemImagesRecyclerView.setAdapter(adapterItemImage);

    }

    @Override
    public int getItemCount() {
        // There is one row per ItemDescription in the list.
        return mList.size();
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's context.
     */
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

            // Binding must come first, because the next step uses itemImagesRecyclerView, which is
            // null until then.
            ButterKnife.bind(this, itemView);

            // Images scroll horizontally within each row. The layout manager is set once per
            // holder, not on every bind.
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            itemImagesRecyclerView.setLayoutManager(horizontalLayoutManagaer);

        }
    }
}
