/*
 * Connects a ConfirmOrderLaterFragment to its layout by finding each needed view by id, casting it
 * and storing it in the fragment's fields. Five views (the date/time layout, the review order,
 * clear promo code, cancel and apply buttons) route clicks to the fragment's onViewsClick with the
 * clicked view. Related text views are also grouped into lists so the fragment can act on them
 * together. The fragment must call unbind once when its view is destroyed, which clears every
 * field and listener set here.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ConfirmOrderLaterFragment_ViewBinding implements Unbinder {
  private ConfirmOrderLaterFragment target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners. The
   * cancel and apply buttons have no fragment field and are reachable only through these.
   */
  private View dateTimeLayoutClickView;
  private View reviewOrderButtonClickView;
  private View clearPromocodeClickView;
  private View cancelButtonClickView;
  private View applyButtonClickView;

  /**
   * Each required lookup fails at once if the id is missing from the layout or the view has the
   * wrong type, so a renamed id shows up when the fragment binds rather than later. The click
   * listeners are debouncing ones, so clicks that come too quickly after another are dropped.
   */
  public ConfirmOrderLaterFragment_ViewBinding(ConfirmOrderLaterFragment target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.estimatedPriceValue = Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'estimatedPriceValue'", TextView.class);
    // This view is both stored as a field and made clickable, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.dateTimeLayout, "field 'dateTimeLayout' and method 'onViewsClick'");
    target.dateTimeLayout = Utils.castView(view, R.id.dateTimeLayout, "field 'dateTimeLayout'", LinearLayout.class);
    dateTimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewsClick and passes itself, so the fragment
        // tells them apart by the view it receives.
        target.onViewsClick(p0);
      }
    });
    target.textNotified = Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'textNotified'", TextView.class);
    target.selectionNowButton = Utils.findRequiredViewAsType(source, R.id.nowButton, "field 'selectionNowButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.reviewOrderButton, "field 'reviewOrderButton' and method 'onViewsClick'");
    target.reviewOrderButton = Utils.castView(view, R.id.reviewOrderButton, "field 'reviewOrderButton'", Button.class);
    reviewOrderButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.couponCodeEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeEditText, "field 'couponCodeEditText'", EditText.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.promoLayout = Utils.findRequiredViewAsType(source, R.id.promoLayout, "field 'promoLayout'", LinearLayout.class);
    target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'promoCodeTextView'", TextView.class);
    view = Utils.findRequiredView(
        source, R.id.iv_clear_promocode, "field 'iv_clear_promocode' and method 'onViewsClick'");
    target.iv_clear_promocode = Utils.castView(view, R.id.iv_clear_promocode, "field 'iv_clear_promocode'", ImageView.class);
    clearPromocodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.promoCodeTextView_layout = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView_layout, "field 'promoCodeTextView_layout'", RelativeLayout.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'noteText'", TextView.class);
    // Lookup only: no fragment field receives this button, just the click listener.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewsClick'");
    cancelButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onViewsClick'");
    applyButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // listFilteringNull drops any null entry, though the required lookups above already make each
    // entry non-null. The list keeps the order given: month and year, date, then day.
    target.dateTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.monthYearText, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dateValue, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayValue, "field 'dateTextViewList'", TextView.class));
    // The time list holds the format view first, then the time value.
    target.timeTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.formatType, "field 'timeTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeTextViewList'", TextView.class));
    // A single view can be in more than one group: estimatedPriceValue is also a field of its own,
    // and the pickup, drop-off and description views also appear in locationTextViews.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'textViewList'", TextView.class));
    target.locationTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'locationTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'locationTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'locationTextViews'", TextView.class));
    target.viewLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line1, "field 'viewLines'"), 
        Utils.findRequiredView(source, R.id.line2, "field 'viewLines'"));
    // textNotified is both a field and the second entry of this list, so both refer to the same
    // view.
    target.confirmTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.orderNoValue, "field 'confirmTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'confirmTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderLaterFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.estimatedPriceValue = null;
    target.dateTimeLayout = null;
    target.textNotified = null;
    target.selectionNowButton = null;
    target.reviewOrderButton = null;
    target.imagesRecyclerView = null;
    target.couponCodeEditText = null;
    target.notesEditText = null;
    target.rootLayout = null;
    target.promoLayout = null;
    target.promoCodeTextView = null;
    target.iv_clear_promocode = null;
    target.promoCodeTextView_layout = null;
    target.noteText = null;
    target.dateTextViewList = null;
    target.timeTextViewList = null;
    target.textViewList = null;
    target.locationTextViews = null;
    target.viewLines = null;
    target.confirmTextViews = null;

    // Removing the listeners means the views no longer hold the fragment through their click
    // callbacks.
    dateTimeLayoutClickView.setOnClickListener(null);
    dateTimeLayoutClickView = null;
    reviewOrderButtonClickView.setOnClickListener(null);
    reviewOrderButtonClickView = null;
    clearPromocodeClickView.setOnClickListener(null);
    clearPromocodeClickView = null;
    cancelButtonClickView.setOnClickListener(null);
    cancelButtonClickView = null;
    applyButtonClickView.setOnClickListener(null);
    applyButtonClickView = null;
  }
}
