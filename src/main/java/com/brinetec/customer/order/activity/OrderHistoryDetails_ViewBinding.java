/*
 * Connects OrderHistoryDetails to its layout: the constructor fills the screen's view fields from
 * required lookups in source, attaches debounced click listeners on callButton and
 * cancelOrderButton that both call onViewsClick, and gathers some views into ordered lists. unbind
 * nulls every field, detaches both listeners, and may run only once, throwing
 * IllegalStateException on a second call.
 */
package com.brinetec.customer.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class OrderHistoryDetails_ViewBinding implements Unbinder {
  private OrderHistoryDetails target;

  /**
   * Both click sources are kept, whether or not the activity has a field for them, so unbind can
   * remove their listeners.
   */
  private View viewCallButton;

  private View viewCancelOrderButton;

  public OrderHistoryDetails_ViewBinding(final OrderHistoryDetails target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.orderStatusText, "field 'orderStatusText'", TextView.class);
    target.costValuesLayoutExpand = Utils.findRequiredViewAsType(source, R.id.costValuesLayoutExpand, "field 'costValuesLayoutExpand'", LinearLayout.class);
    target.additionalChargesAmountList = Utils.findRequiredViewAsType(source, R.id.additionalChargesAmountList, "field 'additionalChargesAmountList'", RecyclerView.class);
    target.progressStatus = Utils.findRequiredViewAsType(source, R.id.progressStatus, "field 'progressStatus'", RelativeLayout.class);
    target.orderNotifyMessage = Utils.findRequiredViewAsType(source, R.id.orderNotifyMessage, "field 'orderNotifyMessage'", TextView.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type is checked for it.
    target.blankView = Utils.findRequiredView(source, R.id.blankView, "field 'blankView'");
    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
    // Typed as RobotoMediumText, so the view at weight_value must be that class or a subclass, or
    // the lookup fails.
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
    target.dimensionValue = Utils.findRequiredViewAsType(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
    target.descriptionTextValue = Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", RobotoRegularText.class);
    target.notesTextValue = Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'notesTextValue'", RobotoRegularText.class);
    // One lookup serves two uses: the same view becomes the callButton field, after a check that
    // it is an ImageView, and a click source.
    view = Utils.findRequiredView(source, R.id.callButton, "field 'callButton' and method 'onViewsClick'");
    target.callButton = Utils.castView(view, R.id.callButton, "field 'callButton'", ImageView.class);
    viewCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewsClick and pass the tapped view, so the handler receives which
        // one was pressed.
        target.onViewsClick(p0);
      }
    });
    target.progressStatusLayout = Utils.findRequiredViewAsType(source, R.id.progressStatusLayout, "field 'progressStatusLayout'", RelativeLayout.class);
    target.discountValue = Utils.findRequiredViewAsType(source, R.id.discountValue, "field 'discountValue'", RobotoRegularText.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.estimatedPriceValue = Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'estimatedPriceValue'", TextView.class);
    target.multipleOrderDescList = Utils.findRequiredViewAsType(source, R.id.multiple_order_desc_list, "field 'multipleOrderDescList'", RecyclerView.class);
    target.singleOrderDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.singleOrderDescriptionLayout, "field 'singleOrderDescriptionLayout'", LinearLayout.class);
    target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
    target.unitTypeValue = Utils.findRequiredViewAsType(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
    target.txtEstimate = Utils.findRequiredViewAsType(source, R.id.txtEstimate, "field 'txtEstimate'", TextView.class);
    target.poValue = Utils.findRequiredViewAsType(source, R.id.poValue, "field 'poValue'", TextView.class);
    // cancelOrderButton has no field of its own; the activity reaches it only as the single entry
    // of bottomButtons.
    view = Utils.findRequiredView(source, R.id.cancelOrderButton, "method 'onViewsClick'");
    viewCancelOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // orderInfo keeps argument order: index 0 driver name, 1 pick-up date, 2 pick-up time, 3 cost,
    // 4 tip, 5 total, 6 description, 7 notes. The last two are the same views already bound to
    // descriptionTextValue and notesTextValue, so a change through either path shows in both.
    target.orderInfo = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.driverNameTextValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickUpDateValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickUpTimeValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.costValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tipValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'orderInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'orderInfo'", TextView.class));
    // Four progress labels in the order accepted, picked up, on the way, delivered;
    // orderProgressStateImages below uses the same order, so one index selects a step's label and
    // its icon.
    target.orderProgressState = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.acceptedTextView, "field 'orderProgressState'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickedUpTextView, "field 'orderProgressState'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.onTheWayTextView, "field 'orderProgressState'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.deliveredTextView, "field 'orderProgressState'", TextView.class));
    target.orderProgressStateImages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.acceptedImageView, "field 'orderProgressStateImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickedUpImageView, "field 'orderProgressStateImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.onTheWayImageView, "field 'orderProgressStateImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.deliveredImageView, "field 'orderProgressStateImages'", ImageView.class));
    // A one-element list holding cancelOrderButton, checked as a Button.
    target.bottomButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cancelOrderButton, "field 'bottomButtons'", Button.class));
  }

  @Override
  public void unbind() {
    OrderHistoryDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first also stops this binding from keeping the activity reachable.
    this.target = null;

    // Every field set in the constructor, the four lists included, is nulled so the activity stops
    // holding views from the old layout.
    target.toolbar = null;
    target.toolBarTitle = null;
    target.orderStatusText = null;
    target.costValuesLayoutExpand = null;
    target.additionalChargesAmountList = null;
    target.progressStatus = null;
    target.orderNotifyMessage = null;
    target.addressRecyclerView = null;
    target.blankView = null;
    target.itemImagesRecyclerView = null;
    target.weightValue = null;
    target.dimensionValue = null;
    target.descriptionTextValue = null;
    target.notesTextValue = null;
    target.callButton = null;
    target.progressStatusLayout = null;
    target.discountValue = null;
    target.toolbarSubtitle = null;
    target.estimatedPriceValue = null;
    target.multipleOrderDescList = null;
    target.singleOrderDescriptionLayout = null;
    target.quantityValue = null;
    target.unitTypeValue = null;
    target.txtEstimate = null;
    target.poValue = null;
    target.orderInfo = null;
    target.orderProgressState = null;
    target.orderProgressStateImages = null;
    target.bottomButtons = null;

    // Listeners are removed as well, since the views could otherwise still call onViewsClick on
    // the unbound activity.
    viewCallButton.setOnClickListener(null);
    viewCallButton = null;
    viewCancelOrderButton.setOnClickListener(null);
    viewCancelOrderButton = null;
  }
}
