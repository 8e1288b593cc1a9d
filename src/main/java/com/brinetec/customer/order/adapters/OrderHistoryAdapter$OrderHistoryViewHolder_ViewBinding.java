/*
 * Stores the status label and five value text views of one order-history row in the holder and
 * sends debounced clicks on the row to onClick. unbind nulls both fields and removes the listener,
 * and a repeat call throws because target is already null.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.OrderHistoryViewHolder target;

  /**
   * Kept separately so unbind can detach the click listener after the holder's fields are cleared.
   */
  private View customerOrderHistoryView;

  public OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding(
      final OrderHistoryAdapter.OrderHistoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_order_history, "method 'onClick'");
    customerOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The order is order number, date, time, from, to, at indices 0 to 4, and onBindViewHolder
    // writes to them by these indices.
    target.valuesTextView = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.orderValue, "field 'valuesTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dateValue, "field 'valuesTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'valuesTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fromValue, "field 'valuesTextView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.toValue, "field 'valuesTextView'", TextView.class));
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryViewHolder target = this.target;
    // A null target means unbind already ran, so the call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStatus = null;
    target.valuesTextView = null;

    customerOrderHistoryView.setOnClickListener(null);
    customerOrderHistoryView = null;
  }
}
