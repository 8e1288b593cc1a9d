/*
 * Binds the nine views of one pickup-item row into the holder's fields by id and attaches no
 * listeners. Each lookup needs the view to exist and to be of the stated class, or it throws with
 * the quoted field name. unbind nulls every field.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

public class MultipleDescriptionListAdapterCustomer$SourceLocationHolder_ViewBinding implements Unbinder {
  private MultipleDescriptionListAdapterCustomer.SourceLocationHolder target;

  public MultipleDescriptionListAdapterCustomer$SourceLocationHolder_ViewBinding(
      MultipleDescriptionListAdapterCustomer.SourceLocationHolder target, View source) {
    this.target = target;

    target.itemcount = Utils.findRequiredViewAsType(source, R.id.itemcount, "field 'itemcount'", TextView.class);
    target.notesTextValue = Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'notesTextValue'", TextView.class);
    target.descriptionTextValue = Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", TextView.class);
    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
    // weight_value and dimension_value are cast to RobotoMediumText, so the layout must use that
    // class for these two ids or the cast fails.
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
    target.dimensionValue = Utils.findRequiredViewAsType(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
    target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
    target.unitTypeValue = Utils.findRequiredViewAsType(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
    target.poValue = Utils.findRequiredViewAsType(source, R.id.poValue, "field 'poValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleDescriptionListAdapterCustomer.SourceLocationHolder target = this.target;
    // target is nulled first, so a repeat unbind throws instead of clearing a holder it no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemcount = null;
    target.notesTextValue = null;
    target.descriptionTextValue = null;
    target.itemImagesRecyclerView = null;
    target.weightValue = null;
    target.dimensionValue = null;
    target.quantityValue = null;
    target.unitTypeValue = null;
    target.poValue = null;
  }
}
