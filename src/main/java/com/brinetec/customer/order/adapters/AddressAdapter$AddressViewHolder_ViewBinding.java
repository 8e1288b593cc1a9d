/*
 * Binds the pick-up address, destination address and address-number text views of one address row
 * into a single list on the holder, and sets that list to null on unbind.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target, View source) {
    this.target = target;

    // Order matters: AddressAdapter reads index 0 as pick-up, index 1 as destination and index 2
    // as the row number.
    target.valuesTextView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pickUpAddressTextView, "field 'valuesTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.destinationAddressTextView, "field 'valuesTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.addressNoTextView, "field 'valuesTextView'", TextView.class));
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valuesTextView = null;
  }
}
