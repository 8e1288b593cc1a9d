/*
 * Connects RescheduledOrderActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id in the source view, casts the view to the field's type
 * and stores it on the activity. ButterKnife's Utils throws IllegalStateException when a required
 * id is missing or has the wrong type, and the quoted field name appears in the message. Clicks on
 * the date field, the review button and the cancel button all go to onViewsClick. unbind reverses
 * all of this and may run only once.
 */
package com.brinetec.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class RescheduledOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null here as a sign of a second
   * call.
   */
  private RescheduledOrderActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View dateTimeLayoutView;
  private View reviewOrderButtonView;
  private View cancelButtonView;

  public RescheduledOrderActivity_ViewBinding(RescheduledOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The same view is also placed in textViewList below, at index 0.
    target.estimatedPriceValue = Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'estimatedPriceValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dateTimeLayout, "field 'dateTimeLayout' and method 'onViewsClick'");
    target.dateTimeLayout = Utils.castView(view, R.id.dateTimeLayout, "field 'dateTimeLayout'", LinearLayout.class);
    dateTimeLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's queued
    // re-enable has run on the main thread, so rapid repeated taps reach onViewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewsClick(v);
        }
      });
    // The same view appears again as index 1 of confirmTextViews.
    target.textNotified = Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'textNotified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reviewOrderButton, "field 'reviewOrderButton' and method 'onViewsClick'");
    target.reviewOrderButton = Utils.castView(view, R.id.reviewOrderButton, "field 'reviewOrderButton'", Button.class);
    reviewOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewsClick(v);
        }
      });
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    target.promoCodeEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeEditText, "field 'promoCodeEditText'", EditText.class);
    target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'promoCodeTextView'", TextView.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // Only the listener is attached here; the activity has no field for this button, so
    // cancelButtonView is its only reference.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewsClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewsClick(v);
        }
      });
    // The array order fixes the list indices the activity relies on: month and year, day, weekday.
    // listFilteringNull drops nulls, but every lookup here is required and throws instead of
    // returning null, so the list always has three entries.
    target.dateTextViewList = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.monthYearText, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dateValue, "field 'dateTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayValue, "field 'dateTextViewList'", TextView.class)});
    // Index 0 is the AM/PM view and index 1 the time.
    target.timeTextViewList = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.formatType, "field 'timeTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeTextViewList'", TextView.class)});
    target.textViewList = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'textViewList'", TextView.class)});
    target.confirmTextViews = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.orderNoValue, "field 'confirmTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'confirmTextViews'", TextView.class)});
  }

  @Override
  public void unbind() {
    RescheduledOrderActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.scrollview = null;
    target.estimatedPriceValue = null;
    target.dateTimeLayout = null;
    target.textNotified = null;
    target.reviewOrderButton = null;
    target.imagesRecyclerView = null;
    target.addressRecyclerView = null;
    target.promoCodeEditText = null;
    target.promoCodeTextView = null;
    target.notesEditText = null;
    target.rootLayout = null;
    target.dateTextViewList = null;
    target.timeTextViewList = null;
    target.textViewList = null;
    target.confirmTextViews = null;

    // Removing the listeners drops their references to the activity.
    dateTimeLayoutView.setOnClickListener(null);
    dateTimeLayoutView = null;
    reviewOrderButtonView.setOnClickListener(null);
    reviewOrderButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
