/*
 * Wires the four text views of one additional-charge row into the holder's fields by view id, and
 * clears them again on unbind. Each lookup throws an exception naming the field if its id is
 * missing from the inflated row.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class AdditionalChargesList$AdditionalChargesListHolder_ViewBinding implements Unbinder {
  private AdditionalChargesList.AdditionalChargesListHolder target;

  public AdditionalChargesList$AdditionalChargesListHolder_ViewBinding(AdditionalChargesList.AdditionalChargesListHolder target, View source) {
    this.target = target;

    target.amountValue = Utils.findRequiredViewAsType(source, R.id.amountValue, "field 'amountValue'", TextView.class);
    target.dateAndDateValue = Utils.findRequiredViewAsType(source, R.id.dateAndDateValue, "field 'dateAndDateValue'", TextView.class);
    target.reasonValue = Utils.findRequiredViewAsType(source, R.id.reasonValue, "field 'reasonValue'", TextView.class);
    target.rowHeader = Utils.findRequiredViewAsType(source, R.id.rowHeader, "field 'rowHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    AdditionalChargesList.AdditionalChargesListHolder target = this.target;
    // unbind can run only once per binding; a second call throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountValue = null;
    target.dateAndDateValue = null;
    target.reasonValue = null;
    target.rowHeader = null;
  }
}
