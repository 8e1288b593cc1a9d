/*
 * Binds the views of a current-order list row to its holder's fields and routes clicks from the
 * call icon, view-order button and track-order button to the holder's onViewsClick. The
 * constructor looks up each required view in the row, casts it, and stores it on the holder. It
 * also keeps the three clickable views so unbind can detach their listeners. unbind clears the
 * holder's fields and those listeners, and a second call throws.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class CurrentOrderAdapter$CurrentOrderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CurrentOrderAdapter.CurrentOrderHolder target;

  /**
   * The clickable views are kept here because trackOrderButton has no holder field, so unbind
   * needs its own references to remove every listener.
   */
  private View icCallView;

  private View viewOrderView;

  private View trackOrderView;

  public CurrentOrderAdapter$CurrentOrderHolder_ViewBinding(
      final CurrentOrderAdapter.CurrentOrderHolder target, View source) {
    this.target = target;

    View view;
    target.pickUpAddressText = Utils.findRequiredViewAsType(source, R.id.pickUpAddressText,  "field 'pickUpAddressText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // findRequiredView throws if the id is absent from the row, so a layout missing ic_call fails
    // at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ic_call,  "field 'icCall' and method 'onViewsClick'");
    target.icCall = Utils.castView(view, R.id.ic_call, "field 'icCall'", ImageView.class);
    icCallView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap starts one
    // activity rather than two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewOrderButton,  "field 'viewOrder' and method 'onViewsClick'");
    target.viewOrder = Utils.castView(view, R.id.viewOrderButton, "field 'viewOrder'", Button.class);
    viewOrderView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    target.currentOrderMainLayout = Utils.findRequiredViewAsType(source, R.id.currentOrderMainLayout,  "field 'currentOrderMainLayout'", LinearLayout.class);
    // Bound only for its click; no holder field receives this view.
    view = Utils.findRequiredView(source, R.id.trackOrderButton,  "method 'onViewsClick'");
    trackOrderView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    // List order follows argument order, so index 0 is searchingText, 1 is orderNo and 2 is
    // notifiedText; the adapter reads these fixed indices.
    target.bottomTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.searchingText,  "field 'bottomTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.orderNo,  "field 'bottomTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notifiedText,  "field 'bottomTextViews'", TextView.class));
    // Both progress lists run accepted, picked up, on the way and delivered, so a text and an
    // image at the same index describe the same step.
    target.orderProgressState = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.acceptedTextView,  "field 'orderProgressState'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pickedUpTextView,  "field 'orderProgressState'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.onTheWayTextView,  "field 'orderProgressState'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.deliveredTextView,  "field 'orderProgressState'", TextView.class));
    target.orderProgressStateImages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.acceptedImageView,  "field 'orderProgressStateImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.pickedUpImageView,  "field 'orderProgressStateImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.onTheWayImageView,  "field 'orderProgressStateImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.deliveredImageView,  "field 'orderProgressStateImages'", ImageView.class));
  }

  @Override
  public void unbind() {
    CurrentOrderAdapter.CurrentOrderHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a holder no longer
    // owned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpAddressText = null;
    target.progressBar = null;
    target.icCall = null;
    target.viewOrder = null;
    target.currentOrderMainLayout = null;
    target.bottomTextViews = null;
    target.orderProgressState = null;
    target.orderProgressStateImages = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // calling into the holder.
    icCallView.setOnClickListener(null);
    icCallView = null;
    viewOrderView.setOnClickListener(null);
    viewOrderView = null;
    trackOrderView.setOnClickListener(null);
    trackOrderView = null;
  }
}
