/*
 * Connects OrderProcessViewController's fields, one click handler and a list of text views to the
 * views under a root. The constructor assigns typed fields by id, routes taps on the close icon to
 * closeDialog through a debouncing listener, and collects six text views into textViews. unbind
 * nulls every field, detaches the click listener and can succeed only once.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

public class OrderProcessViewController_ViewBinding implements Unbinder {
  private OrderProcessViewController target;

  /**
   * Kept so unbind can remove the listener it set in the constructor.
   */
  private View closeDialogView;

  public OrderProcessViewController_ViewBinding(final OrderProcessViewController target,
      View source) {
    this.target = target;

    View view;
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
    target.milesValue = Utils.findRequiredViewAsType(source, R.id.milesValue, "field 'milesValue'", TextView.class);
    target.estimatedEarningValue = Utils.findRequiredViewAsType(source, R.id.estimatedEarningValue, "field 'estimatedEarningValue'", TextView.class);
    // These two must be RobotoMediumText views; any other type at these ids makes the lookup
    // throw.
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
    target.dimensionValue = Utils.findRequiredViewAsType(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
    target.multipleOrderDescList = Utils.findRequiredViewAsType(source, R.id.multiple_order_desc_list, "field 'multipleOrderDescList'", RecyclerView.class);
    target.singleOrderDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.singleOrderDescriptionLayout, "field 'singleOrderDescriptionLayout'", LinearLayout.class);
    target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
    target.unitTypeValue = Utils.findRequiredViewAsType(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
    target.poValue = Utils.findRequiredViewAsType(source, R.id.poValue, "field 'poValue'", TextView.class);
    target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txtEarning, "field 'txtEarning'", TextView.class);
    // An untyped required lookup; the text names the method so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ic_close_dialog, "method 'closeDialog'");
    closeDialogView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a double tap
    // does not call closeDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // The list keeps the order of the ids given: title, order number, pickup date, pickup time,
    // description, notes. Each lookup is required, so all six are present.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ordertitle, "field 'textViews'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'textViews'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_pickUpDate, "field 'textViews'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tv_pickUpTime, "field 'textViews'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'textViews'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'textViews'", TextView.class)
        );
  }

  @Override
  public void unbind() {
    OrderProcessViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw rather than clear the fields
    // again.
    this.target = null;

    target.addressRecyclerView = null;
    target.itemImagesRecyclerView = null;
    target.milesValue = null;
    target.estimatedEarningValue = null;
    target.weightValue = null;
    target.dimensionValue = null;
    target.multipleOrderDescList = null;
    target.singleOrderDescriptionLayout = null;
    target.quantityValue = null;
    target.unitTypeValue = null;
    target.poValue = null;
    target.txtEarning = null;
    target.textViews = null;

    // The listener is detached before the reference is dropped, so the close view no longer holds
    // the target through the anonymous listener.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
