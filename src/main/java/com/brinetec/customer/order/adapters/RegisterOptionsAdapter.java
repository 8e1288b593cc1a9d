/*
 * Shows a list of single-choice register options in which the last row is a free-text "other"
 * entry. Each RegisterOptionsViewHolder sends row clicks to onRootLayoutClick, which moves the
 * selection flag between RegisterOption items, keeps the chosen index in previousPosition and
 * reports the chosen value and index through AdapterDataListener. onBindViewHolder redraws each
 * row's radio state from those flags.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.callback.AdapterDataListener;
import com.brinetec.customer.account.model.RegisterOption;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import java.util.List;

public class RegisterOptionsAdapter extends RecyclerView.Adapter<RegisterOptionsAdapter.RegisterOptionsViewHolder> {

    private List<RegisterOption> optionsList;
    private Context context;
   private AdapterDataListener adapterClickPosition;
    /**
     * Index of the selected row, or -1 when none is selected. It is shared by binding and click
     * handling.
     */
    private int previousPosition = -1;
    /**
     * Stored by the second constructor only; nothing here reads it.
     */
    private String previousValue = "";
    /**
     * The value "Driver" switches the radio buttons to the green selector. It must be non-null,
     * because the view holder calls equals on it.
     */
    private String userType = "CustomerDetail";

    public RegisterOptionsAdapter(Context context, List<RegisterOption> optionsList, AdapterDataListener adapterClickPosition,
                                  String userType) {
        this.context = context;
        this.optionsList = optionsList;
        this.adapterClickPosition = adapterClickPosition;
        this.userType = userType;
    }

    /**
     * Lets a screen restore an earlier choice. When previousPosition is the last index, the
     * "other" row's text is filled from that option's value.
     */
    public RegisterOptionsAdapter(Context context, List<RegisterOption> optionsList, AdapterDataListener adapterClickPosition,
                                  String previousValue, int previousPosition, String userType) {
        this.context = context;
        this.optionsList = optionsList;
        this.adapterClickPosition = adapterClickPosition;
        this.previousPosition = previousPosition;
        this.previousValue = previousValue;
        this.userType = userType;
    }

    @Override
    public RegisterOptionsAdapter.RegisterOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegisterOptionsAdapter.RegisterOptionsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_custom_register_options, parent, false));
    }

    @Override
    public void onBindViewHolder(RegisterOptionsAdapter.RegisterOptionsViewHolder holder, int position) {
        // The last row shows the EditText instead of the label. Its text is filled only when the
        // stored selection is that row, so an unselected "other" field keeps whatever the view
        // already holds.
        if (position == optionsList.size() - 1) {
            holder.optionEditText.setVisibility(View.VISIBLE);
            holder.optionTextView.setVisibility(View.GONE);
            if (previousPosition == optionsList.size() - 1) {
                holder.optionEditText.setText(optionsList.get(position).getValue());
            }
        } else {
            holder.optionEditText.setVisibility(View.GONE);
            holder.optionTextView.setVisibility(View.VISIBLE);
            holder.optionTextView.setText(optionsList.get(position).getValue());
        }
        // The radio state comes from the model on every bind, which is why the click handler
        // changes flags and then calls notifyDataSetChanged.
        holder.radioButton.setChecked(optionsList.get(position).isSelected());
        holder.optionEditText.setHint(context.getString(R.string.other_text));
    }

    @Override
    public int getItemCount() {
        return optionsList.size();
    }

    class RegisterOptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.optionTextView)
        TextView optionTextView;
        @BindView(R.id.optionEditText)
        EditText optionEditText;
        @BindView(R.id.ansSelectionRadioButton)
        RadioButton radioButton;

        /**
         * The userType check runs after ButterKnife.bind because radioButton is null until then.
         */
        RegisterOptionsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (userType.equals("Driver")) {
                radioButton.setButtonDrawable(R.drawable.radio_button_selector_green);
            }
        }

        @OnClick(R.id.rootLayout)
        void onRootLayoutClick() {
            int position = getAdapterPosition();
            // A click that arrives while the row has no adapter position is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Keeps the earlier choice so it can be restored if the "other" text turns out to be
            // empty.
            int oldPosition = previousPosition;
            // Only the previous row is cleared, so one flag stays set. Clicking the already
            // selected row leaves it selected and reports it again.
            if (previousPosition >= 0 && previousPosition != position) {
                optionsList.get(previousPosition).setSelected(false);
            }
            optionsList.get(position).setSelected(true);
            previousPosition = position;
            notifyDataSetChanged();
            if (previousPosition >= 0) {
                // The last option is a free-text "other" entry
                if (previousPosition == optionsList.size() - 1) {
                    // An empty or whitespace-only "other" entry is rejected: the row is deselected
                    // and the listener is not called. An earlier choice on another row is
                    // selected again.
                    if (TextUtils.isEmpty(optionEditText.getText().toString().trim())) {
                        // Example with four options, where 1 was selected and the empty row 3 is
                        // clicked: row 3 is cleared, row 1 is set again and previousPosition
                        // returns to 1. If nothing was selected before, previousPosition stays 3
                        // with no row selected.
                        optionsList.get(previousPosition).setSelected(false);
                        if (oldPosition >= 0 && oldPosition != previousPosition) {
                            optionsList.get(oldPosition).setSelected(true);
                            previousPosition = oldPosition;
                        }
                        notifyDataSetChanged();
                        AppUtils.getInstance().showSnackBar(context, itemView, "Please select value");
                    } else {
                        // The trimmed text is saved into the model first, so later binds of this
                        // row show it.
                        optionsList.get(previousPosition).setValue(optionEditText.getText().toString().trim());
                        adapterClickPosition.adapterData(optionEditText.getText().toString().trim(),
                                previousPosition);
                        notifyDataSetChanged();
                    }
                } else {
                    // A fixed option reports its stored value and index at once.
                    adapterClickPosition.adapterData(optionsList.get(previousPosition).getValue(), previousPosition);
                }
            }
        }
    }
}
