/*
 * Shows the customer's payment cards followed by one extra row for adding a new payment. The card
 * list is replaced as a whole through updateArrayList. getItemCount and getItemViewType treat the
 * row whose position equals the list size as the add row, or position 0 when there is no list.
 * Clicks are passed back to the hosting activity by casting it to PaymentActivity: the cross calls
 * deleteClicked, tapping a card calls updatePaymentMethod, and the add row calls
 * addNewPaymentClicked. The activity passed in must therefore be a PaymentActivity.
 */
package com.brinetec.customer.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.customer.account.activity.PaymentActivity;
import com.brinetec.customer.account.model.PaymentCard;
import com.brinetec.databinding.AddNewPaymentBinding;
import com.brinetec.databinding.PaymentCardItemBinding;
import com.ezerapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first update. The adapter keeps the caller's list itself and does not copy
     * it.
     */
    private ArrayList<PaymentCard> paymentItemArrayList;
    private final int ITEM_TYPE_PAYMENT = 0;
    private final int ITEM_TYPE_NEWPAYMENT = 1;
    private Activity activity;

    public PaymentListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * notifyDataSetChanged rebinds every row, including the add row.
     */
    public void updateArrayList(ArrayList<PaymentCard> paymentItemArrayList) {
        this.paymentItemArrayList = paymentItemArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_PAYMENT:

                PaymentCardItemBinding paymentCardItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.payment_row, viewGroup, false);
                holder = new PaymentViewHolder(paymentCardItemBinding);
                break;


            case ITEM_TYPE_NEWPAYMENT:

                AddNewPaymentBinding addNewRowBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.add_new_payment_row, viewGroup, false);
                holder = new AddNewPaymentViewHolder(addNewRowBinding);

                break;

        }

        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type is worked out again from the position, so the cast that follows matches
        // the holder created for that type.
        int type = getItemViewType(position);
        switch (type) {

            case ITEM_TYPE_PAYMENT:

                final PaymentCard paymentItem = paymentItemArrayList.get(position);

                // placeholder(null) means nothing is drawn in the image view while the card image
                // loads.
                Picasso.with(activity).load(paymentItem.getImageUrl()).placeholder(null).into(((PaymentViewHolder) holder).paymentRowbinding.paymentTypeImage);
                // The texts are set only when a payment method is present.
                if (paymentItem.getPaymentMethod() != null) {
                    // The method is compared with the localized paypal string. PayPal rows show
                    // the email, and all other methods show the card type and a masked number.
                    if (paymentItem.getPaymentMethod().equals(activity.getString(R.string.paypal))) {
                        ((PaymentViewHolder) holder).paymentRowbinding.paymentType.setText(R.string.paypal);
                        ((PaymentViewHolder) holder).paymentRowbinding.cardType.setText(paymentItem.getEmail());
                    } else {
                        ((PaymentViewHolder) holder).paymentRowbinding.paymentType.setText(paymentItem.getCardType());
                        // Twelve asterisks come before the last four digits; for example, a last4
                        // of "1234" shows as "************1234".
                        String last_four_number = String.format("************%s", paymentItem.getLast4());
                        ((PaymentViewHolder) holder).paymentRowbinding.cardType.setText(last_four_number);
                    }
                }

                // A default card shows the tick and hides the cross, so only non-default cards can
                // be deleted from their row.
                if (paymentItem.get_default()) {
                    ((PaymentViewHolder) holder).paymentRowbinding.tick.setVisibility(View.VISIBLE);
                    ((PaymentViewHolder) holder).paymentRowbinding.cross.setVisibility(View.GONE);
                } else {
                    ((PaymentViewHolder) holder).paymentRowbinding.tick.setVisibility(View.GONE);
                    ((PaymentViewHolder) holder).paymentRowbinding.cross.setVisibility(View.VISIBLE);
                }

                ((PaymentViewHolder) holder).paymentRowbinding.cross.setTag(position);
                ((PaymentViewHolder) holder).paymentRowbinding.cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position stored as a tag at bind time and looks the card up in
                        // the current list when the click happens.
                        int tag = (Integer) view.getTag();
                        ((PaymentActivity) activity).deleteClicked(paymentItemArrayList.get(tag));
                    }
                });

                ((PaymentViewHolder) holder).paymentRowbinding.rootView.setTag(position);
                ((PaymentViewHolder) holder).paymentRowbinding.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same tag lookup as the cross, this time passing the card to
                        // updatePaymentMethod.
                        int tag = (Integer) view.getTag();
                        ((PaymentActivity) activity).updatePaymentMethod(paymentItemArrayList.get(tag));
                    }
                });

                break;


            case ITEM_TYPE_NEWPAYMENT:


                ((AddNewPaymentViewHolder) holder).addNewRowBinding.addNewPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((PaymentActivity) activity).addNewPaymentClicked();
                    }
                });

                break;

        }

    }


    @Override
    public int getItemCount() {
        // Always one more than the number of cards. For example, 3 cards give 4 rows: positions
        // 0–2 are cards and position 3 is the add row.
        if (paymentItemArrayList == null)
            return 1;
        else
            return paymentItemArrayList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (paymentItemArrayList == null)
            return ITEM_TYPE_NEWPAYMENT;
        else {

            // Only the last position, equal to the list size, is the add row.
            if (position == paymentItemArrayList.size())
                return ITEM_TYPE_NEWPAYMENT;
            else
                return ITEM_TYPE_PAYMENT;
        }


    }


    /**
     * Keeps the row binding; the binding's rootView becomes the holder's itemView.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {

        PaymentCardItemBinding paymentRowbinding;

        private PaymentViewHolder(PaymentCardItemBinding paymentRowbinding) {
            super(paymentRowbinding.rootView);
            this.paymentRowbinding = paymentRowbinding;

        }
    }


    /**
     * Keeps the add-row binding so onBindViewHolder can attach the click listener to its
     * addNewPayment view.
     */
    class AddNewPaymentViewHolder extends RecyclerView.ViewHolder {

        AddNewPaymentBinding addNewRowBinding;

        private AddNewPaymentViewHolder(AddNewPaymentBinding addNewRowBinding) {
            super(addNewRowBinding.getRoot());
            this.addNewRowBinding = addNewRowBinding;
        }
    }


}
