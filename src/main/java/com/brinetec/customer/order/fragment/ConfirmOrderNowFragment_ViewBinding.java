/*
 * Connects a ConfirmOrderNowFragment to its layout in the same way: it looks up and casts each
 * needed view and stores it in a fragment field. It also sends clicks from the review order, clear
 * promo code, cancel and apply views to the fragment's onViewsClick. Compared with the later-order
 * screen it has no date/time picker or time and location lists. It binds the away-time views and a
 * laterButton instead of a nowButton. The fragment must call unbind once when its view is
 * destroyed, which clears every field and listener set here.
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

public class ConfirmOrderNowFragment_ViewBinding implements Unbinder {
  private ConfirmOrderNowFragment target;

  /**
   * Four clickable views are kept so unbind can remove their listeners. The cancel and apply
   * buttons have no fragment field and are reached only through these.
   */
  private View reviewOrderButtonClickView;
  private View clearPromocodeClickView;
  private View cancelButtonClickView;
  private View applyButtonClickView;

  /**
   * Each required lookup fails at once if the id is missing from the layout or the view has the
   * wrong type. The listeners are debouncing ones, so clicks that come too quickly after another
   * are dropped.
   */
  public ConfirmOrderNowFragment_ViewBinding(ConfirmOrderNowFragment target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.selectionLaterButton = Utils.findRequiredViewAsType(source, R.id.laterButton, "field 'selectionLaterButton'", Button.class);
    target.awayTimeLayout = Utils.findRequiredViewAsType(source, R.id.awayTimeLayout, "field 'awayTimeLayout'", LinearLayout.class);
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.couponCodeEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeEditText, "field 'couponCodeEditText'", EditText.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // The review order button is both a field and clickable, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.reviewOrderButton, "field 'reviewOrderButton' and method 'onViewsClick'");
    target.reviewOrderButton = Utils.castView(view, R.id.reviewOrderButton, "field 'reviewOrderButton'", Button.class);
    reviewOrderButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewsClick and pass themselves, so the fragment
        // tells them apart by the view it receives.
        target.onViewsClick(p0);
      }
    });
    target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'promoCodeTextView'", TextView.class);
    target.promoLayout = Utils.findRequiredViewAsType(source, R.id.promoLayout, "field 'promoLayout'", LinearLayout.class);
    target.awayTotalTime = Utils.findRequiredViewAsType(source, R.id.awayTotalTime, "field 'awayTotalTime'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'noteText'", TextView.class);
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
    // Lookup only: the cancel button gets a listener but no fragment field.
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
    target.viewLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line1, "field 'viewLines'"), 
        Utils.findRequiredView(source, R.id.line2, "field 'viewLines'"));
    // The date list uses the ids for the current date and keeps the order month and year, date,
    // then day.
    target.dateTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.monthYearNowText, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dateNowValue, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayNowValue, "field 'dateTextViewList'", TextView.class));
    // estimatedPriceValue is reached only through this list here, and the pickup, drop-off and
    // description views are in this list only.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'textViewList'", TextView.class));
    // textNotified is reached only as the second entry of this list, since this screen binds no
    // separate field for it.
    target.confirmTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.orderNoValue, "field 'confirmTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'confirmTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderNowFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.selectionLaterButton = null;
    target.awayTimeLayout = null;
    target.imagesRecyclerView = null;
    target.couponCodeEditText = null;
    target.notesEditText = null;
    target.rootLayout = null;
    target.reviewOrderButton = null;
    target.promoCodeTextView = null;
    target.promoLayout = null;
    target.awayTotalTime = null;
    target.noteText = null;
    target.iv_clear_promocode = null;
    target.promoCodeTextView_layout = null;
    target.viewLines = null;
    target.dateTextViewList = null;
    target.textViewList = null;
    target.confirmTextViews = null;

    // Removing each listener means the views no longer hold the fragment through their click
    // callbacks.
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
